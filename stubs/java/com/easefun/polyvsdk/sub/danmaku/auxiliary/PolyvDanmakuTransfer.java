package com.easefun.polyvsdk.sub.danmaku.auxiliary;

import java.util.Locale;

/**
 * Stand-in for the video cloud SDK's danmaku time format: milliseconds to HH:mm:ss and back.
 */
public class PolyvDanmakuTransfer {

    public static String toPolyvDanmakuTime(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public static long toMillis(String time) {
        String[] parts = time.split(":");
        return ((Long.parseLong(parts[0]) * 60 + Long.parseLong(parts[1])) * 60 + Long.parseLong(parts[2])) * 1000;
    }
}
