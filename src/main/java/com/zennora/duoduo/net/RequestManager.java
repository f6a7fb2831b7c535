/*
 * Holds one shared OkHttpClient, built lazily on first use, whose interceptor adds
 * ServiceManager's headers to every API request. The client keeps the header map it was built
 * with. After a login, ServiceManager.reset() and then reset() here must both run before the next
 * getClient() for the new token to be sent.
 */
package com.zennora.duoduo.net;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The server address and the HTTP client of the API. The client is built with the headers
 * ServiceManager holds at that time (the token); reset() drops it so that the next request builds
 * one with the new token.
 */
public class RequestManager {

    /**
     * Created lazily by getInstance, which is synchronized so two threads cannot create two
     * instances.
     */
    private static RequestManager instance;
    private OkHttpClient client;

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    /**
     * The one server address setting (system property duoduo.server). The default points at the
     * backend replacement on this machine (stubs/server).
     */
    public String getBaseUrl() {
        return System.getProperty("duoduo.server", "http://127.0.0.1:18080");
    }

    /** The client that adds the user's headers to each request that does not set them itself. */
    public synchronized OkHttpClient getClient() {
        if (client == null) {
            // The map is fetched once, here. Every request then reads that same map, so headers
            // ServiceManager builds later are not seen until the client is rebuilt.
            final Map<String, String> headers = ServiceManager.getInstance().getHeaders();
            client = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request.Builder b = chain.request().newBuilder();
                for (Map.Entry<String, String> h : headers.entrySet()) {
                    // A header the caller set on the request wins. For example, a request that
                    // sets its own Authorization keeps it.
                    if (chain.request().header(h.getKey()) == null) {
                        b.header(h.getKey(), h.getValue());
                    }
                }
                return chain.proceed(b.build());
            }).build();
        }
        return client;
    }

    public synchronized void reset() {
        // The next getClient() builds a fresh client with whatever headers ServiceManager gives at
        // that time.
        client = null;
    }
}
