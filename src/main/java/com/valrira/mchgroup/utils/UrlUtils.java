/*
 * Builds the app's user agent suffix and checks URLs against a resource list of blocked hosts.
 */
package com.valrira.mchgroup.utils;

import android.content.Context;

import com.valrira.mchgroup.R;

/**
 * 网页相关
 */
public class UrlUtils {
    /**
     * 追加在 WebView user agent 后面的标识
     */
    public static String getUserAgentSuffix(int version) {
        return " mchgroup/" + version;
    }

    /**
     * url 中含有被拦截的域名(res 中的 blocked_hosts)时返回 true
     */
    public static boolean isBlocked(Context context, String url) {
        for (String host : context.getResources().getStringArray(R.array.blocked_hosts)) {
            // This is a plain substring test, so a listed host appearing anywhere in the url, path
            // or query included, blocks it.
            if (url.contains(host)) {
                return true;
            }
        }
        return false;
    }
}
