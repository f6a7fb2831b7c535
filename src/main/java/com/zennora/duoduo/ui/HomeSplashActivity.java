/*
 * Runs the launch screen. On a normal start it gets consent, the device OAID, the server config, a
 * login token and the user's info, then shows one or two splash ad rounds under a progress bar
 * before it opens MainActivity. When the app comes back from the background, or the task is
 * brought to the front, it goes straight to a single ad round, and only if the stored config and
 * the ad SDK allow one. The 30 ms progressRunnable drives each round and starts the ad load.
 * loadStep counts the rounds left, and proceedToMain ends each round by either restarting the tick
 * or leaving. Ad callbacks and lifecycle methods share the flags adLoading, adShown, adClicked,
 * paused and stopped to decide when a round is over.
 */
package com.zennora.duoduo.ui;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashMinWindowListener;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.IGetter;
import com.zennora.duoduo.MyApplication;
import com.zennora.duoduo.R;
import com.zennora.duoduo.adUtils.AdPreloadHelper;
import com.zennora.duoduo.adUtils.AdSdkInitializer;
import com.zennora.duoduo.adUtils.DisplayUtils;
import com.zennora.duoduo.adUtils.SplashAdManager;
import com.zennora.duoduo.bean.EB_BackToFront;
import com.zennora.duoduo.bean.LoginInfo;
import com.zennora.duoduo.bean.MyAppServerConfigInfo;
import com.zennora.duoduo.bean.UserInfo;
import com.zennora.duoduo.net.ApiClient;
import com.zennora.duoduo.net.RequestManager;
import com.zennora.duoduo.net.ServiceManager;
import com.zennora.duoduo.net.interceptors.ApiCallback;
import com.zennora.duoduo.utils.AdEcpmReporter;
import com.zennora.duoduo.utils.AppConfigStore;
import com.zennora.duoduo.utils.JsonUtils;
import com.zennora.duoduo.utils.ToastUtils;

import java.lang.ref.SoftReference;

import org.greenrobot.eventbus.EventBus;

