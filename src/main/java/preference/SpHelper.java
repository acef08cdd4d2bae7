/*
 * Static helpers that read and write one private SharedPreferences file named mchgroup, looked up
 * again from the given Context on every call. Writes use apply, so they return before the value
 * reaches disk, though later reads see it at once. Objects are stored as Gson JSON strings.
 */
package preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * SharedPreferences 存取，对象以 Gson JSON 保存
 */
public class SpHelper {
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("mchgroup", Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static void putObject(Context context, String key, Object value) {
        // A new Gson per call; the JSON text is stored under key like any other string.
        putString(context, key, new Gson().toJson(value));
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        // A missing key reads as 0 here and as false in getBoolean, so a stored 0 or false cannot
        // be told apart from an absent key.
        return sp(context).getInt(key, 0);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }
}
