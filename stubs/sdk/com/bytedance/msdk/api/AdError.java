package com.bytedance.msdk.api;

/**
 * Stand-in for the ad mediation SDK's error record (the SDK is not served here): why a load or a show failed.
 */
public class AdError {

    /** No ad to fill the unit (the stand-in's answer while GMMediationAdSdk.failLoads is set). */
    public static final int ERROR_CODE_NO_FILL = 1;
    /** An ad was shown that had not loaded, or into a screen that is gone. */
    public static final int ERROR_CODE_SHOW_FAIL = 2;

    public int code;
    public String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
