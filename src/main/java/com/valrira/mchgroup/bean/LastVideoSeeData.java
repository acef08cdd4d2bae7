/*
 * Gson model of the video/last payload: where viewing stopped (chapter, video, position and
 * title), a have value and an ad.
 */
package com.valrira.mchgroup.bean;

/**
 * 上次退出时的观看记录
 */
public class LastVideoSeeData {
    private int have;
    private int position;
    private int chapter_id;
    private int video_id;
    private String video_title;
    /**
     * Inherits img and linkurl from HostDataBean.AdsBean, and Gson fills those inherited fields
     * too.
     */
    private AdBean ad;

    public int getHave() {
        return have;
    }

    public int getPosition() {
        return position;
    }

    public int getChapter_id() {
        return chapter_id;
    }

    public int getVideo_id() {
        return video_id;
    }

    public String getVideo_title() {
        return video_title;
    }

    public AdBean getAd() {
        return ad;
    }

    //广告，字段同首页广告
    public static class AdBean extends HostDataBean.AdsBean {
    }
}
