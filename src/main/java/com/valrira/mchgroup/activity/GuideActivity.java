/*
 * Shows a swipeable guide of three fragment pages, and leaves for MainActivity when the enter
 * button is tapped.
 */
package com.valrira.mchgroup.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.valrira.mchgroup.R;
import com.valrira.mchgroup.fragment.ViewPagerPage1Fragment;
import com.valrira.mchgroup.fragment.ViewPagerPage2Fragment;
import com.valrira.mchgroup.fragment.ViewPagerPage4Fragment;

import java.util.Arrays;
import java.util.List;

/**
 * 启动引导页
 */
public class GuideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // The pages are created once and kept in a fixed-size list. The adapter hands out these
        // same instances by position, so the order here is the order the user swipes through.
        final List<Fragment> pages = Arrays.<Fragment>asList(new ViewPagerPage1Fragment(), new ViewPagerPage2Fragment(), new ViewPagerPage4Fragment());
        ViewPager vpGuide = findViewById(R.id.vp_guide);
        vpGuide.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position always lies within 0..2 because getCount reports the list size.
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        //进入首页
        findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GuideActivity.this, MainActivity.class));
                // Finishing removes the guide from the back stack, so Back in MainActivity does
                // not return here.
                finish();
            }
        });
    }
}
