/*
 * Records one usage entry for a mini app, copying its id, scene and sub-scene and computing how
 * long it has run. It does nothing when the host context is missing or the app id is empty.
 */
package com.tt.miniapp;

import android.text.TextUtils;

import com.bytedance.bdp.MiniAppUsage;
import com.bytedance.bdp.Task;
import com.tt.miniapp.manager.ManagerHub;
import com.tt.miniapphost.HostHolder;
import com.tt.miniapphost.AppLog;
import com.tt.miniapphost.entity.AppEntity;

public final class RecordUsageTask implements Task {

    public final AppEntity appEntity;
    public final long startTime;

    public RecordUsageTask(final AppEntity appEntity, final long startTime) {
        this.appEntity = appEntity;
        this.startTime = startTime;
    }

    @Override
    public void execute() {
        if (HostHolder.getInstance().getContext() == null) {
            AppLog.d("BaseActivityProxy", "recordMiniappUsage context == null");
            return;
        }

        if (TextUtils.isEmpty(appEntity.appId)) {
            return;
        }

        MiniAppUsage miniAppUsage = new MiniAppUsage();
        miniAppUsage.appId = appEntity.appId;
        miniAppUsage.scene = appEntity.scene;
        miniAppUsage.subScene = appEntity.subScene;
        // A zero start time yields duration 0. Otherwise startTime must be wall-clock
        // milliseconds; for example, started at 1000 and run at 6000 gives 5000.
        miniAppUsage.duration = startTime != 0 ? (System.currentTimeMillis() - startTime) : 0;
        miniAppUsage.startTime = startTime;
        ManagerHub.getInstance().getUsageRecorder().record(miniAppUsage);
    }
}
