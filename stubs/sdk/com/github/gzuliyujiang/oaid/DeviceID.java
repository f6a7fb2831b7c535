package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the OAID library's entry point (the library is not served here). It answers as a device
 * without an OAID service does: onOAIDGetError, posted to the main looper.
 */
public class DeviceID {

    public static void getOAID(Context context, IGetter getter) {
        // Always fails here; the library reports onOAIDGetComplete where the device has the
        // service.
        new Handler(Looper.getMainLooper()).post(() ->
                getter.onOAIDGetError(new UnsupportedOperationException("no OAID service on this device")));
    }
}
