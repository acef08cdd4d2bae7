/*
 * Measures the pixel width of a TextView's current text with its own paint, truncated to int and
 * without padding.
 */
package com.valrira.mchgroup.utils;

import android.widget.TextView;

/**
 * 文字宽度
 */
public class TextWidthUtils {
    public static int getTextWidth(TextView textView) {
        return (int) textView.getPaint().measureText(textView.getText().toString());
    }
}
