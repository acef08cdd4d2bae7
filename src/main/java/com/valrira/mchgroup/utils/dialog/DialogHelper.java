/*
 * Wraps MyDailogBuilder around one context to show the app's fixed dialogs.
 */
package com.valrira.mchgroup.utils.dialog;

import android.content.Context;

/**
 * 常用对话框
 */
public class DialogHelper {
    private Context context;

    public DialogHelper(Context context) {
        this.context = context;
    }

    /**
     * 任务完成对话框
     */
    public void showTaskDialog(int count, int credits) {
        // For count 3 and credits 20, the message says 3 tasks were done today and 20 credits
        // earned; the only button is cancel.
        new MyDailogBuilder(context)
                .setTitle("任务完成")
                .setMessage("今天已完成" + count + "个任务，获得" + credits + "积分")
                .withCancelButton()
                .create()
                .show();
    }
}
