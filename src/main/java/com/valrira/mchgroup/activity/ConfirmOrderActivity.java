package com.valrira.mchgroup.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * 确认订单
 */
public class ConfirmOrderActivity extends AppCompatActivity {
}
