/*
 * Holds one set of ad and feature settings as plain string fields that are written and read
 * through setters and getters, with no checks or shared logic between them. Because it is
 * Serializable, an instance can be passed inside a Bundle or Intent. The five ad-id getters return
 * a fixed placeholder string when the stored value is null or empty. Every other getter returns
 * its field as stored, null included.
 */
package com.zennora.duoduo.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class ADConfigInfo implements Serializable {
    /**
     * Raw strings as received, none parsed or validated here; androidVersionCode stays text rather
     * than a number.
     */
    private String id;
    private String androidVersionCode;
    private String channel;
    private String projectName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAndroidVersionCode() {
        return androidVersionCode;
    }

    public void setAndroidVersionCode(String androidVersionCode) {
        this.androidVersionCode = androidVersionCode;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getVideoSwitch() {
        return videoSwitch;
    }

    public void setVideoSwitch(String videoSwitch) {
        this.videoSwitch = videoSwitch;
    }

    public String getBookSwitch() {
        return bookSwitch;
    }

    public void setBookSwitch(String bookSwitch) {
        this.bookSwitch = bookSwitch;
    }

    public String getAppSwitch() {
        return appSwitch;
    }

    public void setAppSwitch(String appSwitch) {
        this.appSwitch = appSwitch;
    }

    /**
     * TextUtils.isEmpty counts both null and "" as empty, so an unset id and a blank one both
     * return the placeholder; the setter still stores "" as given, and only the getter swaps it.
     */
    public String getInsertId() {
        return TextUtils.isEmpty(insertId) ? "YOUR_INSERT_AD_ID" : insertId;
    }

    public void setInsertId(String insertId) {
        this.insertId = insertId;
    }

    public String getScreenId() {
        return TextUtils.isEmpty(screenId) ? "YOUR_SCREEN_AD_ID" : screenId;
    }

    public void setScreenId(String screenId) {
        this.screenId = screenId;
    }

    public String getInfoStreamId() {
        return TextUtils.isEmpty(infoStreamId) ? "YOUR_INFO_STREAM_AD_ID" : infoStreamId;
    }

    public void setInfoStreamId(String infoStreamId) {
        this.infoStreamId = infoStreamId;
    }

    public String getEncourageId() {
        return TextUtils.isEmpty(encourageId) ? "YOUR_ENCOURAGE_AD_ID" : encourageId;
    }

    public void setEncourageId(String encourageId) {
        this.encourageId = encourageId;
    }

    public String getAppId() {
        return TextUtils.isEmpty(appId) ? "YOUR_AD_APP_ID" : appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Java resolves instance fields across the whole class body, so fields declared below the
     * methods are still in scope for them; the switch fields are strings, so this class does no
     * boolean parsing.
     */
    private String applicationId;
    private String videoSwitch;
    private String bookSwitch;
    private String appSwitch;
    private String insertId;
    private String screenId;
    private String infoStreamId;
    private String encourageId;
    private String appId;
}
