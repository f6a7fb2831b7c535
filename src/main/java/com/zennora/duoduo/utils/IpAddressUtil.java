/*
 * Reads the active network from ConnectivityManager and turns it into either a dotted IPv4 string
 * or a small number code. Both public methods start from activeNetwork, so a network that is
 * present but not connected is treated as none.
 */
package com.zennora.duoduo.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;

/** The device's address and the kind of its active network. */
public class IpAddressUtil {

    /**
     * The IPv4 address on the active network: on Wi-Fi the one WifiManager reports, else (or when
     * it reports none) the first non-loopback IPv4 address of the interfaces. null when there is
     * no active network or no such address.
     */
    public static String getIpAddress(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null) {
            return null;
        }
        // On Wi-Fi, WifiManager is asked first; an address of 0 falls through to the interface
        // scan below.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            int ip = wm == null ? 0 : wm.getConnectionInfo().getIpAddress();
            // Example: ip 0x0100A8C0 gives the bytes 0xC0, 0xA8, 0x00 and 0x01 from lowest to
            // highest, which is 192.168.0.1. The & 0xff after each shift also drops the sign bits
            // that >> copies in for a negative int.
            if (ip != 0) {
                // WifiManager gives the address as an int with the first byte lowest.
                return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
            }
        }
        try {
            // getNetworkInterfaces may return null, which is treated as an empty list.
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            for (NetworkInterface ni : interfaces == null ? new ArrayList<NetworkInterface>() : Collections.list(interfaces)) {
                for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                    // The first non-loopback IPv4 address wins, in the order the system lists the
                    // interfaces.
                    if (a instanceof Inet4Address && !a.isLoopbackAddress()) {
                        return a.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // the interfaces cannot be read: no address
        }
        return null;
    }

    /**
     * The kind of the active network: 0 none, 2/3/4/5 the generation of a mobile network (by its
     * TelephonyManager network type), 6 Wi-Fi, 1 any other connected network (Ethernet, or a mobile
     * network of unknown generation).
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 6;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return 1;
        }
        // getSubtype gives the TelephonyManager network type of the mobile link. IWLAN is counted
        // with LTE as 4.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return 2;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return 3;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return 4;
            case TelephonyManager.NETWORK_TYPE_NR:
                return 5;
            // NETWORK_TYPE_UNKNOWN and any type not listed above end up here.
            default:
                return 1;
        }
    }

    /** The active network when it is connected, else null. */
    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null ConnectivityManager, or no active network, gives null.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // isConnected is false while a network is still connecting, so such a network counts as
        // none.
        return info != null && info.isConnected() ? info : null;
    }
}
