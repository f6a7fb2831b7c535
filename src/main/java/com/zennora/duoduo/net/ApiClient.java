/*
 * Wraps the app's backend calls over OkHttp. Each public method fills a field map and hands it to
 * send, which builds a GET or JSON POST against RequestManager's base URL and enqueues it on
 * RequestManager's shared client. The answer then becomes an onSuccess or a fail. Parsing happens
 * on OkHttp's background thread; only the final callback hops to the main looper. The report
 * methods pass a null type, so any successful answer body is ignored.
 */
package com.zennora.duoduo.net;

import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.zennora.duoduo.MyApplication;
import com.zennora.duoduo.bean.LoginInfo;
import com.zennora.duoduo.bean.MyAppServerConfigInfo;
import com.zennora.duoduo.bean.SeeVideoResult;
import com.zennora.duoduo.bean.UserInfo;
import com.zennora.duoduo.net.interceptors.ApiCallback;
import com.zennora.duoduo.utils.JsonUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's backend API. Requests run on OkHttp's threads; each callback reaches the caller on the
 * main thread, and every failure (no connection, HTTP error, an answer that is not the expected
 * JSON) reaches onError. Reports are fire-and-forget: failures are only logged.
 */
public class ApiClient {

    private static final String TAG = "ApiClient";
    /**
     * Content type of every POST body, whose text JsonUtils produces.
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /** Logs in with the device's id (see deviceId); onSuccess gets the answer's raw LoginInfo JSON. */
    public static void login(ApiCallback callback) {
        Map<String, Object> body = new HashMap<>();
        String deviceId = deviceId();
        // With no id the body is an empty map, which still makes the request a POST.
        if (!TextUtils.isEmpty(deviceId)) {
            body.put("deviceId", deviceId);
        }
        // raw is true here, yet the answer is still parsed as LoginInfo first, so text that does
        // not parse goes to onError rather than onSuccess.
        send("/login", body, null, LoginInfo.class, true, callback);
    }

    /** onSuccess gets a MyAppServerConfigInfo. */
    public static void requestServerConfig(ApiCallback callback) {
        send("/config", null, null, MyAppServerConfigInfo.class, false, callback);
    }

    /** The info of the user the token belongs to; onSuccess gets a UserInfo. */
    public static void getUserInfo(String token, ApiCallback callback) {
        send("/userInfo", null, token, UserInfo.class, false, callback);
    }

    /** Claims the reward of a watched video; onSuccess gets a SeeVideoResult, onError when none are left today. */
    public static void seeVideo(ApiCallback callback) {
        // An empty map rather than null, so the call goes out as a POST, not a GET.
        send("/seeVideo", new HashMap<>(), null, SeeVideoResult.class, false, callback);
    }

    /** Reports a shown splash ad of the given ad type (0 splash). */
    public static void reportSplashShow(int adType) {
        Map<String, Object> body = new HashMap<>();
        body.put("adType", adType);
        send("/report/splashShow", body, null, null, false, null);
    }

    /** Reports the eCPM record of an ad shown (action 0) or clicked (action 1) on a page. */
    public static void reportEcpm(String page, GMAdEcpmInfo info, int adType, int action) {
        Map<String, Object> body = new HashMap<>();
        body.put("page", page);
        // info must be non-null; its platform name, rit id and pre-eCPM are read straight into the
        // body.
        body.put("platform", info.getAdNetworkPlatformName());
        body.put("ritId", info.getAdNetworkRitId());
        body.put("ecpm", info.getPreEcpm());
        body.put("adType", adType);
        body.put("action", action);
        send("/report/ecpm", body, null, null, false, null);
    }

    /** Reports a closed splash ad on a page; firstRound 1 for the first of two rounds, else 0. */
    public static void reportSplashClose(String page, int firstRound) {
        Map<String, Object> body = new HashMap<>();
        body.put("page", page);
        body.put("firstRound", firstRound);
        send("/report/splashClose", body, null, null, false, null);
    }

    /** The OAID when known, else the device's ANDROID_ID, else null (the server then makes a new user). */
    private static String deviceId() {
        if (!TextUtils.isEmpty(MyApplication.oaid)) {
            return MyApplication.oaid;
        }
        if (MyApplication.getInstance() != null) {
            return Settings.Secure.getString(MyApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return null;
    }

    /**
     * GET path when body is null, else POST body as JSON. token, when given, replaces the saved one.
     * The answer is read as type; raw hands on the JSON text instead of the object. With a null
     * callback only failures are logged.
     */
    private static void send(String path, Map<String, Object> body, String token, Class<?> type, boolean raw, ApiCallback callback) {
        Request request;
        try {
            // Building inside try lets a URL error from the Builder reach the callback through
            // fail instead of throwing to the caller.
            Request.Builder b = new Request.Builder().url(RequestManager.getInstance().getBaseUrl() + path);
            if (!TextUtils.isEmpty(token)) {
                b.header("Authorization", token);
            }
            if (body != null) {
                b.post(RequestBody.create(JsonUtils.toJson(body), JSON));
            }
            request = b.build();
        } catch (IllegalArgumentException e) {
            // a malformed server address
            fail(callback, "-1", e.getMessage(), path);
            return;
        }
        // enqueue returns at once, and exactly one of the two methods below runs later on an
        // OkHttp thread.
        RequestManager.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, "-1", String.valueOf(e.getMessage()), path);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response on every path, including the early error
                // return.
                try (Response r = response) {
                    // The body is read before the status check, so an HTTP error's own text
                    // becomes onError's message. For example, a 404 gives code "404" with that
                    // body as msg.
                    String text = r.body().string();
                    if (!r.isSuccessful()) {
                        fail(callback, String.valueOf(r.code()), text, path);
                        return;
                    }
                    // A null type skips parsing, as the reports do. Otherwise a null from
                    // JsonUtils is treated as an answer that does not fit the class.
                    Object result = type == null ? null : JsonUtils.fromJson(text, type);
                    if (type != null && result == null) {
                        fail(callback, "-1", "not a valid answer: " + text, path);
                    } else if (callback != null) {
                        // Captured into a local so the posted lambda can use it.
                        Object delivered = raw ? text : result;
                        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(delivered));
                    }
                } catch (IOException e) {
                    // Reading the body can throw IOException even after a successful status.
                    fail(callback, "-1", String.valueOf(e.getMessage()), path);
                }
            }
        });
    }

    /**
     * Every failure is logged with path, code and message, whether or not there is a callback.
     * code is the HTTP status as text, or "-1" for errors that have none.
     */
    private static void fail(ApiCallback callback, String code, String msg, String path) {
        Log.w(TAG, path + " failed: " + code + " " + msg);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onError(code, msg, path));
        }
    }
}
