/*
 * Task that stores one long value under a key in the given preferences; the activity proxy passed
 * in is not kept.
 */
package com.tt.miniapp;

import android.content.SharedPreferences;

import com.bytedance.bdp.Task;

public class SavePreferenceTask implements Task {

    public final SharedPreferences preferences;
    public final String key;
    public final long value;

    public SavePreferenceTask(ActivityProxy activityProxy, SharedPreferences preferences, String key, long value) {
        this.preferences = preferences;
        this.key = key;
        this.value = value;
    }

    @Override
    public void execute() {
        // apply() updates memory at once and writes to disk asynchronously without reporting
        // failure.
        preferences.edit().putLong(key, value).apply();
    }
}
