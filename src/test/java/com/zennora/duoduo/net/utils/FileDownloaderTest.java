/*
 * Checks FileDownloader end to end against BackendServer: a download into a temporary folder
 * succeeds and reports full progress, and a missing path fails. The download helper turns the
 * callback API into a return value by storing the file or the exception and waiting through
 * Calls.until, which also runs the main looper that the callbacks may be posted to. Each call
 * starts the server first so that the base URL answers.
 */
package com.zennora.duoduo.net.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zennora.duoduo.net.Calls;
import com.zennora.duoduo.net.RequestManager;
import com.zennora.duoduo.server.BackendServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class FileDownloaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The downloaded file or the failure. */
    private Object download(String path, String dir, AtomicInteger progress) {
        BackendServer.ensureStarted();
        AtomicReference<Object> out = new AtomicReference<>();
        FileDownloader.getInstance().download(RequestManager.getInstance().getBaseUrl() + path, dir, "test.bin",
                new FileDownloader.DownloadCallback() {
                    @Override
                    public void onProgress(int percent) {
                        // Only the most recent percent is kept, so after a success it holds the
                        // last progress reported.
                        progress.set(percent);
                    }

                    @Override
                    public void onFailed(Exception e) {
                        out.set(e);
                    }

                    @Override
                    public void onSuccess(File file) {
                        out.set(file);
                    }
                });
        Calls.until(() -> out.get() != null);
        return out.get();
    }

    @Test
    public void downloadWritesFileAndMissingFileFails() {
        String dir = tmp.getRoot() + "/Download";
        AtomicInteger progress = new AtomicInteger();
        // /testConnect serves 65536 bytes, which must land in test.bin under the given directory
        // with the last progress at 100.
        File file = (File) download("/testConnect", dir, progress);
        assertEquals(new File(dir, "test.bin"), file);
        assertEquals(65536, file.length());
        assertEquals(100, progress.get());
        // The same progress counter is passed again; only the failure is checked here.
        Object failure = download("/missing.pdf", dir, progress);
        // The failure's text, shown when the check fails, must mention the 404 status.
        assertTrue(failure.toString(), failure instanceof Exception && failure.toString().contains("404"));
    }
}
