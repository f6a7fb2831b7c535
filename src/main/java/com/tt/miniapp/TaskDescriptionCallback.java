/*
 * Sets the activity's recent-tasks entry when an icon load completes. A non-null Bitmap result
 * gives the app name with that icon, while a null result or an error falls back to the name alone.
 */
package com.tt.miniapp;

import android.app.ActivityManager;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.bdp.AsyncLoader;
import com.tt.miniapphost.entity.AppEntity;

public class TaskDescriptionCallback extends AsyncLoader.Callback {

    public final ActivityProxy host;
    public final AppEntity appEntity;

    public TaskDescriptionCallback(ActivityProxy activityProxy, AppEntity appEntity) {
        super();
        this.host = activityProxy;
        this.appEntity = appEntity;
    }

    @Override
    public void onSuccess(@Nullable Object result) {
        // The result must be a Bitmap or null; any other type throws ClassCastException here.
        Bitmap bitmap = (Bitmap) result;
        if (bitmap != null) {
            ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(
                    appEntity.appName, bitmap);
            host.activity.setTaskDescription(taskDescription);
        } else {
            // Routes a null bitmap through onError so both failure cases share the name-only
            // description.
            onError(new NullPointerException("bitmap == null"));
        }
    }

    @Override
    public void onError(@NonNull Throwable result) {
        ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(appEntity.appName);
        host.activity.setTaskDescription(taskDescription);
    }
}
