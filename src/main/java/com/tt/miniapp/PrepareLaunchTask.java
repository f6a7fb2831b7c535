/*
 * Prepares a cold launch in two independent steps. First it hands the app entity, launch bundle,
 * view data and schema to the mini app's process through a cross-process call. Then it fetches app
 * info, or reuses a prefetched result, and forwards it when the last request record has a
 * response. Each step has its own catch, so a failure in the first still lets the prefetch run,
 * and errors are logged and reported rather than thrown.
 */
package com.tt.miniapp;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.bdp.CrossProcessCaller;
import com.bytedance.bdp.LaunchManager;
import com.bytedance.bdp.RequestType;
import com.bytedance.bdp.Task;
import com.bytedance.bdp.appbase.meta.impl.meta.AppInfoRequestResult;
import com.tt.miniapp.launchcache.meta.LaunchCacheMeta;
import com.tt.miniapphost.AppLog;
import com.tt.miniapphost.entity.AppEntity;
import com.tt.miniapphost.process.data.bundle.DataBundle;
import com.tt.miniapphost.util.ErrorReporter;

import java.util.List;

public class PrepareLaunchTask implements Task {

    public final LaunchManager.LaunchCallback launchCallback;
    public final Context context;
    public final AppEntity appEntity;
    public final String schema;
    public final Bundle launchBundle;
    public final AppInfoRequestResult prefetchedResult;


    public PrepareLaunchTask(AppbrandOpenImpl opener, LaunchManager.LaunchCallback launchCallback, Context context, AppEntity appEntity, String schema, Bundle launchBundle,AppInfoRequestResult prefetchedResult) {
        this.launchCallback = launchCallback;
        this.context = context;
        this.appEntity = appEntity;
        this.schema = schema;
        this.launchBundle = launchBundle;
        this.prefetchedResult = prefetchedResult;
    }

    @Override
    public void execute() {
        final LaunchManager.LaunchInfo launchInfo = launchCallback.getLaunchInfo();

        // Runs before both try blocks, so an exception here escapes execute and skips both steps
        // below.
        LaunchManager.prepare(context, launchInfo, true);

        //send launch info
        try {
            String appId = launchInfo.appId;

            // The view data is taken out of the bundle before sending so it travels once, as
            // pre_handle_vdom. The removal also changes the bundle held by whoever passed it in,
            // since the same object is stored.
            String vdom = launchBundle.getString("mp_extra_vdom");
            launchBundle.remove("mp_extra_vdom");

            CrossProcessCaller.call(appId, "prepareLaunch",
                    new DataBundle().put("appinfo", appEntity).put("launch_extra_bundle", launchBundle).putString("pre_handle_vdom", vdom).putString("schema", schema).build(), null);
        } catch (Exception e) {
            AppLog.e("tma_AppbrandOpenImpl", "sendAppInfo", e);
            ErrorReporter.report("tma_AppbrandOpenImpl_doOnMainProcessBeforeColdLaunch_prepareLaunch", e, null);
        }


        try {
            // A non-null prefetched result skips the LaunchCacheMeta.requestAppInfo call entirely.
            AppInfoRequestResult requestResult = null != prefetchedResult ?prefetchedResult: LaunchCacheMeta.requestAppInfo(context,appEntity, RequestType.prefetch_host);
            List<AppInfoRequestResult.RequestMetaRecord> records = requestResult.metaRecords;
            // Only the last record counts: with no records, or a last record whose response is
            // empty, nothing is sent.
            if(!records.isEmpty() && !TextUtils.isEmpty(records.get(records.size()-1).response)){
                //prefetch success , send app info
                try {
                    String appId = launchInfo.appId;
                    // The receiving process is chosen by the launch app id, the same as for the
                    // prepareLaunch call.
                    CrossProcessCaller.call(appId, "appInfoPrefetched", new DataBundle().put("prefetched_appinfo",requestResult).build(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorReporter.report("tma_AppbrandOpenImpl_doOnMainProcessBeforeColdLaunch_sendPrefetchedAppInfo", e, null);
                }
            }

        } catch (Exception e) {
            AppLog.e("tma_AppbrandOpenImpl", "prefetchAppInfo", e);
            ErrorReporter.report("tma_AppbrandOpenImpl_doOnMainProcessBeforeColdLaunch_requestAppInfo", e, null);
        }
    }
}
