/*
 * Fluent wrapper over AlertDialog.Builder that adds a custom view with optional zero spacing and a
 * width given as a share of screen width. Call the setters, then create(), then show(); show()
 * needs create() to have run, since create() is what makes the dialog.
 */
package com.valrira.mchgroup.utils.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

import com.valrira.mchgroup.utils.ScreenUtils;

/**
 * 对话框构建：链式设置，create() 后 show() 返回显示的对话框
 */
public class MyDailogBuilder {
    private Context context;
    private AlertDialog.Builder builder;
    /**
     * Set by create(). The positive button handler reads it at click time, so it is filled by
     * then.
     */
    private AlertDialog dialog;
    private View customView;
    private boolean noSpacing;
    /**
     * Zero by default, which leaves the dialog's own width.
     */
    private float widthRatio;

    public MyDailogBuilder(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
    }

    public MyDailogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public MyDailogBuilder setMessage(String message) {
        builder.setMessage(message);
        return this;
    }

    /**
     * @param noSpacing true 时自定义布局不留边距
     */
    public MyDailogBuilder setCustomView(View view, boolean noSpacing) {
        this.customView = view;
        this.noSpacing = noSpacing;
        return this;
    }

    /**
     * 对话框宽度占屏幕宽度的比例
     */
    public MyDailogBuilder setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
        return this;
    }

    public MyDailogBuilder setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public MyDailogBuilder withCancelButton() {
        // A null listener still closes the dialog when the button is pressed.
        builder.setNegativeButton("取消", null);
        return this;
    }

    public MyDailogBuilder setPositiveButton(String text, final OnDialogActionListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                listener.onClick(dialog);
            }
        });
        return this;
    }

    public MyDailogBuilder create() {
        dialog = builder.create();
        if (customView != null) {
            if (noSpacing) {
                // The custom view goes on the built dialog rather than the builder, which is what
                // allows the zero-spacing overload.
                dialog.setView(customView, 0, 0, 0, 0);
            } else {
                dialog.setView(customView);
            }
        }
        return this;
    }

    public AlertDialog show() {
        dialog.show();
        // Width is applied after show(); for example, ratio 0.8 on a 1080px screen sets 864px.
        if (widthRatio > 0) {
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = (int) (ScreenUtils.getScreenWidth(context) * widthRatio);
            dialog.getWindow().setAttributes(params);
        }
        return dialog;
    }

    public interface OnDialogActionListener {
        void onClick(AlertDialog alertDialog);
    }
}
