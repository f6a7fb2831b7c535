package com.bytedance.msdk.api.v2.slot;

/**
 * Stand-in for the ad mediation SDK's splash request settings (the SDK is not served here). The stand-in's
 * splash view fills its container, so it keeps these settings without reading them.
 */
public class GMAdSlotSplash {

    public int imageWidth;
    public int imageHeight;
    public boolean splashPreLoad;
    public boolean muted;
    public float volume;
    public int timeOut;
    public int splashButtonType;
    public int downloadType;
    public boolean splashShakeButton;

    public static class Builder {
        private final GMAdSlotSplash slot = new GMAdSlotSplash();

        public Builder setImageAdSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        public Builder setSplashPreLoad(boolean preLoad) {
            slot.splashPreLoad = preLoad;
            return this;
        }

        public Builder setMuted(boolean muted) {
            slot.muted = muted;
            return this;
        }

        public Builder setVolume(float volume) {
            slot.volume = volume;
            return this;
        }

        public Builder setTimeOut(int millis) {
            slot.timeOut = millis;
            return this;
        }

        public Builder setSplashButtonType(int type) {
            slot.splashButtonType = type;
            return this;
        }

        public Builder setDownloadType(int type) {
            slot.downloadType = type;
            return this;
        }

        public Builder setSplashShakeButton(boolean shake) {
            slot.splashShakeButton = shake;
            return this;
        }

        public GMAdSlotSplash build() {
            return slot;
        }
    }
}
