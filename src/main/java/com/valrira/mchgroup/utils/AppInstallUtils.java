/*
 * Reports whether a package is installed by asking PackageManager for its info and treating
 * NameNotFoundException as absent.
 */
package com.valrira.mchgroup.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 判断应用是否安装
 */
public class AppInstallUtils {
    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
