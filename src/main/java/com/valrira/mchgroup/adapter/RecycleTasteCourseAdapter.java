/*
 * Lists free courses from the home data, with each row showing only the course title as text.
 */
package com.valrira.mchgroup.adapter;

import android.content.Context;
import android.widget.TextView;

import com.valrira.mchgroup.bean.HostDataBean;

import java.util.List;

/**
 * 试听课列表适配器
 */
public class RecycleTasteCourseAdapter extends TextListAdapter<HostDataBean.FreesBean> {

    public RecycleTasteCourseAdapter(Context context, List<HostDataBean.FreesBean> list) {
        super(context, list);
    }

    @Override
    protected void bind(TextView view, HostDataBean.FreesBean item) {
        // Other fields such as pl_id and img are not shown.
        view.setText(item.getTitle());
    }
}
