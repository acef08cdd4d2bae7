package com.easefun.polyvsdk.sub.danmaku.auxiliary;

/**
 * Stand-in for the video cloud SDK's font mode mapping: roll, top and bottom to the danmaku
 * engine's types 1, 5 and 4; any other mode to 0, for which the engine makes no danmaku.
 */
public class BilibiliDanmakuTransfer {

    public static int toBilibiliFontMode(String fontMode) {
        if ("roll".equals(fontMode)) {
            return 1;
        } else if ("top".equals(fontMode)) {
            return 5;
        } else if ("bottom".equals(fontMode)) {
            return 4;
        }
        return 0;
    }
}
