/*
 * Gson model of the course/subject payload; only the hot course titles are read.
 */
package com.valrira.mchgroup.bean;

import java.util.List;

/**
 * 单个科目的课程数据
 */
public class SubjectData {
    private List<HotsBean> hots;

    public List<HotsBean> getHots() {
        return hots;
    }

    //热门课程
    public static class HotsBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
