package com.valrira.mchgroup.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * 课程详情
 */
public class VideoDetailActivity extends AppCompatActivity {
}
