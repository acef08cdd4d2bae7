/*
 * Lists the home page's subjects, with each row showing the subject name.
 */
package com.valrira.mchgroup.adapter;

import android.content.Context;
import android.widget.TextView;

import com.valrira.mchgroup.bean.HostDataBean;

import java.util.List;

/**
 * 科目列表适配器
 */
public class RvIndexSubjectAdapter extends TextListAdapter<HostDataBean.SubjectBean> {

    public RvIndexSubjectAdapter(Context context, List<HostDataBean.SubjectBean> list) {
        super(context, list);
    }

    @Override
    protected void bind(TextView view, HostDataBean.SubjectBean item) {
        // The subject id is not shown; rows carry only the name.
        view.setText(item.getName());
    }
}
