/*
 * Fires one GET at the server address setting plus /testConnect and writes the outcome to the log.
 * Nothing is returned to the caller.
 */
package com.zennora.duoduo.utils;

import android.util.Log;

import com.zennora.duoduo.net.RequestManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/** Checks that the test server answers: requests its /testConnect in the background and logs the outcome. */
public class ConnectionTester {

    private static final String TAG = "ConnectionTester";

    public void testConnect() {
        String url = RequestManager.getInstance().getBaseUrl() + "/testConnect";
        Request request = new Request.Builder().url(url).build();
        // Goes through the API client, so unlike FileDownloader, the saved token's Authorization
        // header is added.
        RequestManager.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, "testConnect failed: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The whole body is read to count its bytes and is closed with the response. The
                // callback runs on an OkHttp thread, so only logging is done here.
                try (Response r = response) {
                    Log.i(TAG, "testConnect: HTTP " + r.code() + ", " + r.body().bytes().length + " bytes");
                } catch (IOException e) {
                    Log.w(TAG, "testConnect failed while reading: " + e);
                }
            }
        });
    }
}
