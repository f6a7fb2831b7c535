/*
 * Maps each mini app and mini game ad scene to the type string that AdAppContext.checkAdUnitId
 * compares with a unit's type.
 */
package com.tt.miniapp.ad.model;

/**
 * 场景模块
 */
public enum AdScene {
    // 小程序
    APP_BANNER("banner"),
    /**
     * Shares "banner" with APP_BANNER and GAME_BANNER, so a unit of type banner passes the type
     * check for any of these scenes.
     */
    APP_FEED("banner"),
    APP_EXCITING_VIDEO("video"),
    APP_VIDEO_PATCH_AD_PRE("preRollAd"),
    APP_VIDEO_PATCH_AD_POST("postRollAd"),
    APP_INTERSTITIAL("interstitial"),

    // 小游戏
    GAME_BANNER("banner"),
    GAME_EXCITING_VIDEO("video"),
    GAME_INTERSTITIAL("interstitial"),

    GAME_ECOMMERCE("emall"),

    ;

    public String adScene;

    AdScene(String sceneName) {
        this.adScene = sceneName;
    }

    public String getValue() {
        return adScene;
    }
}
