/*
 * Builds a horizontal bar in code rather than from a layout: a left label, a weighted title that
 * fills the middle, and a right label whose clicks go to a WebHostCallback. The title text comes
 * from the android:text attribute in XML. The callback is set afterwards by the owner, so a click
 * on the right label before setWebHostCallback does nothing.
 */
package com.valrira.mchgroup.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrira.mchgroup.R;
import com.valrira.mchgroup.utils.DensityUtils;

import webhost.WebHostCallback;

/**
 * 顶部栏：左侧文字、标题(android:text)、右侧按钮；右侧按钮调用 refresh(true)
 */
public class TopBar extends LinearLayout {
    private TextView tv_left;
    private WebHostCallback webHostCallback;

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.color.theme_color);
        // Only android.R.attr.text is requested, so index 0 of the array is the title.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        // Kept so the owner can set its text or listener through getTv_left. The bar attaches no
        // listener to it.
        tv_left = addText("返回", 0);
        addText(array.getText(0), 1);
        // Recycled only after the title has been read, because the array must not be used once
        // recycled.
        array.recycle();
        addText("刷新", 0).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webHostCallback != null) {
                    webHostCallback.refresh(true);
                }
            }
        });
    }

    private TextView addText(CharSequence text, float weight) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        // 12dp is converted to pixels for the screen density, and applied left and right only.
        int padding = DensityUtils.dp2px(getContext(), 12);
        textView.setPadding(padding, 0, padding, 0);
        // Weight 0 makes the label wrap its content. Any other weight gives width 0, so the
        // LinearLayout hands it the leftover width. That is how the title takes all space between
        // the two side labels.
        addView(textView, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.MATCH_PARENT, weight));
        return textView;
    }

    public TextView getTv_left() {
        return tv_left;
    }

    public void setWebHostCallback(WebHostCallback webHostCallback) {
        this.webHostCallback = webHostCallback;
    }
}
