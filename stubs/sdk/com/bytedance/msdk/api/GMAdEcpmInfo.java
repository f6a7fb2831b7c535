package com.bytedance.msdk.api;

/**
 * Stand-in for the ad mediation SDK's eCPM record of a shown ad (the SDK is not served here).
 * It carries the network, the ad unit and the price the stand-in ads report.
 */
public class GMAdEcpmInfo {

    public String adNetworkPlatformName;
    public String adNetworkRitId;
    public String preEcpm;

    public GMAdEcpmInfo(String adNetworkPlatformName, String adNetworkRitId, String preEcpm) {
        this.adNetworkPlatformName = adNetworkPlatformName;
        this.adNetworkRitId = adNetworkRitId;
        this.preEcpm = preEcpm;
    }

    public String getAdNetworkPlatformName() {
        return adNetworkPlatformName;
    }

    public String getAdNetworkRitId() {
        return adNetworkRitId;
    }

    /** The price in cents, as a decimal string. */
    public String getPreEcpm() {
        return preEcpm;
    }
}
