/*
 * Holds one template message entry parsed from a JSONObject and stored under its message id. It
 * exposes status, type and a freshness check, and toString serializes the entry back to JSON.
 * toString writes every parsed field except the id, so the key must be kept separately to rebuild
 * an entry.
 */
package com.bytedance.bdp;

import com.tt.miniapphost.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

public class TemplateMsgInfo {
    private String msgId;
    private String title;
    private int type;
    private int status;
    private long lastUpdateTime;
    private String content;
    private ShareLimit limit;
    private int timesType;

    public TemplateMsgInfo(String key, JSONObject jsonObject) {
        // With a null object nothing is set: strings and limit stay null and numbers stay zero, so
        // lastUpdateTime is 0 and isExpired returns true.
        if (jsonObject != null) {
            msgId = key;
            title = jsonObject.optString("title");
            content = jsonObject.optString("content");
            status = jsonObject.optInt("status");
            type = jsonObject.optInt("type");
            timesType = jsonObject.optInt("times_type");
            // A missing timestamp defaults to now, so a freshly parsed entry without one is not
            // expired.
            lastUpdateTime = jsonObject.optLong("lastUpdateTime", System.currentTimeMillis());
            limit = new ShareLimit(jsonObject.optString("limit"));
        }
    }

    public String getMsgId() {
        return msgId;
    }

    public int getTimesType() {
        return timesType;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isEnabled() {
        return status == 1;
    }

    public boolean isExpired() {
        // Two hours is 7,200,000 ms. Because of abs, a timestamp that far in the future also
        // counts as expired.
        return Math.abs(System.currentTimeMillis() - lastUpdateTime) > 2 * 60 * 60 * 1000;
    }

    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("title", title);
            jsonObject.put("content", content);
            jsonObject.put("status", status);
            jsonObject.put("type", type);
            jsonObject.put("times_type", timesType);
            jsonObject.put("lastUpdateTime", lastUpdateTime);
            if (limit != null) {
                jsonObject.put("limit", limit.toString());
            }
        } catch (JSONException e) {
            AppLog.warn("TemplateMsgInfo", "", e);
        }
        return jsonObject.toString();
    }
}
