/*
 * Keeps process-wide state in static fields, which start empty in every new process. onCreate
 * records the instance and registers ForegroundWatcher. The watcher's count of started activities
 * tells a return from the background apart from moves between screens, and on such a return it
 * reopens HomeSplashActivity.
 */
package com.zennora.duoduo;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.zennora.duoduo.bean.UserInfo;
import com.zennora.duoduo.ui.HomeSplashActivity;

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
        registerActivityLifecycleCallbacks(new ForegroundWatcher());
    }

    /**
     * Counts the started activities. When the last one stops, not for a configuration change such as a
     * rotation, the app went to the background; when one starts again after that, the back-to-front
     * splash opens over it.
     */
    public static class ForegroundWatcher implements ActivityLifecycleCallbacks {

        /**
         * Raised in onActivityStarted and lowered in onActivityStopped; a new screen starts before
         * the old one stops, so moving between screens goes 1, 2, 1 and never reaches 0.
         */
        public int startedActivities;

        @Override
        public void onActivityStarted(Activity activity) {
            // startedActivities++ == 0 compares the count before raising it. Example: pressing
            // home with one screen open makes the count 0 and backgroundCount 1. Reopening starts
            // that screen, the old count 0 matches and the splash opens, unless the started screen
            // is the splash itself.
            if (startedActivities++ == 0 && backgroundCount > 0 && !(activity instanceof HomeSplashActivity)) {
                HomeSplashActivity.start(activity, true);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // A rotation also drops the count to 0, but isChangingConfigurations keeps
            // backgroundCount unchanged, so no splash follows.
            if (--startedActivities == 0 && !activity.isChangingConfigurations()) {
                backgroundCount++;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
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
