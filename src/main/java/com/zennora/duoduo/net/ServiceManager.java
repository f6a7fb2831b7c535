/*
 * Caches the Authorization header built from the saved login token and hands that same map to
 * RequestManager's client. The map is built on the first getHeaders() and kept until reset().
 */
package com.zennora.duoduo.net;

import android.text.TextUtils;

import com.zennora.duoduo.MyApplication;
import com.zennora.duoduo.utils.AppConfigStore;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in user's request headers, read once from AppConfigStore's saved token; reset() drops
 * them so that the next read takes the new token.
 */
public class ServiceManager {

    private static ServiceManager instance;
    private Map<String, String> headers;

    public static synchronized ServiceManager getInstance() {
        if (instance == null) {
            instance = new ServiceManager();
        }
        return instance;
    }

    /** Authorization with the saved token; empty while there is none (or no application). */
    public synchronized Map<String, String> getHeaders() {
        if (headers == null) {
            headers = new HashMap<>();
            // The application is checked for null first, since the saved token can only be read
            // through its context.
            String token = MyApplication.getInstance() == null ? null : AppConfigStore.getToken(MyApplication.getInstance());
            // The map is cached even when it is empty, so a token saved later is only picked up
            // after reset().
            if (!TextUtils.isEmpty(token)) {
                headers.put("Authorization", token);
            }
        }
        return headers;
    }

    public synchronized void reset() {
        headers = null;
    }
}
