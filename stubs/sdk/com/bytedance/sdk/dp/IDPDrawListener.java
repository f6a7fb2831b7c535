package com.bytedance.sdk.dp;

import java.util.Map;

/**
 * Stand-in for the content SDK's draw widget events (the SDK is not served here). The stand-in widget
 * reports onDPPageChange; the others are there for the app's overrides.
 */
public abstract class IDPDrawListener {

    public void onDPRefreshFinish() {
    }

    public void onDPVideoPlay(Map<String, Object> map) {
    }

    public void onDPVideoPause(Map<String, Object> map) {
    }

    /** position: the page now shown; map holds it under "index". */
    public void onDPPageChange(int position, Map<String, Object> map) {
    }
}
