/*
 * Checks how IpAddressUtil.getNetworkType turns the active network into a number. Each case
 * installs a shadow NetworkInfo and reads the result back. WiFi gives 6; mobile EDGE, HSPA and LTE
 * give 2, 3 and 4; a disconnected or missing network gives 0.
 */
package com.zennora.duoduo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class IpAddressUtilTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    private int typeOf(int type, int subtype, boolean connected) {
        // Replaces the active network with one of the given type and subtype, connected or not,
        // then returns what getNetworkType reads from it.
        NetworkInfo info = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, subtype, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        return IpAddressUtil.getNetworkType(ctx);
    }

    @Test
    public void networkTypes() {
        assertEquals(6, typeOf(ConnectivityManager.TYPE_WIFI, 0, true));
        assertEquals(2, typeOf(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, true));
        assertEquals(3, typeOf(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSPA, true));
        assertEquals(4, typeOf(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true));
        // A disconnected LTE network gives 0, so the connection state outweighs the subtype.
        assertEquals(0, typeOf(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, false));
        // The last network set is the disconnected one, and under it getIpAddress returns null.
        assertNull(IpAddressUtil.getIpAddress(ctx));
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(0, IpAddressUtil.getNetworkType(ctx));
    }
}
