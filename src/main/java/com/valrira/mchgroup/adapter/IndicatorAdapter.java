/*
 * Shows one dot per entry in the states list, and marks an entry selected when its value is true.
 */
package com.valrira.mchgroup.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.valrira.mchgroup.R;
import com.valrira.mchgroup.utils.DensityUtils;

import java.util.List;

/**
 * 专题课指示器：每页一个圆点，选中页的圆点为选中状态
 */
public class IndicatorAdapter extends TextListAdapter<Boolean> {

    public IndicatorAdapter(Context context, List<Boolean> states) {
        super(context, states);
    }

    @Override
    protected void bind(TextView view, Boolean selected) {
        // Every dot is a fixed 8dp square. The layout params are reset on each bind, replacing
        // those of a recycled view.
        int size = DensityUtils.dp2px(context, 8);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        view.setBackgroundResource(R.drawable.dot);
        view.setSelected(selected);
    }
}
