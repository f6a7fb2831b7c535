/*
 * Drives three tool screens in Robolectric. The connection test toasts the device IP on start,
 * downloads a file from the local backend, then fails once the duoduo.server property points at a
 * port with nothing listening. The web page screen is checked, for each type extra, against its
 * title and its last loaded URL. The scanner is checked for its viewfinder. The connection test
 * changes a JVM-wide system property and puts it back in finally, so later tests see the server
 * setting they started with.
 */
package com.zennora.duoduo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.zennora.duoduo.net.Calls;
import com.zennora.duoduo.server.BackendServer;
import com.zennora.duoduo.utils.IpAddressUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {

    Application app = RuntimeEnvironment.getApplication();

    @Test
    public void connectionTestToastsTheIpAndDownloadsFromTheServer() throws Exception {
        // Started before the activity is built, so the download button has a server to reach.
        BackendServer.ensureStarted();
        TestConnectActivity a = Robolectric.buildActivity(TestConnectActivity.class,
                new Intent(app, TestConnectActivity.class)).setup().get();
        // The expected text comes from the same util the screen uses, so the assertion holds
        // whatever address the machine has.
        assertEquals("本地IP地址：" + IpAddressUtil.getIpAddress(a), ShadowToast.getTextOfLatestToast());

        a.binding.btnDownload.performClick();
        // Calls.until keeps checking the latest toast until it reports success. String.valueOf
        // turns a null toast text into the string "null", so startsWith never throws.
        Calls.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("下载成功！"));
        // A non-empty file shows that bytes were written, not just that the success toast
        // appeared.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Download/aaaaTest.pdf").length() > 0);

        // nothing listens on port 1
        String server = System.getProperty("duoduo.server");
        // Changed only after the first download, so only the second click targets the unreachable
        // port.
        System.setProperty("duoduo.server", "http://127.0.0.1:1");
        try {
            a.binding.btnDownload.performClick();
            Calls.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("下载失败！"));
        } finally {
            // A null here means the property was unset before the test. setProperty rejects a null
            // value, so that case clears the property instead.
            if (server == null) {
                System.clearProperty("duoduo.server");
            } else {
                System.setProperty("duoduo.server", server);
            }
        }
    }

    @Test
    public void webPagesLoadTheirPageWithItsTitleOrTheUrlExtra() {
        // Each row holds the type extra, the expected title and the expected URL suffix. Types 0,
        // 1 and 3 load a fixed page; type 5 shows an empty title and loads the url extra itself.
        String[][] pages = {{"0", "用户协议", "/yhxy.html"}, {"1", "隐私政策", "/ysxy.html"}, {"3", "会员协议", "/hyxy.html"},
                {"5", "", "http://127.0.0.1:18080/page.html"}};
        for (String[] page : pages) {
            // Every type gets the same url extra, so a fixed page loading for types 0, 1 and 3
            // shows that they ignore it.
            Intent intent = new Intent(app, WebViewActivity.class).putExtra("type", Integer.parseInt(page[0]))
                    .putExtra("url", "http://127.0.0.1:18080/page.html");
            WebViewActivity a = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
            assertEquals(page[1], a.titleView.getText().toString());
            String url = shadowOf(a.webView).getLastLoadedUrl();
            // Only the suffix is compared, since the host of the fixed pages isn't asserted. The
            // URL is the failure message, so a failure shows what actually loaded.
            assertTrue(url, url.endsWith(page[2]));
        }
    }

    @Test
    public void scannerOpensItsViewfinder() {
        // Granted before setup, so the camera permission is already held while the activity is
        // created.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ScanActivity a = Robolectric.buildActivity(ScanActivity.class, new Intent(app, ScanActivity.class)).setup().get();
        DecoratedBarcodeView scanner = a.findViewById(com.google.zxing.client.android.R.id.zxing_barcode_scanner);
        assertNotNull(scanner);
        assertNotNull(scanner.getViewFinder());
        // without a camera preview it shows the viewfinder and zxing's prompt
        assertTrue(scanner.getStatusView().getText().length() > 0);
    }
}
