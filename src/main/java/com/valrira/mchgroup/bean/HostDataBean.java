/*
 * Gson model of the index/host payload: four lists of subjects, free courses, ads and featured
 * courses. Each list is decoded from the JSON key matching its field name. A list missing from the
 * response stays null, so readers such as TextListAdapter must accept null.
 */
package com.valrira.mchgroup.bean;

import java.util.List;

/**
 * 首页数据
 */
public class HostDataBean {
    private List<SubjectBean> subject;
    /**
     * Titles from this list are what RecycleTasteCourseAdapter shows.
     */
    private List<FreesBean> frees;
    private List<AdsBean> ads;
    private List<TemaisBean> temais;

    public List<SubjectBean> getSubject() {
        return subject;
    }

    public List<FreesBean> getFrees() {
        return frees;
    }

    public List<AdsBean> getAds() {
        return ads;
    }

    public List<TemaisBean> getTemais() {
        return temais;
    }

    //科目
    public static class SubjectBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    //免费课
    public static class FreesBean {
        private String id;
        /**
         * Field names keep the JSON keys, underscores included, because Gson maps by field name
         * here.
         */
        private String pl_id;
        private String title;
        private String img;

        public String getId() {
            return id;
        }

        public String getPl_id() {
            return pl_id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }
    }

    //广告
    public static class AdsBean {
        private String img;
        private String linkurl;

        public String getImg() {
            return img;
        }

        public String getLinkurl() {
            return linkurl;
        }
    }

    //专题课
    public static class TemaisBean {
        private String id;
        private String title;
        private String pic_url;
        /**
         * Prices stay as strings exactly as sent, so any arithmetic or comparison needs parsing
         * first.
         */
        private String price;
        private String yprice;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getPrice() {
            return price;
        }

        public String getYprice() {
            return yprice;
        }
    }
}
