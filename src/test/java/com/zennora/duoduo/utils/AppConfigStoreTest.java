/*
 * Checks the flags, server config and timestamps that AppConfigStore saves, and how
 * AdEcpmReporter's checks read those times. It then checks that an ECPM report reaches the local
 * backend, tagged with the logged-in user. The test runs under MyApplication, so getInstance()
 * supplies the context.
 */
package com.zennora.duoduo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.zennora.duoduo.MyApplication;
import com.zennora.duoduo.bean.MyAppServerConfigInfo;
import com.zennora.duoduo.net.Calls;
import com.zennora.duoduo.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class AppConfigStoreTest {

    /**
     * One hour in milliseconds, so 24 * HOUR is a day back.
     */
    private static final long HOUR = 3600_000L;

    @Test
    public void savedFlagsAndTimes() {
        MyApplication ctx = MyApplication.getInstance();
        // A fresh Robolectric application has no saved preferences, so each flag starts false and
        // no server config is stored.
        assertFalse(AppConfigStore.isPrivacyAgreed(ctx));
        AppConfigStore.setPrivacyAgreed(ctx, true);
        assertTrue(AppConfigStore.isPrivacyAgreed(ctx));
        assertFalse(AppConfigStore.isBounceShown(ctx));
        AppConfigStore.setBounceShown(ctx, true);
        assertTrue(AppConfigStore.isBounceShown(ctx));

        assertNull(AppConfigStore.getServerConfig(ctx));
        MyAppServerConfigInfo config = new MyAppServerConfigInfo();
        config.setValue("1");
        AppConfigStore.saveServerConfig(ctx, config);
        // A config saved with value "1" comes back with canShowScreenAD false.
        assertFalse(AppConfigStore.getServerConfig(ctx).canShowScreenAD());

        long now = System.currentTimeMillis();
        // With no show time saved, or one 24 hours old, shouldSaveShowTime is true; a show time of
        // now makes it false.
        assertTrue(AdEcpmReporter.shouldSaveShowTime(ctx));
        AppConfigStore.saveShowTime(ctx, now);
        assertFalse(AdEcpmReporter.shouldSaveShowTime(ctx));
        AppConfigStore.saveShowTime(ctx, now - 24 * HOUR);
        assertTrue(AdEcpmReporter.shouldSaveShowTime(ctx));

        // Protection counts for less than a day: 23 hours back is still enabled and 25 hours back
        // is not. The signal boost ends at 25 hours back in the same way.
        assertFalse(AdEcpmReporter.isProtectEnabled(ctx));
        AppConfigStore.saveProtectTime(ctx, now - 23 * HOUR);
        assertTrue(AdEcpmReporter.isProtectEnabled(ctx));
        AppConfigStore.saveProtectTime(ctx, now - 25 * HOUR);
        assertFalse(AdEcpmReporter.isProtectEnabled(ctx));

        assertFalse(AdEcpmReporter.isSignalBoosted(ctx));
        AppConfigStore.saveSignalBoostTime(ctx, now);
        assertTrue(AdEcpmReporter.isSignalBoosted(ctx));
        AppConfigStore.saveSignalBoostTime(ctx, now - 25 * HOUR);
        assertFalse(AdEcpmReporter.isSignalBoosted(ctx));
    }

    @Test
    public void reportEcpmReachesBackend() {
        // The report is matched by this user id, so reports that other tests left in the shared
        // static list are skipped.
        String userId = Calls.login();
        // The ecpm string "1250" and the last argument 1 should come back as the report's ecpm and
        // action.
        AdEcpmReporter.reportEcpm(new View(MyApplication.getInstance()), new GMAdEcpmInfo("network", "rit-7", "1250"), 0, 1);
        Calls.until(() -> BackendServer.reports.stream().anyMatch(r -> userId.equals(r.get("userId"))));
        Map<String, Object> report = BackendServer.reports.stream().filter(r -> userId.equals(r.get("userId"))).findFirst().get();
        assertEquals("ecpm", report.get("kind"));
        assertEquals("1250", report.get("ecpm"));
        // Compared with 1.0 because the stored report holds action as a Double.
        assertEquals(1.0, report.get("action"));
    }
}
