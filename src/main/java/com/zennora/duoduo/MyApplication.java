package com.zennora.duoduo;

import android.app.Application;

import com.zennora.duoduo.bean.UserInfo;

/**
 * The app's Application: holds the signed-in user's info and id and the device's OAID for the
 * whole process.
 */
public class MyApplication extends Application {

    private static MyApplication instance;
    private static UserInfo userInfo;

    /** The device's OAID once the splash has read it; null while unknown. */
    public static String oaid;
    /**
     * The signed-in user's id. A field, not a static getUserId(): that name would clash with the
     * platform's (hidden) instance method Context.getUserId().
     */
    public static String userId;
    /** How often the app went to the background; the splash sets it back to 0. */
    public static int backgroundCount;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** The running application, or null before onCreate. */
    public static MyApplication getInstance() {
        return instance;
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static void setUserInfo(UserInfo info) {
        userInfo = info;
    }

    public static void setUserId(String id) {
        userId = id;
    }
}
