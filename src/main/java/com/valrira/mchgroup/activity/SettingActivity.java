/*
 * Binds one switch to the stored CARD_NET_SWITCH flag: it shows the saved value on open and writes
 * every change back at once.
 */
package com.valrira.mchgroup.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;

import com.valrira.mchgroup.R;

import preference.SpHelper;

/**
 * 设置：是否允许用流量播放(CARD_NET_SWITCH)
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        SwitchCompat swCardNet = findViewById(R.id.sw_card_net);
        // The value is set before the listener is attached, so restoring the saved value does not
        // trigger a write.
        swCardNet.setChecked(SpHelper.getBoolean(this, "CARD_NET_SWITCH"));
        swCardNet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is stored right away; there is no separate save step.
                SpHelper.putBoolean(SettingActivity.this, "CARD_NET_SWITCH", isChecked);
            }
        });
    }
}
