/*
 * Hosts three tab fragments (home, video, mine) and switches between them whenever the view
 * model's page-state LiveData changes. Each fragment is kept hidden or shown and is tagged with
 * its class name, so a recreated activity finds it again. Switching to any tab but the video one
 * loads a reward ad, and whatever the ad does opens a bounce dialog, at most once, which can lead
 * into a reward video. A watched video is reported to the server and a reward dialog follows; its
 * confirm starts the next video, so watch, report and dialog form a loop. The activity also runs
 * the QR scan for Wi-Fi details and hands the parsed fields to the home fragment, handles the back
 * key, and pulses the withdraw button.
 */
package com.zennora.duoduo.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.calsalix.basemvvm.base.MvvmActivity;
import com.zennora.duoduo.MyApplication;
import com.zennora.duoduo.R;
import com.zennora.duoduo.activity.VideoWithdrawActivity;
import com.zennora.duoduo.adUtils.RewardAdLoader;
import com.zennora.duoduo.bean.EB_BackToFront;
import com.zennora.duoduo.bean.EB_ClickEvent;
import com.zennora.duoduo.bean.SeeVideoResult;
import com.zennora.duoduo.bean.UserInfo;
import com.zennora.duoduo.databinding.ActivityMainBinding;
import com.zennora.duoduo.dialog.BounceDialog;
import com.zennora.duoduo.dialog.RewardDialog;
import com.zennora.duoduo.interceptors.AdLoadCallback;
import com.zennora.duoduo.interceptors.DialogActionListener;
import com.zennora.duoduo.net.ApiClient;
import com.zennora.duoduo.net.interceptors.ApiCallback;
import com.zennora.duoduo.ui.home.HomeFragment;
import com.zennora.duoduo.ui.mine.MineFragment;
import com.zennora.duoduo.utils.AdEcpmReporter;
import com.zennora.duoduo.utils.AppConfigStore;
import com.zennora.duoduo.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends MvvmActivity<ActivityMainBinding, MainActivityViewModel> {

    public TextToSpeech textToSpeech;
    /**
     * Time of the last back press on the home tab that showed the exit toast; starting at 0 means
     * the first such press always shows the toast.
     */
    public long lastBackPressTime = 0;

    public FragmentManager fragmentManager;
    public HomeFragment homeFragment;
    public VideoFragment videoFragment;
    public MineFragment mineFragment;

    /**
     * Null until the first showFragment call, which uses the null to pick its first-time branch
     * that hides every restored fragment.
     */
    public Fragment currentFragment = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public int getBindingVariable() {
        return 4;
    }

    public boolean bounceShown = false;
    /**
     * Seeded from today's count in the user info when the view is set up, lowered by one after
     * each video the server accepts, and handed to each reward dialog.
     */
    public int correctAdCount = 0;

    @Override
    public MainActivityViewModel getViewModel() {
        return provideViewModel(MainActivityViewModel.class);
    }

    @Override
    public void initData() {

    }


    @Override
    public void initView() {
        // Paired with the unregister in onDestroy; the two onEventMainThread subscribers get
        // events only between the two calls.
        EventBus.getDefault().register(this);

        correctAdCount = MyApplication.getUserInfo().getTodayCorrectAdCount();
        System.out.println("onCreate=============");
        fragmentManager = getSupportFragmentManager();
        // Tabs restored with a recreated activity are taken back, not added a second time.
        homeFragment = (HomeFragment) fragmentManager.findFragmentByTag(HomeFragment.class.getSimpleName());
        videoFragment = (VideoFragment) fragmentManager.findFragmentByTag(VideoFragment.class.getSimpleName());
        mineFragment = (MineFragment) fragmentManager.findFragmentByTag(MineFragment.class.getSimpleName());
        // The page state starts at 0, so this observer receives 0 once the activity is started and
        // the home tab appears without a tap; every later write to the state runs showFragment
        // again.
        getViewModel().getPageState().observe(MainActivity.this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                showFragment(integer);
            }
        });
        binding.btnWithdraw.setOnClickListener(v -> startActivity(new Intent(MainActivity.this, VideoWithdrawActivity.class)));

        //是否显示tabbar
        binding.layTabBar.setVisibility(!(AppConfigStore.getServerConfig(this).getValue() == 0) ? View.GONE : View.VISIBLE);

        if (AdEcpmReporter.shouldSaveShowTime(this)) {
            AppConfigStore.saveShowTime(MainActivity.this, System.currentTimeMillis());
        }

        // The withdraw button shows only when the server's showSign is 0, and the pulse starts
        // only then, so a hidden button runs no animation.
        binding.btnWithdraw.setVisibility(AppConfigStore.getServerConfig(this).getShowSign() != 0 ? View.GONE : View.VISIBLE);
        if (binding.btnWithdraw.getVisibility() == View.VISIBLE) {
            startButtonAnimation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_BackToFront backToFront) {
        // Coming back to the foreground reloads a reward ad with the same ad id that showFragment
        // uses; an event with the flag false does nothing.
        if (backToFront.isBackToFront) {
            //重新拉取广告
            new RewardAdLoader(this)
                    .loadAd("102328627");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_ClickEvent event) {
        // Only click events that carry both flags start a reward video; any other click event is
        // ignored here.
        if (event.clickEvent) {
            if (event.clickFromAdd) {
                watchRewardVideo();
            }
        }
    }

    public long lastAdRequestTime = 0;
    /**
     * Set while a reward video request is in flight; cleared by the ad's success or error
     * callback, or by the 3-second check at the top of watchRewardVideo.
     */
    public boolean adLoading = false;

    // 3 秒内重复请求时忽略
    public final void watchRewardVideo() {
        // The timestamp is refreshed on every call, ignored ones included, so the 3 seconds count
        // from the latest tap. Example: a request at 0 s sets the flag; a tap at 2 s is dropped
        // and moves the mark to 2 s; a tap at 4 s is dropped too; only a tap more than 3 s after
        // the previous one, or any tap after success or error, goes through.
        if (System.currentTimeMillis() - lastAdRequestTime > 3 * 1000) {
            adLoading = false;
        }
        lastAdRequestTime = System.currentTimeMillis();
        if (adLoading) {
            return;
        }
        adLoading = true;

        RewardAdLoader rewardAdLoader = new RewardAdLoader(this);
        rewardAdLoader.showRewardVideo(new AdLoadCallback() {

            // Closing the ad leaves the flag set; only success, error or the 3-second check clear
            // it.
            @Override
            public void onAdClosed() {

            }

            @Override
            public void error() {
                adLoading = false;
            }

            @Override
            public void success() {
                // Only a successful view is reported to the server; an error clears the flag
                // without any report.
                reportVideoWatched();
                adLoading = false;
            }
        });
    }

    public final void reportVideoWatched() {
        // On success the server's SeeVideoResult supplies the money shown in the reward dialog,
        // the local count drops by one and the user info is fetched again; errors are ignored, so
        // no dialog appears.
        ApiClient.seeVideo(new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                correctAdCount--;
                SeeVideoResult seeVideoResult = (SeeVideoResult) o;
                showRewardDialog(seeVideoResult.getMoney());
                refreshUserInfo();
            }

            @Override
            public void onError(String failMsg, String errorCode, String extra) {

            }
        });

    }

    public final void showRewardDialog(double money) {
        // The dialog gets the money and the remaining count; confirming starts the next reward
        // video through watchRewardVideo, so its 3-second guard still applies, and cancelling does
        // nothing.
        new RewardDialog(this,
                1.0f, 1.0f, money, correctAdCount,
                new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        watchRewardVideo();
                    }

                    @Override
                    public void onCancel() {
                    }
                }
        );
    }

    public final void showFragment(int position) {
        // Every tab but the video one starts an ad load, and whatever the ad does (closed, failed
        // or loaded) the bounce dialog is tried; the bounceShown flag in showBounceDialog keeps
        // that to once per activity.
        if (position != 1) {
            RewardAdLoader rewardAdLoader = new RewardAdLoader(this);
            rewardAdLoader.setCallback(new AdLoadCallback() {
                @Override
                public void onAdClosed() {
                    showBounceDialog();
                }

                @Override
                public void error() {
                    showBounceDialog();
                }

                @Override
                public void success() {
                    showBounceDialog();
                }

            });
            rewardAdLoader.loadAd("102328627");
        }
        Fragment targetFragment = null;
        // Positions 0, 1 and 2 map to home, video and mine; each fragment is built the first time
        // it is needed and reused after that.
        switch (position) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                }
                targetFragment = homeFragment;
                break;
            case 1:
                // Selecting the video tab also launches HomeSplashActivity with true, before the
                // fragment switch below.
                HomeSplashActivity.start(this, true);
                if (videoFragment == null) {
                    videoFragment = new VideoFragment();
                }
                targetFragment = videoFragment;
                break;
            case 2:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                }
                targetFragment = mineFragment;
                break;
        }


        // Re-selecting the current tab changes nothing. Otherwise the current tab is hidden and
        // the target is shown, or added with its class name as tag, which is the tag initView
        // looks up after recreation; commitAllowingStateLoss lets the switch go through even after
        // the state has been saved.
        if (currentFragment != null && currentFragment != targetFragment) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (targetFragment.isAdded()) {
                transaction.hide(currentFragment).show(targetFragment).commitAllowingStateLoss();
            } else {
                transaction.hide(currentFragment).add(R.id.layFragment, targetFragment,
                        targetFragment.getClass().getSimpleName()).commitAllowingStateLoss();
            }
            currentFragment = targetFragment;
        } else if (currentFragment == null) {
            // Only the very first fragment is added with a plain commit. Tabs restored with the
            // activity stay, and only the selected one shows.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment restored : fragmentManager.getFragments()) {
                transaction.hide(restored);
            }
            if (targetFragment.isAdded()) {
                transaction.show(targetFragment).commit();
            } else {
                transaction.add(R.id.layFragment, targetFragment,
                        targetFragment.getClass().getSimpleName()).commit();
            }
            currentFragment = targetFragment;
        }
    }

    public final void showBounceDialog() {
        // The flag is set before the checks, so only the first call in this activity can open the
        // dialog, whatever the stored and server settings say.
        if (bounceShown) {
            return;
        }
        bounceShown = true;
        // The dialog opens only if AppConfigStore has not marked it shown and the server's
        // showBounced is 0; confirming it starts a reward video.
        if (!AppConfigStore.isBounceShown(this) && AppConfigStore.getServerConfig(this).getShowBounced() == 0) {
            new BounceDialog(this, new DialogActionListener() {
                @Override
                public void onConfirm() {
                    watchRewardVideo();
                }

                @Override
                public void onCancel() {
                }
            });
        }
        // Marked shown even when the dialog was skipped, so the stored flag is set after the first
        // attempt either way.
        AppConfigStore.setBounceShown(this, true);
    }

    public final void refreshUserInfo() {
        // Fetches the user with the stored token and replaces the app-wide UserInfo on success;
        // failures keep the old info, and correctAdCount is not re-read from the new one.
        ApiClient.getUserInfo(AppConfigStore.getToken(MainActivity.this), new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                MyApplication.setUserInfo((UserInfo) o);
            }

            @Override
            public void onError(String failMsg, String errorCode, String extra) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (intentResult != null) {
            // This expects the Wi-Fi QR text form with T:, S: and P: fields, each ended by ';'.
            // For example, "WIFI:T:WPA;S:Home;P:abc123;;" gives type WPA, name Home and password
            // abc123. A last field without its ';' reads to the end.
            if (null != intentResult.getContents() && intentResult.getContents().contains("P:")
                    && intentResult.getContents().contains("T:") && intentResult.getContents().contains("S:")
            ) {
                String resultStr = intentResult.getContents() + ";";
                // The password is masked in the log by replacing everything from P: up to the next
                // ';'.
                Log.e("扫描返回的结果----->", resultStr.replaceAll("P:[^;]*", "P:***"));
                String passwordString = resultStr.substring(resultStr.indexOf("P:"));
                String password = passwordString.substring(2, passwordString.indexOf(";"));

                String netWorkTypeString = resultStr.substring(resultStr.indexOf("T:"));
                String netWorkType = netWorkTypeString.substring(2, netWorkTypeString.indexOf(";"));

                String netWorkNameString = resultStr.substring(resultStr.indexOf("S:"));
                String netWorkName = netWorkNameString.substring(2, netWorkNameString.indexOf(";"));

                System.out.println("扫描结果=====netWorkName:" + netWorkName);
                System.out.println("扫描结果=====netWorkType:" + netWorkType);
                System.out.println("扫描结果=====password:******");

                // showFragment(0) assigns homeFragment when it is null, so the connectWifi call
                // below has a fragment; it also switches to the home tab and runs the ad-load
                // path.
                showFragment(0);

                homeFragment.connectWifi(netWorkName, netWorkType, password);
            }
        } else {
            // Results that are not from the scanner go to the base class. Scan results without the
            // P:, T: and S: fields are dropped.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public boolean cameraPermissionPending = false;

    public void startScan() {
        // Storage and camera are checked together on API 23 and up; if any one is missing, all
        // three are requested with code 0, the code onRequestPermissionsResult checks.
        String[] params = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (Build.VERSION.SDK_INT >= 23 && (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
            // 授权后在 onRequestPermissionsResult 中启动扫码
            cameraPermissionPending = true;
            requestPermissions(params, 0);
        } else {
            // With everything granted, or below API 23, the scan starts at once: QR codes only,
            // camera 0, locked orientation, a beep and no saved image, shown in ScanActivity; the
            // result comes back through onActivityResult.
            new IntentIntegrator(this)
                    .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                    .setPrompt("请对准二维码")
                    .setCameraId(0)
                    .setOrientationLocked(true)
                    .setBeepEnabled(true)
                    .setBarcodeImageEnabled(false)
                    .setCaptureActivity(ScanActivity.class)
                    .initiateScan();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            // The first result, for READ_EXTERNAL_STORAGE, picks the branch. The scanner also needs
            // the camera.
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                cameraPermissionPending = false;
                // Both branches notify the home fragment, when it exists, whether the permission
                // was granted or not.
                if (homeFragment != null) {
                    homeFragment.onPermissionResult();
                }
            } else {
                // The pending flag means the scanner starts on its own only for requests made by
                // startScan, and only once the camera is granted.
                if (cameraPermissionPending && checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    new IntentIntegrator(this)
                            .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                            .setPrompt("请对准二维码")
                            .setCameraId(0)
                            .setOrientationLocked(true)
                            .setBeepEnabled(true)
                            .setBarcodeImageEnabled(false)
                            .setCaptureActivity(ScanActivity.class)
                            .initiateScan();
                }
                // Cleared whether or not the scanner started, so a denied camera leaves nothing
                // pending for the next result with code 0.
                cameraPermissionPending = false;
                if (homeFragment != null) {
                    homeFragment.onPermissionResult();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //停止
        if (textToSpeech != null) {
            textToSpeech.stop();
            //释放
            textToSpeech.shutdown();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Speech is only stopped here; shutdown is left to onDestroy, so the engine can speak
        // again after a restart.
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back on any tab but home goes to home through the page state, which the observer
            // turns into showFragment(0), and the key is consumed.
            if (currentFragment != homeFragment) {
                getViewModel().getPageState().setValue(0);
                return true;
            } else {
                // On the home tab, two presses within 2 seconds close the activity. Example: a
                // press at 0 ms shows the toast and sets the mark; a press at 1500 ms finishes; a
                // press at 2500 ms instead shows the toast again and moves the mark.
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    lastBackPressTime = System.currentTimeMillis();
                    //提示在按一次退出APP
                    ToastUtils.show(this, "再点一次退出应用");
                    return true;
                } else {
                    finish();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Two 500 ms scales about the button's centre, from 100% to 90% and back; the end of each
     * starts the other, so the button pulses once a second for as long as it is shown, and
     * fillAfter holds each end scale so there is no jump between the two.
     */
    public final void startButtonAnimation() {
        // 缩小动画
        ScaleAnimation scaleDown = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleDown.setDuration(500);
        scaleDown.setFillAfter(true);

        // 恢复动画
        ScaleAnimation scaleUp = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleUp.setDuration(500);
        scaleUp.setFillAfter(true);

        // 设置动画监听器
        scaleDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 缩小动画结束后播放恢复动画
                binding.btnWithdraw.startAnimation(scaleUp);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        scaleUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 恢复动画结束后播放缩小动画
                binding.btnWithdraw.startAnimation(scaleDown);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // 开始动画
        binding.btnWithdraw.startAnimation(scaleDown);
    }
}
