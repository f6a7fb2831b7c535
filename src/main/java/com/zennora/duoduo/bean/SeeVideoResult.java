/*
 * Nothing in the class sets money, so a bare instance reports 0.0.
 */
package com.zennora.duoduo.bean;

/** The server's answer to a watched reward video: the money credited for it. */
public class SeeVideoResult {
    private double money;

    public double getMoney() {
        return money;
    }
}
