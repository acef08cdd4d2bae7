/*
 * ImageView that clips its drawn content to a rounded rectangle with 8dp corners.
 */
package com.valrira.mchgroup.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.valrira.mchgroup.utils.DensityUtils;

/**
 * 圆角图片
 */
public class RoundImageView extends ImageView {
    /**
     * Reused across draws to avoid allocating in onDraw.
     */
    private Path path = new Path();
    private RectF rect = new RectF();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = DensityUtils.dp2px(getContext(), 8);
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Clipping before super.onDraw limits the image to the rounded shape; the background,
        // drawn earlier by View, is not clipped.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
