/*
 * Getters only; a bare instance has a null id and status, balance 0.0 and no videos left.
 */
package com.zennora.duoduo.bean;

/** The signed-in user as the server reports it. */
public class UserInfo {
    private String userId;
    /** The money the user has earned so far. */
    private double balance;
    /** How many reward videos the user may still watch today. */
    private int todayCorrectAdCount;
    /** "1" for a member. */
    private String memberStatus;

    public String getUserId() {
        return userId;
    }

    public double getBalance() {
        return balance;
    }

    public int getTodayCorrectAdCount() {
        return todayCorrectAdCount;
    }

    /**
     * memberStatus is a String, so a member check compares it against "1" with equals.
     */
    public String getMemberStatus() {
        return memberStatus;
    }
}