public class HomeSplashActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    public static final String LOG_TAG = "Keyboard_" + HomeSplashActivity.class.getSimpleName();
    /**
     * The current ad. loadSplashAd replaces it on every load, and the listener callbacks read this
     * field rather than an ad of their own, so onAdShow returns early if it is null.
     */
    public GMSplashAd splashAd;
    /**
     * Set by onStop and cleared in onResume. If it is set when the screen returns, onResume treats
     * the round as over and calls proceedToMain.
     */
    public boolean stopped;
    public FrameLayout splashContainer;
    public ProgressBar progressBar;
    public MyAppServerConfigInfo serverConfig;
    /**
     * Ad unit id passed to every new GMSplashAd made in loadSplashAd.
     */
    public String adSlotId = "YOUR_SPLASH_AD_UNIT_ID";
    public MinWindowListener minWindowListener;
    public boolean adLoading = false;
    /**
     * True when the loaded ad's network platform id is 6. Together with adClicked and paused, it
     * moves the end of the round from onAdDismiss to onResume.
     */
    public boolean platformFlag = false;
    public boolean adClicked = false;
    public boolean paused = false;
    /**
     * Handed to MinWindowListener as showInCurrent. When it and SplashAdManager's support flag are
     * both true, proceedToMain leaves the ad view in the container instead of handing it off.
     */
    public boolean minWindowEnabled = false;
    public boolean adShown = false;
    /**
     * Ad rounds left, plus one. A successful config fetch sets it to 2. The first proceedToMain
     * drops it to 1 and restarts the tick; the next drops it to 0 and leaves. Any path that keeps
     * the initial 1 gets one round only.
     */
    public int loadStep = 1;

    /**
     * Ticks every 30 ms and adds 1 to the bar until it reaches 100. With no ad loading, the bar
     * fills in about 100 × 30 ms = 3 s. While an ad is loading, it stops at 30 on the first round
     * (loadStep 2) or at 90 on the last round (loadStep 1). Reaching 100 with no ad shown moves on
     * through proceedToMain. Every tick is posted to progressHandler, so a restart can replace a
     * chain that still runs.
     */
    public final Handler progressHandler = new Handler();

    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (progressBar.getProgress() != 100) {
                if (!adLoading) {
                    progressBar.setProgress(progressBar.getProgress() + 1);
                } else if (progressBar.getProgress() < 30 && loadStep == 2) {
                    progressBar.setProgress(progressBar.getProgress() + 1);
                } else if (progressBar.getProgress() < 90 && loadStep == 1) {
                    progressBar.setProgress(progressBar.getProgress() + 1);
                }

                if (!adShown) {
                    progressHandler.postDelayed(progressRunnable, 30);
                }

                // Besides moving the bar, each tick may start an ad load. loadSplashAd sets
                // adLoading before loading, so later ticks do not start a second load until
                // proceedToMain clears the flag.
                MyAppServerConfigInfo config = AppConfigStore.getServerConfig(HomeSplashActivity.this);
                if (config != null && config.canShowScreenAD()) {
                    if (GMMediationAdSdk.configLoadSuccess() && !adLoading) {
                        loadSplashAd();
                    }
                }
            } else if (!adShown) {
                // Reached when the stored config gives no screen ad, or when no ad has shown by
                // the time the bar is full.
                proceedToMain();
            }
        }
    };

    public boolean fromBackToFront = false;

    /**
     * With fromBack true, the new screen skips consent and login, runs one ad round if allowed,
     * and at the end posts EB_BackToFront and closes instead of opening MainActivity.
     */
    public static void start(Context ctx, boolean fromBack) {
        Intent in = new Intent(ctx, HomeSplashActivity.class);
        in.putExtra("backToFront", fromBack);
        ctx.startActivity(in);
    }

    public GMSplashAdListener splashAdListener = new GMSplashAdListener() {
        @Override
        public void onAdShow() {
            adShown = true;
            // The tick stops re-posting once adShown is set, so the bar freezes while the ad is on
            // screen.
            ApiClient.reportSplashShow(0);
            GMSplashAd ad = splashAd;
            if (ad == null) {
                return;
            }
            GMAdEcpmInfo  showEcpm = ad.getShowEcpm();
            if (showEcpm != null){
                // Show reports pass 0 as the last argument; the click report in onAdClicked passes
                // 1.
                AdEcpmReporter.reportEcpm(splashContainer, showEcpm, 0, 0);
            }
            Log.d(LOG_TAG, "onAdShow");
        }

        @Override
        public void onAdShowFail(AdError adError) {
            Log.d(LOG_TAG, "onAdShowFail");
            // Starts a fresh load with a new GMSplashAd. adLoading is still set, so the tick does
            // not start one as well.
            loadSplashAd();
        }

        @Override
        public void onAdClicked() {
            adClicked = true;
            Log.d(LOG_TAG, "onAdClicked");
            if (splashAd != null && splashAd.getShowEcpm() != null) {
                GMAdEcpmInfo  showEcpm = splashAd.getShowEcpm();
                AdEcpmReporter.reportEcpm(splashContainer, showEcpm, 0,1);
            }
        }

        @Override
        public void onAdDismiss() {
            Log.d(LOG_TAG, "onAdDismiss");

            // Reports 1 when the first of two rounds closes, and 0 otherwise.
            if (loadStep == 2) {
                AdEcpmReporter.reportSplashClose(HomeSplashActivity.this,
                        1);
            } else {
                AdEcpmReporter.reportSplashClose(HomeSplashActivity.this,
                        0);
            }
            // If the user clicked an ad from platform 6 and the screen was paused by that click,
            // dismissal does nothing here. onResume then sees the same three flags and ends the
            // round when the user comes back.
            if (platformFlag && paused && adClicked) {

            } else {
                proceedToMain();
            }
        }

        @Override
        public void onAdSkip() {
            Log.d(LOG_TAG, "onAdSkip");
            if (loadStep == 2) {
                AdEcpmReporter.reportSplashClose(HomeSplashActivity.this,
                        1);
            } else {
                AdEcpmReporter.reportSplashClose(HomeSplashActivity.this,
                        0);
            }
            // Unlike dismissal, a skip always ends the round at once.
            proceedToMain();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 21) {
            // 内容延伸到状态栏下方
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // 透明状态栏
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        setContentView(R.layout.activity_splash);
        splashContainer = findViewById(R.id.splash_container);
        progressBar = findViewById(R.id.progressBar);
        // Resets the app-wide counter each time this screen is created.
        MyApplication.backgroundCount = 0;

        // A brought-to-front launch skips consent and login. fromBackToFront stays false on this
        // path, so the round still ends by opening MainActivity.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            //说明是点击了启动图标进入的应用
            serverConfig = AppConfigStore.getServerConfig(this);
            if (!GMMediationAdSdk.configLoadSuccess() || serverConfig == null || !serverConfig.canShowScreenAD()) {
                finish();
                return;
            }
            System.out.println("点击APP启动图标");
            progressHandler.postDelayed(progressRunnable, 30);
            return;
        } else if (getIntent() == null) {
            return;
        } else if (getIntent().getExtras() != null) {
            fromBackToFront = getIntent().getBooleanExtra("backToFront", false);
        }

        // Uses the config already stored, so no network call happens before the ad round; without
        // a screen ad allowed, the screen closes at once.
        if (fromBackToFront) {
            serverConfig = AppConfigStore.getServerConfig(this);
            if (serverConfig == null || !serverConfig.canShowScreenAD() || !GMMediationAdSdk.configLoadSuccess()) {
                finish();
                return;
            }
            progressHandler.postDelayed(progressRunnable, 30);
            return;
        }

        //非后台进入APP的逻辑
        if (AppConfigStore.isPrivacyAgreed(this)) {
            // Consent given on an earlier launch skips the dialog.
            fetchOaid();
        } else {
            showPrivacyDialog();
        }
    }

    /**
     * Asks for consent on first launch. Agreeing saves it and goes on; disagreeing leaves the app.
     * The two document names open their pages.
     */
    public final void showPrivacyDialog() {
        String message = getString(R.string.privacy_message);
        SpannableString text = new SpannableString(message);
        addDocumentLink(text, message, "《用户协议》", 0);
        addDocumentLink(text, message, "《隐私政策》", 1);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.privacy_title)
                .setMessage(text)
                .setCancelable(false)
                .setPositiveButton(R.string.privacy_agree, (d, which) -> {
                    // Saving consent first also lets onResume run its checks from now on and skips
                    // the dialog on later launches.
                    AppConfigStore.setPrivacyAgreed(HomeSplashActivity.this, true);
                    fetchOaid();
                })
                .setNegativeButton(R.string.privacy_disagree, (d, which) -> finish())
                .show();
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * name must occur in message, since setSpan is given indexOf's result directly. Only its first
     * occurrence becomes a link. pageType is handed to WebViewActivity; the dialog uses 0 for the
     * agreement and 1 for the policy.
     */
    public final void addDocumentLink(SpannableString text, String message, String name, int pageType) {
        int start = message.indexOf(name);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebViewActivity.startWebView(HomeSplashActivity.this, pageType);
            }
        }, start, start + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Both the success and the error callback lead to fetchServerConfig, so a failed OAID lookup
     * only leaves MyApplication.oaid unset.
     */
    public void fetchOaid() {
        DeviceID.getOAID(this, new IGetter() {
            @Override
            public void onOAIDGetComplete(String oaId) {
                System.out.println("获取OAID");
                MyApplication.oaid = oaId;
                fetchServerConfig();
            }

            @Override
            public void onOAIDGetError(Exception e) {
                //不做处理，继续执行后面的逻辑
                fetchServerConfig();
            }
        });
    }

    public void fetchServerConfig() {
        ApiClient.requestServerConfig(new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                MyAppServerConfigInfo localConfig = (MyAppServerConfigInfo) result;
                AppConfigStore.saveServerConfig(HomeSplashActivity.this, localConfig);
                // Two rounds for a fresh start with server config. The error path below keeps
                // loadStep at 1, so it gets one round.
                loadStep = 2;
                // Only a config value of 0 starts the ad SDK on this path.
                if (localConfig.getValue() == 0) {
                    initAdSdk();
                }
                if (TextUtils.isEmpty(AppConfigStore.getToken(HomeSplashActivity.this))) {
                    ensureLogin();
                } else {
                    fetchUserInfo();
                }
                System.out.println("configInfo======:" + JsonUtils.toJson(localConfig));
            }

            @Override
            public void onError(String errCode, String errMsg, String requestId) {
                // On failure, the config stored earlier is written back. With none stored, a
                // default whose value is "1" is saved, so later reads never find a null config.
                serverConfig = AppConfigStore.getServerConfig(HomeSplashActivity.this);
                if (serverConfig == null) {
                    MyAppServerConfigInfo config =new MyAppServerConfigInfo();
                    config.setValue("1");
                    AppConfigStore.saveServerConfig(HomeSplashActivity.this, config);
                } else {
                    AppConfigStore.saveServerConfig(HomeSplashActivity.this, serverConfig);
                }
                // Only the error path asks for location before login; the success path goes
                // straight to the token check.
                requestLocationPermission();
            }
        });
    }

    //请求用户信息
    public final void fetchUserInfo() {
        ApiClient.getUserInfo(AppConfigStore.getToken(HomeSplashActivity.this), new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                UserInfo userInfo = (UserInfo) result;
                MyApplication.setUserInfo(userInfo);
                // Starting the tick here is what begins the first ad round of a normal start.
                progressHandler.postDelayed(progressRunnable, 30);
            }

            // Without the user's info the app cannot go on: the screen says so and closes.
            @Override
            public void onError(String errCode, String errMsg, String requestId) {
                ToastUtils.show(HomeSplashActivity.this, "请先检查网络");
                finish();
            }
        });
    }

    /**
     * The ad view is taken as the container's first child, so this is a no-op if showAd added
     * nothing.
     */
    public final void setupMinWindow(GMSplashAd splashAd, ViewGroup decorView) {
        if (splashAd == null || decorView == null || decorView.getChildCount() <= 0) {
            return;
        }
        minWindowListener = new MinWindowListener(this, splashAd, decorView.getChildAt(0), minWindowEnabled);
        splashAd.setMinWindowListener(minWindowListener);
    }

    public final void proceedToMain() {
        // Worked trace: from 2 it becomes 1 and a second round starts; from 1 it becomes 0 and the
        // screen leaves. The bar is not reset between rounds. A first round ended at progress 30
        // continues toward the 90 cap, and one ended at 100 moves on at its first tick.
        loadStep = loadStep - 1;
        if (!minWindowEnabled || !SplashAdManager.getInstance().isMinWindowSupported()) {
            if (splashAd != null && splashContainer != null && splashContainer.getChildCount() > 0) {
                // Hands the ad and its view to SplashAdManager before the container is cleared, so
                // the ad can live on after this screen.
                SplashAdManager.getInstance().setSplashInfo(splashAd, splashContainer.getChildAt(0), this.getWindow().getDecorView());
            }
            // Zero resources switch off the transition animation.
            overridePendingTransition(0, 0);
            splashContainer.removeAllViews();
        }
        if (loadStep == 1) {
            // Clears both flags so the restarted tick can load and show another ad. A tick that
            // still runs, as after a failed load, is replaced rather than doubled.
            adLoading = false;
            adShown = false;
            progressHandler.removeCallbacks(progressRunnable);
            progressHandler.postDelayed(progressRunnable, 30);
            return;
        }
        //后台进入APP,需要退出该界面并返回前台
        if (fromBackToFront) {
            // Posts the event and closes, revealing the screen that started this one.
            EventBus.getDefault().post(new EB_BackToFront(true));
            finish();
            return;
        }
        Intent intent = new Intent(HomeSplashActivity.this, MainActivity.class);
        startActivity(intent);
        if (AppConfigStore.getServerConfig(this).getGoPay() == 0) {
            "1".equals(MyApplication.getUserInfo().getMemberStatus());
        }
        finish();
    }

    public final void initAdSdk() {
        AdSdkInitializer.init(MyApplication.getInstance().getApplicationContext());
    }

    public final void loadSplashAd() {
        // Cleared before each load; only MinWindowListener.onMinWindowStart sets it back to true.
        SplashAdManager.getInstance().setMinWindowSupported(false);

        splashAd = new GMSplashAd(this, adSlotId);
        splashAd.setAdSplashListener(splashAdListener);

        // The ad is asked for at full screen width and 40 dp taller than the screen. For example,
        // a 2340 px tall screen at density 3 gives 2340 + 120 = 2460 px. Loading gives up after
        // 3000 ms.
        GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                .setImageAdSize(UIUtils.getScreenWidth(HomeSplashActivity.this), DisplayUtils.getScreenHeight(HomeSplashActivity.this) + DisplayUtils.dp2px(HomeSplashActivity.this, 40.0f))
                .setSplashPreLoad(true)
                .setMuted(false)
                .setVolume(1.0f)//设置声音
                .setTimeOut(3000)
                .setSplashButtonType(1)
                .setDownloadType(1)
                .setSplashShakeButton(true)
                .build();


        AdPreloadHelper.preload();

        // This caps the bar at 30 or 90 and keeps the tick from starting another load while this
        // one runs.
        adLoading = true;

        splashAd.loadAd(adSlot, null, new GMSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadFail(AdError adError) {
                Log.d(LOG_TAG, adError.message);
                adLoading = true;
                Log.e(LOG_TAG, "load splash ad error : " + adError.code + ", " + adError.message);
                // A failed load ends the round. In the first of two rounds, this restarts the
                // tick, which then tries a new load.
                proceedToMain();
                if (splashAd != null) {
                    Log.d(LOG_TAG, "ad load infos: " + splashAd.getAdLoadInfoList().toString());
                }
            }

            @Override
            public void onSplashAdLoadSuccess() {
                if (splashAd != null) {
                    if (splashAd.getAdNetworkPlatformId() == 9) {
                        Log.e(LOG_TAG, "GMNetworkPlatformConst.SDK_NAME_KLEVIN");
                    }
                    // The ad draws into splashContainer. That same container is handed to
                    // setupMinWindow, whose first child is then the ad view.
                    splashAd.showAd(splashContainer);
                    setupMinWindow(splashAd, splashContainer);

                    platformFlag = splashAd.getAdNetworkPlatformId() == 6;
                    Log.e(LOG_TAG, "adNetworkPlatformId: " + splashAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + splashAd.getAdNetworkRitId() + "   preEcpm: " + splashAd.getPreEcpm());
                    Log.d(LOG_TAG, "ad load infos: " + splashAd.getAdLoadInfoList());
                }
                Log.e(LOG_TAG, "load splash ad success ");
            }

            @Override
            public void onAdLoadTimeout() {
                Log.e(LOG_TAG, "load splash ad onAdLoadTimeout ");
                // A timeout ends the round as a failed load does.
                proceedToMain();
            }
        });
    }

    // 没有 token 时先登录，否则直接请求用户信息
    public final void ensureLogin() {
        // The token is checked again here, so any caller can use this method. An empty token means
        // log in first, then fetch user info.
        String token = AppConfigStore.getToken(this);
        if (TextUtils.isEmpty(token)) {
            ApiClient.login(new ApiCallback() {
                @Override
                public void onSuccess(Object result) {
                    // The result is handled on the UI thread because fetchUserInfo goes on to post
                    // to progressHandler and start the tick.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String resultStr = (String) result;
                            RequestManager.getInstance().reset();
                            ServiceManager.getInstance().reset();

                            // A null result does nothing further, so no user info is fetched and
                            // no tick starts.
                            if (resultStr != null) {
                                LoginInfo loginInfo = JsonUtils.fromJson(resultStr, LoginInfo.class);
                                // The token is saved before fetchUserInfo, which reads it from
                                // AppConfigStore.
                                AppConfigStore.saveToken(MyApplication.getInstance(), loginInfo.getAuthorization());
                                MyApplication.setUserId(loginInfo.getUserId());
                                System.out.println("bean userId:" + loginInfo.getUserId());
                                fetchUserInfo();
                            }
                        }
                    });
                }

                @Override
                public void onError(String errCode, String errMsg, String requestId) {
                    // As in fetchUserInfo, a failed login closes the screen.
                    ToastUtils.show(HomeSplashActivity.this, "请先检查网络");
                    finish();
                }
            });
        } else {
            fetchUserInfo();
        }
    }

    // 未授予定位权限时先申请，否则直接登录
    public final void requestLocationPermission() {
        String[] permissions = {ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};
        // Before Android 6, permissions are granted at install time, so login follows at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                // Request code 0 brings the answer back to onRequestPermissionsResult, which
                // continues to login.
                requestPermissions(permissions, 0);
                return;
            }
        }
        ensureLogin();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final @NonNull String[] permissions,
                                           final @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 0 matches requestLocationPermission. Both branches call ensureLogin, so denying
        // location does not stop the start-up.
        if (requestCode == 0) {
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                //未获取权限，也继续下一步
                ensureLogin();
            } else {
                ensureLogin();
            }
        }
    }

    @Override
    public void onResume() {
        // Until consent is given, nothing moves on from here, so an onStop while the dialog shows
        // cannot end a round.
        if (!AppConfigStore.isPrivacyAgreed(this)) {
            super.onResume();
            return;
        }
        if (stopped) {
            // The screen was hidden during the round, as when the user leaves the app; coming back
            // ends that round.
            proceedToMain();
        } else if (platformFlag && paused && adClicked) {
            proceedToMain();
        }
        // Each return is handled once.
        stopped = false;
        paused = false;
        adClicked = false;

        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad and the progress tick end when the screen goes away.
        progressHandler.removeCallbacks(progressRunnable);
        splashContainer.removeAllViews();
        if (splashAd != null) {
            // Releases the last ad made by loadSplashAd.
            splashAd.destroy();
        }
    }

    /**
     * Handles the ad SDK's small-window mode for one ad. Depending on showInCurrent, it either
     * animates the ad into a small window on this screen or ends the round so proceedToMain hands
     * the ad to SplashAdManager.
     */
    public class MinWindowListener implements GMSplashMinWindowListener {

        public boolean showInCurrent = false;
        /**
         * A SoftReference does not keep the activity from being reclaimed under memory pressure,
         * so every use below first checks get() for null.
         */
        public SoftReference<Activity> activityRef;
        public GMSplashAd splashAd;
        public View contentView;

        public MinWindowListener(Activity activity, GMSplashAd splashAd, View contentView, boolean showInCurrent) {
            this.activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.contentView = contentView;
            this.showInCurrent = showInCurrent;
        }

        @Override
        public void onMinWindowPlayFinish() {
            Log.d(LOG_TAG, "onMinWindowPlayFinish");
            if (showInCurrent) {
                // Clears the data SplashAdManager holds about this ad before leaving for
                // MainActivity.
                SplashAdManager.getInstance().clearSplashData();
                openMainActivity();
            }
        }

        @Override
        public void onMinWindowStart() {
            Log.d(LOG_TAG, "onMinWindowStart");
            // With support set, proceedToMain's first branch skips the hand-off whenever
            // minWindowEnabled is also true.
            SplashAdManager.getInstance().setMinWindowSupported(true);
            if (showInCurrent) {
                Log.d(LOG_TAG, "onMinWindowStart mShowInCurrent true");
                showMinWindowInCurrent();
            } else {
                Log.d(LOG_TAG, "onMinWindowStart mShowInCurrent false");
                // Here minWindowEnabled is false, so proceedToMain hands the ad and its view to
                // SplashAdManager and clears the container.
                proceedToMain();
            }
        }

        public final void openMainActivity() {
            if (activityRef.get() == null) {
                return;
            }
            Intent in = new Intent(activityRef.get().getApplicationContext(), MainActivity.class);
            activityRef.get().startActivity(in);
            activityRef.get().finish();
        }

        /**
         * 在当前页面播放小窗动画
         */
        public final void showMinWindowInCurrent() {
            // Nothing is animated if the activity was reclaimed or no ad view was bound.
            if (activityRef.get() == null || splashAd == null || contentView == null) {
                return;
            }
            SplashAdManager splashAdManager = SplashAdManager.getInstance();
            ViewGroup contentLayout = activityRef.get().findViewById(android.R.id.content);
            // The ad view shrinks within the activity's content layout, which is passed as both
            // the source and the target layout.
            splashAdManager.startMinWindowAnimation(splashAd, contentView, contentLayout, contentLayout, new SplashAdManager.MinWindowAnimCallback() {
                @Override
                public void onAnimationFinish() {
                    //动画结束后通知 SDK
                    if (splashAd != null) {
                        // The SDK is told when the animation ends, so it can go on with the small
                        // window.
                        splashAd.splashMinWindowAnimationFinish();
                    }
                }

                @Override
                public void onAnimationProgress(int value) {
                }
            });
        }
    }
}
