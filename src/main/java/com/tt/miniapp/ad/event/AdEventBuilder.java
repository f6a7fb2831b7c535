/*
 * Fluent builder that collects an event name and JSON params, then hands them to
 * AdAppContext.sendEvent. Call setEventName and putParam, then send.
 */
package com.tt.miniapp.ad.event;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tt.miniapp.ad.context.AdAppContext;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEventBuilder {
    public AdAppContext appContext;
    public String eventName;
    public JSONObject params;

    public AdEventBuilder(@NonNull AdAppContext appContext) {
        this.appContext = appContext;
    }

    public static AdEventBuilder create(@NonNull AdAppContext appContext) {
        return new AdEventBuilder(appContext);
    }

    public AdEventBuilder setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    public AdEventBuilder putParam(String name, Object obj) {
        if (TextUtils.isEmpty(name)) {
            return this;
        }

        // params is created lazily, so send passes null when no param with a non-empty name was
        // added.
        if (params == null) {
            params = new JSONObject();
        }

        try {
            params.put(name, obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public void send() {
        // Without an event name nothing is sent, and the collected params are discarded.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }

        appContext.sendEvent(eventName, params);
    }
}
