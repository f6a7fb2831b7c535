/*
 * Holds the server switches as ints that default to 0, so a switch the server leaves out counts as
 * on.
 */
package com.zennora.duoduo.bean;

/** The server's switches for the app; each is on when 0. */
public class MyAppServerConfigInfo {
    /** 0: full mode (ad SDK, splash ads, tab bar); anything else: plain mode. */
    private int value;
    /** 0 shows the withdraw button. */
    private int showSign;
    /** 0 lets the bounce dialog be offered. */
    private int showBounced;
    private int goPay;

    public void setValue(String value) {
        // Integer.parseInt throws NumberFormatException for null or non-numeric text: "1" sets
        // plain mode, but "on" throws.
        this.value = Integer.parseInt(value);
    }

    public int getValue() {
        return value;
    }

    public int getShowSign() {
        return showSign;
    }

    public int getShowBounced() {
        return showBounced;
    }

    public int getGoPay() {
        return goPay;
    }

    /** Splash ads are shown only when value is 0, the mode in which the splash initialises the ad SDK. */
    public boolean canShowScreenAD() {
        return value == 0;
    }
}
