/*
 * Shows one subject's hot courses as a vertical list. The course list is handed in through
 * setHotCourses and passed to the adapter once in initView. No data is loaded, and no listeners
 * are attached here.
 */
package com.valrira.mchgroup.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.valrira.mchgroup.R;
import com.valrira.mchgroup.adapter.RvHotCourseAdapter;
import com.valrira.mchgroup.baseclass.BaseFragment;
import com.valrira.mchgroup.bean.SubjectData;

import java.util.List;

/**
 * 热门课程-单个科目的列表
 */

public class HotCourseListItemFragment extends BaseFragment {

    @BindView(R.id.rv_hot_course)
    RecyclerView rvHotCourse;
    private List<SubjectData.HotsBean> hotCourses;
    private RvHotCourseAdapter hotCourseAdapter;

    /**
     * Must be called before initView to reach the adapter. Later calls change only the field,
     * which the adapter built earlier does not get.
     */
    public void setHotCourses(List<SubjectData.HotsBean> hotCourses) {
        this.hotCourses = hotCourses;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_hot_course_list_layout, container, false);
    }

    @Override
    public void initView(View rootView) {
        // hotCourses may still be null here if setHotCourses was never called.
        hotCourseAdapter = new RvHotCourseAdapter(context, hotCourses);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        rvHotCourse.setLayoutManager(layoutManager);
        rvHotCourse.setAdapter(hotCourseAdapter);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void bindListeners() {

    }
}
