/*
 * Runnable that opens the mini app activity from its stored launch arguments and, once that
 * returns without throwing, schedules a delayed empty-process preload. Any Throwable from opening
 * or scheduling becomes a monitor event, a log entry, a failed launch-result report and an error
 * toast. Because of this, run never lets the exception reach the thread that executes it.
 */
package com.tt.miniapp;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;

import com.bytedance.bdp.ErrorCodes;
import com.bytedance.bdp.LaunchManager;
import com.bytedance.bdp.ToastHelper;
import com.tt.miniapphost.AppLog;
import com.tt.miniapphost.HostRuntime;
import com.tt.miniapphost.ReportHelper;
import com.tt.miniapphost.entity.AppEntity;
import com.tt.miniapphost.monitor.MonitorReporter;
import com.tt.miniapphost.util.JsonBuilder;

import org.json.JSONObject;

public class OpenMiniAppTask implements Runnable {
    public final LaunchManager.LaunchCallback launchCallback;
    public final Uri uri;
    public final Context context;
    public final Bundle launchBundle;
    public final AppEntity appEntity;
    public final AppbrandOpenImpl opener;


    public OpenMiniAppTask(AppbrandOpenImpl opener, Context context, Uri uri, LaunchManager.LaunchCallback launchCallback, AppEntity appEntity, Bundle launchBundle) {
        this.opener = opener;
        this.context = context;
        this.uri = uri;
        this.launchCallback = launchCallback;
        this.appEntity = appEntity;
        this.launchBundle = launchBundle;
    }


    @Override
    public void run() {
        try {
            AppbrandOpenImpl.openMiniAppActivity(this.opener, this.context, this.uri, launchCallback, appEntity, launchBundle);

            // Runs only when opening succeeded; the delay is 5 * 1000 = 5000 ms.
            HostRuntime.getInstance().preloadEmptyProcessDelay(true,5 * 1000);
        } catch (Throwable e) {
            JsonBuilder errorBuilder = new JsonBuilder();
            errorBuilder.put("errCode", 5000);
            errorBuilder.put("errMsg", "openMiniAppActivity Abnormal");
            JSONObject errorInfo = errorBuilder.build();
            JsonBuilder extraBuilder = new JsonBuilder();
            extraBuilder.put("throwable", e.toString());
            MonitorReporter.report("mp_start_error", errorInfo, null, extraBuilder.build());
            AppLog.e("tma_AppbrandOpenImpl", "openMiniAppActivity", e);
            // Bundle.getLong yields 0 when the key is absent, and the reported duration is then
            // the whole device uptime. The timestamp must come from SystemClock.uptimeMillis for
            // the difference to be an elapsed time.
            long clickTimestamp = this.launchBundle.getLong("entrance_click_timestamp");
            ReportHelper.reportLaunchResult(appEntity.appId, appEntity.launchFrom, appEntity.scene, appEntity.subScene,
                    appEntity.isGame(), SystemClock.uptimeMillis() - clickTimestamp, "fail", "openMiniAppActivity exp");
            ToastHelper.show(this.context, ErrorCodes.Launch.START_MINI_APP_ERROR.getCode());
        }

    }
}
