package com.easefun.polyvsdk.sub.danmaku.entity;

/**
 * Stand-in for the video cloud SDK's danmaku to send: keeps its constructor's values.
 */
public class PolyvDanmakuInfo {
    public final String vid;
    public final String msg;
    public final String time;
    public final String fontSize;
    public final String fontMode;
    public final int fontColor;

    public PolyvDanmakuInfo(String vid, String msg, String time, String fontSize, String fontMode, int fontColor) {
        this.vid = vid;
        this.msg = msg;
        this.time = time;
        this.fontSize = fontSize;
        this.fontMode = fontMode;
        this.fontColor = fontColor;
    }
}
