/*
 * Abstract per-app advertising context. Subclasses supply the app's identity, launch info and
 * configured ad units. The shared code turns these into request parameters, validates an ad unit
 * against the configured list, and keeps per-context video play counters. checkAdUnitId first asks
 * the AdService registered with BdpManager whether the scene supports ads, and only then reads
 * getAdList. The two counters are plain ints with no synchronization, and initAdCount resets both
 * to zero.
 */
package com.tt.miniapp.ad.context;

import android.text.TextUtils;

import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.HostInfo;
import com.bytedance.bdp.HostInfoService;
import com.tt.miniapp.ad.model.AdResult;
import com.tt.miniapp.ad.model.AdScene;
import com.tt.miniapp.ad.model.AdUnitModel;
import com.tt.miniapp.ad.service.AdService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 广告运行的 Context
 */
public abstract class AdAppContext {
    /**
     * Counts video ad plays since the last initAdCount, raised one at a time by
     * increaseVideoAdPlayCount; videoAdPlayFinishCount works the same way for finished plays.
     */
    private int videoAdPlayCount = 0;
    private int videoAdPlayFinishCount = 0;

    /**
     * mp 广告参数, id 对应 unitId
     */
    public Map<String, Object> getMpParamsDataMap(String id) {
        // aid is read from the host's HostInfo rather than from getAid(). applet_is_preview is
        // stored as a Boolean, while the other values are strings that may be null.
        Map<String, Object> map = new HashMap<>();
        map.put("ad_unit_id", normalizeParam(id));
        map.put("aid", normalizeParam(((HostInfo) BdpManager.getInst().getService(HostInfoService.class).getHostInfo()).aid));
        map.put("launch_from", normalizeParam(getLaunchFrom()));
        map.put("micro_scene", normalizeParam(getScene()));
        map.put("micro_location", normalizeParam(getLocation()));
        map.put("applet_is_preview", isLocalTest());
        return map;
    }

    private String normalizeParam(String s) {
        return s == null ? null : s;
    }

    public abstract String getAppId();

    public abstract String getAid();

    public abstract String getTtId();

    public abstract String getAppName();

    public abstract String getGroupId();

    public abstract String getLocation();

    public abstract String getScene();

    public abstract String getLaunchFrom();

    public abstract boolean isLandscape();

    public abstract boolean isLocalTest();

    public abstract boolean isGame();

    public abstract List<AdUnitModel> getAdList();

    public abstract void sendEvent(String event, JSONObject params);

    /**
     * The checks run in a fixed order, so the first step that fails decides the code: unsupported
     * scene 1006, empty id 1001, null or empty list 1003, matching unit closed 1008, otherwise
     * 1002. For example, an id listed only with type "video" but checked with APP_BANNER
     * ("banner") falls through to 1002.
     */
    public AdResult checkAdUnitId(String adUnitId, AdScene adScene) {

        //判断广告类型是否支持
        AdService adService = BdpManager.getInst().getService(AdService.class);
        if (!adService.isSupportAd(adScene)) {
            return new AdResult(1006, "The scene does not support advertising");
        }

        String adScenesString = adScene.getValue();

        // unitId 是否存在
        if (TextUtils.isEmpty(adUnitId)) {
            return new AdResult(1001, "The adUnitId is empty");
        }

        // 获取广告列表
        List<AdUnitModel> adUnitModels = getAdList();
        if (adUnitModels == null || adUnitModels.isEmpty()) {
            return new AdResult(1003, "Please apply for an adUnitId");
        }

        for (int i = 0, size = adUnitModels.size(); i < size; i++) {
            AdUnitModel adUnitModel = adUnitModels.get(i);
            if (adUnitModel == null) {
                continue;
            }
            // A unit matches only when both its id and its type equal the scene value. A matching
            // unit whose status is neither 0 nor 1 is skipped, and the search goes on.
            if (TextUtils.equals(adUnitId, adUnitModel.adUnitId) && TextUtils.equals(adScenesString, adUnitModel.type)) {
                if (adUnitModel.status == 0) {
                    return new AdResult(1008, "The adUnitId is closed");
                }
                if (adUnitModel.status == 1) {
                    return new AdResult();
                }
            }
        }

        // Reached when no non-null unit matched with status 0 or 1.
        return new AdResult(1002, "The adUnitId is invalid");
    }

    public void initAdCount() {
        videoAdPlayCount = 0;
        videoAdPlayFinishCount = 0;
    }

    public int getVideoAdPlayCount() {
        return videoAdPlayCount;
    }

    public int getVideoAdPlayFinishCount() {
        return videoAdPlayFinishCount;
    }

    public void increaseVideoAdPlayCount() {
        videoAdPlayCount++;
    }

    public void increaseVideoAdPlayFinishCount() {
        videoAdPlayFinishCount++;
    }
}
