/*
 * Reports the active network's ConnectivityManager type, or -1 when there is no active network or
 * it is not connected.
 */
package com.valrira.mchgroup.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkUtils {
    /**
     * -1：无网络；否则为当前网络类型（1：wifi，0：流量）
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1;
        }
        // Any other type, such as ethernet, is returned as its own constant.
        return info.getType();
    }
}
