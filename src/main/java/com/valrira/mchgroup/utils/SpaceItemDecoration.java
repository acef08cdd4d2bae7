/*
 * Reserves space to the right of and below every item, and paints that space in one color.
 */
package com.valrira.mchgroup.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表条目间距：每个条目下方留 verticalSpace，右侧留 horizontalSpace，间距用 color 填充
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int verticalSpace;
    private int horizontalSpace;
    private Paint paint = new Paint();

    public SpaceItemDecoration(Context context, int verticalSpace, int horizontalSpace, int color) {
        this.verticalSpace = verticalSpace;
        this.horizontalSpace = horizontalSpace;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the right and bottom get space, so the first row has no gap above it and the first
        // column none to its left.
        outRect.set(0, 0, horizontalSpace, verticalSpace);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The right strip runs down past the bottom by verticalSpace to fill the corner. For
            // example, child right 100, bottom 50 and spaces 10 and 6 give (100, top, 110, 56) and
            // (left, 50, 100, 56).
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + horizontalSpace, child.getBottom() + verticalSpace, paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + verticalSpace, paint);
        }
    }
}
