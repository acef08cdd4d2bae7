/*
 * Returns the display width in pixels for the current orientation.
 */
package com.valrira.mchgroup.utils;

import android.content.Context;

/**
 * 屏幕信息
 */
public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
