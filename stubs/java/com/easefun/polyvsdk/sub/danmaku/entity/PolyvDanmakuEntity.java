package com.easefun.polyvsdk.sub.danmaku.entity;

/**
 * Stand-in for the video cloud SDK's danmaku list entity; the fragment does not read it.
 */
public class PolyvDanmakuEntity {
}
