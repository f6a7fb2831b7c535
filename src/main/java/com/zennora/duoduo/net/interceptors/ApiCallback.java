package com.zennora.duoduo.net.interceptors;

/** The outcome of one ApiClient request, delivered on the main thread. */
public interface ApiCallback {

    /** result: the parsed answer (login: its raw JSON text). */
    void onSuccess(Object result);

    /** errCode: the HTTP status, or "-1" when no valid answer came; requestId: the request's path. */
    void onError(String errCode, String errMsg, String requestId);
}
