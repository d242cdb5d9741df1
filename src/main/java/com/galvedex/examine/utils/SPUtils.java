/*
 * Keeps the logged-in user as one JSON string in a private preferences file and turns it back into
 * a UserBean on read.
 */
package com.galvedex.examine.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvedex.examine.bean.UserBean;
import com.galvedex.mylibrary.net.JsonUtils;

/**
 * 登录用户以 JSON 存于 SharedPreferences
 */
public class SPUtils {
    private static final String NAME = "examine";
    private static final String USER_INFO = "user_info";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean hasUserInfo(Context context) {
        // Only checks that the key exists; it does not check that the stored JSON parses.
        return sp(context).contains(USER_INFO);
    }

    public static UserBean getUserInfo(Context context) {
        String json = sp(context).getString(USER_INFO, null);
        // Returns null when nothing is stored, otherwise maps the JSON onto UserBean.
        return json == null ? null : JsonUtils.getInstance().getGson().fromJson(json, UserBean.class);
    }

    public static void setUserInfo(Context context, String json) {
        // apply() writes to disk in the background, and the new value can be read at once from the
        // same preferences.
        sp(context).edit().putString(USER_INFO, json).apply();
    }

    public static void cleanUserInfo(Context context) {
        sp(context).edit().remove(USER_INFO).apply();
    }
}
