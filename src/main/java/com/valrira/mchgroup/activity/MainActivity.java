/*
 * Hosts two tabs in one container. The home fragment is added at startup and the web fragment is
 * created on the first switch to it. After that, tab taps only hide one and show the other, so
 * both keep their state. Tab label colors follow the selected tab, and a dot view can be shown or
 * hidden from outside.
 */
package com.valrira.mchgroup.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.valrira.mchgroup.R;
import com.valrira.mchgroup.fragment.HostFragment;
import com.valrira.mchgroup.fragment.WebHostFragmen;

/**
 * 主界面：首页和网页两个页签，切换时隐藏一个、显示另一个
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private HostFragment hostFragment;
    private WebHostFragmen webHostFragmen;
    private TextView tvTabHost;
    private TextView tvTabWeb;
    private View vUnreadDot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tvTabHost = findViewById(R.id.tv_tab_host);
        tvTabWeb = findViewById(R.id.tv_tab_web);
        vUnreadDot = findViewById(R.id.v_unread_dot);
        tvTabHost.setOnClickListener(this);
        tvTabWeb.setOnClickListener(this);
        hostFragment = new HostFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, hostFragment).commit();
        setTabColor(true);
    }

    @Override
    public void onClick(View v) {
        // Any view other than the home tab counts as the web tab; only the two tab labels have
        // this listener.
        boolean host = v.getId() == R.id.tv_tab_host;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (webHostFragmen == null) {
            if (host) {
                // Before the web tab exists, home is already the only visible fragment, so nothing
                // changes and the transaction is dropped uncommitted.
                return;
            }
            //第一次切换到网页页签时才创建
            webHostFragmen = new WebHostFragmen();
            transaction.add(R.id.fl_container, webHostFragmen);
        } else if (host) {
            transaction.hide(webHostFragmen);
        } else {
            transaction.show(webHostFragmen);
        }
        if (host) {
            transaction.show(hostFragment);
        } else {
            transaction.hide(hostFragment);
        }
        transaction.commit();
        setTabColor(host);
    }

    /**
     * true paints the home label in the theme color and the web label gray; false does the
     * reverse.
     */
    private void setTabColor(boolean host) {
        int themeColor = ContextCompat.getColor(this, R.color.theme_color);
        tvTabHost.setTextColor(host ? themeColor : Color.GRAY);
        tvTabWeb.setTextColor(host ? Color.GRAY : themeColor);
    }

    public void showUnreadDot() {
        vUnreadDot.setVisibility(View.VISIBLE);
    }

    public void hideUnreadDot() {
        // GONE also removes the dot from layout, unlike INVISIBLE.
        vUnreadDot.setVisibility(View.GONE);
    }
}
