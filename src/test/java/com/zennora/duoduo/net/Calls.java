package com.zennora.duoduo.net;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zennora.duoduo.MyApplication;
import com.zennora.duoduo.bean.LoginInfo;
import com.zennora.duoduo.net.interceptors.ApiCallback;
import com.zennora.duoduo.server.BackendServer;
import com.zennora.duoduo.utils.AppConfigStore;
import com.zennora.duoduo.utils.JsonUtils;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** Test helper: runs ApiClient calls against the backend replacement and waits for the callback. */
public class Calls {

    /** The success result, or "error " + the error code; a callback off the main thread fails the test. */
    public static Object await(Consumer<ApiCallback> request) {
        BackendServer.ensureStarted();
        AtomicReference<Object> out = new AtomicReference<>();
        request.accept(new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                out.set(Looper.myLooper() == Looper.getMainLooper() ? result : "off the main thread");
            }

            @Override
            public void onError(String errCode, String errMsg, String requestId) {
                out.set(Looper.myLooper() == Looper.getMainLooper() ? "error " + errCode : "off the main thread");
            }
        });
        until(() -> out.get() != null);
        return out.get();
    }

    /** Idles the paused main looper until done holds (5 s at most). */
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs in as a new device the way HomeSplashActivity does; returns the user id. */
    public static String login() {
        MyApplication.oaid = UUID.randomUUID().toString();
        LoginInfo info = JsonUtils.fromJson((String) await(ApiClient::login), LoginInfo.class);
        RequestManager.getInstance().reset();
        ServiceManager.getInstance().reset();
        AppConfigStore.saveToken(MyApplication.getInstance(), info.getAuthorization());
        MyApplication.setUserId(info.getUserId());
        return info.getUserId();
    }
}
