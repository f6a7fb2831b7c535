/*
 * Produces the app icon as a Bitmap by loading the bytes at the entity's icon location and
 * decoding them. It returns null when the icon is empty, no bytes load, loading throws, or
 * BitmapFactory cannot decode the data.
 */
package com.tt.miniapp;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.bytedance.bdp.Producer;
import com.tt.miniapp.util.ImageUtils;
import com.tt.miniapphost.AppLog;
import com.tt.miniapphost.entity.AppEntity;

public class TaskIconLoader implements Producer {

    public final AppEntity appEntity;

    public TaskIconLoader(ActivityProxy activityProxy, AppEntity appEntity) {
        this.appEntity = appEntity;
    }

    @Override
    public Object produce() {
        if (!TextUtils.isEmpty(appEntity.icon)) {
            try {
                byte[] bytes = ImageUtils.loadBytes(appEntity.icon);
                if (bytes != null && bytes.length > 0) {
                    return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                }
            } catch (Exception e) {
                AppLog.logStackTrace(6, "BaseActivityProxy", e.getStackTrace());
            }
        }
        return null;
    }
}
