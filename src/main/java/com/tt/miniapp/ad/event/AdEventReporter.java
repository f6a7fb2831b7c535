/*
 * Static helpers that report ad lifecycle events through AdEventBuilder, each with a fixed event
 * name and fixed param keys. Null string arguments are replaced with "", so every key appears in
 * the payload. ad_unit_id is sent by all three helpers.
 */
package com.tt.miniapp.ad.event;

import com.tt.miniapp.ad.context.AdAppContext;

/**
 * 广告运行过程中的事件上报
 */
public class AdEventReporter {
    public static void sendCreateEvent(AdAppContext adAppContext, String adType, String adUnitId) {
        AdEventBuilder.create(adAppContext)
                .setEventName("mp_app_ad_create")
                .putParam("ad_type", adType == null ? "" : adType)
                .putParam("ad_unit_id", adUnitId == null ? "" : adUnitId)
                .send();
    }

    /**
     * Sends mp_app_ad_create_result with result_type always "fail"; err_code is added as an int,
     * not a string.
     */
    public static void sendCreateFailEvent(AdAppContext adAppContext, String adType, String adUnitId, int errCode,
                                           String errMessage) {
        AdEventBuilder.create(adAppContext)
                .setEventName("mp_app_ad_create_result")
                .putParam("ad_type", adType == null ? "" : adType)
                .putParam("ad_unit_id", adUnitId == null ? "" : adUnitId)
                .putParam("result_type", "fail")
                .putParam("err_code", errCode)
                .putParam("err_msg", errMessage == null ? "" : errMessage)
                .send();
    }

    /**
     * Unlike the other two helpers, this event carries no ad_type, only the unit id and operation
     * type.
     */
    public static void sendVideoOperateEvent(AdAppContext adAppContext, String adUnitId, String operateType) {
        AdEventBuilder.create(adAppContext)
                .setEventName("mp_video_ad_operate")
                .putParam("ad_unit_id", adUnitId == null ? "" : adUnitId)
                .putParam("operation_type", operateType == null ? "" : operateType)
                .send();
    }
}
