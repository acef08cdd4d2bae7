/*
 * Lists a subject's hot courses, with each row showing only the course title as text.
 */
package com.valrira.mchgroup.adapter;

import android.content.Context;
import android.widget.TextView;

import com.valrira.mchgroup.bean.SubjectData;

import java.util.List;

/**
 * 热门课程列表适配器
 */
public class RvHotCourseAdapter extends TextListAdapter<SubjectData.HotsBean> {

    public RvHotCourseAdapter(Context context, List<SubjectData.HotsBean> list) {
        super(context, list);
    }

    @Override
    protected void bind(TextView view, SubjectData.HotsBean item) {
        // HotsBean carries just a title, so that is all a row can show.
        view.setText(item.getTitle());
    }
}
