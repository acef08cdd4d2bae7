/*
 * Converts dp to pixels, rounding half up; for example, 3dp at density 1.5 gives 4.5 + 0.5 = 5.
 */
package com.valrira.mchgroup.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DensityUtils {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
