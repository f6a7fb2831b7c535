/*
 * Fetches a URL with its own client and streams the body to a file, counting the bytes written so
 * it can report a percentage. Every outcome, including a URL that cannot be parsed, is posted to
 * the main looper, so callbacks may touch views. onProgress calls come before the onSuccess that
 * ends a completed download.
 */
package com.zennora.duoduo.net.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file into a folder on OkHttp's threads; the callbacks reach the caller on the main
 * thread. A failed connection, an HTTP error (such as 404) or a failed write reaches onFailed.
 */
public class FileDownloader {

    private static FileDownloader instance;
    /** A plain client: the download server is not the API, so no token goes with it. */
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    /** Saves url as dir/fileName, creating dir when missing. */
    public void download(String url, String dir, String fileName, DownloadCallback callback) {
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for a malformed URL or an
            // unsupported scheme. That is reported through onFailed rather than thrown to the
            // caller.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            onMain(() -> callback.onFailed(e));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onMain(() -> callback.onFailed(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response, and with it the connection, on every
                // path out, including the thrown HTTP error.
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        // Throwing here sends an error status to the same catch as a write
                        // failure, so the caller sees a single onFailed path.
                        throw new IOException("HTTP " + r.code() + " for " + url);
                    }
                    File folder = new File(dir);
                    if (!folder.isDirectory() && !folder.mkdirs()) {
                        throw new IOException("cannot create " + dir);
                    }
                    File file = new File(folder, fileName);
                    // contentLength is -1 when the server sends no length. That keeps percent at
                    // -1 below, so no progress is posted.
                    long total = r.body().contentLength();
                    long done = 0;
                    int lastPercent = -1;
                    byte[] buf = new byte[8192];
                    // FileOutputStream replaces any existing file of the same name.
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            done += n;
                            // Progress is known only when the server gives the length.
                            int percent = total > 0 ? (int) (done * 100 / total) : -1;
                            // Posting only on a change limits the main thread to at most 101
                            // progress messages. Example: with total 200000, the first 8192-byte
                            // read gives 819200 / 200000 = 4 by integer division, so onProgress(4)
                            // is posted, and later reads that stay at 4 post nothing.
                            if (percent != lastPercent && percent >= 0) {
                                lastPercent = percent;
                                // percent is a fresh local on each pass, so the lambda sends this
                                // read's value, not a later one.
                                onMain(() -> callback.onProgress(percent));
                            }
                        }
                    }
                    onMain(() -> callback.onSuccess(file));
                } catch (IOException e) {
                    onMain(() -> callback.onFailed(e));
                }
            }
        });
    }

    private static void onMain(Runnable r) {
        // A new Handler on the main looper is made for each post; the callbacks run in the order
        // they were posted.
        new Handler(Looper.getMainLooper()).post(r);
    }

    public interface DownloadCallback {
        void onProgress(int percent);

        void onFailed(Exception e);

        void onSuccess(File file);
    }
}
