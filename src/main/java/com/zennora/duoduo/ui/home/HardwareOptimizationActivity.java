/*
 * Runs a timed scan animation over four icons, then shows a banner ad. initView collects the
 * icons, starts a scan at once and loads a banner. The button plays a rewarded ad and then
 * rescans. startScan spins every icon and posts the first step to the inner handler, which
 * completes one icon per message. Once currentIndex passes the last icon, it sets the view model
 * flags and loads a new banner. The activity and the handler share currentIndex, optimizeIcons and
 * adHelper.
 */
package com.zennora.duoduo.ui.home;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.calsalix.basemvvm.base.MvvmActivity;
import com.zennora.duoduo.R;
import com.zennora.duoduo.adUtils.BannerAdLoader;
import com.zennora.duoduo.adUtils.RewardAdLoader;
import com.zennora.duoduo.databinding.ActivityHardwareGreatBinding;
import com.zennora.duoduo.interceptors.AdLoadCallback;
import com.zennora.duoduo.utils.AppConfigStore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Random;

public class HardwareOptimizationActivity extends MvvmActivity<ActivityHardwareGreatBinding, HardwareOptimizationViewModel> {

    public ScanStepHandler scanHandler;
    public BannerAdLoader adHelper;

    /**
     * The list order is the order in which the handler marks icons done.
     */
    public ArrayList<ImageView> optimizeIcons = new ArrayList<>();

    /**
     * Index of the next icon to complete; a value equal to the list size means the scan is over.
     */
    public int currentIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hardware_great;
    }

    @Override
    public void initView() {
        optimizeIcons.add(binding.ivItem1);
        optimizeIcons.add(binding.ivItem2);
        optimizeIcons.add(binding.ivItem3);
        optimizeIcons.add(binding.ivItem4);

        scanHandler = new ScanStepHandler(this);

        // optimized is true only when the server config value is 0.
        getViewModel().getOptimized().setValue(AppConfigStore.getServerConfig(this).getValue() == 0);

        binding.btnOptimize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                RewardAdLoader rewardAdLoader = new RewardAdLoader(HardwareOptimizationActivity.this);
                // Both error and success start the scan, so it runs whether or not the ad plays;
                // closing the ad does nothing.
                rewardAdLoader.show(new AdLoadCallback() {
                    @Override
                    public void error() {
                        startScan();

                    }
                    @Override
                    public void success() {
                        startScan();

                    }

                    @Override
                    public void onAdClosed() {

                    }
                });

            }
        });
        // This first scan runs before adHelper exists, so its destroy step is skipped and the
        // banner below loads while the scan is still running.
        startScan();

        adHelper = new BannerAdLoader(this);
        adHelper.loadBanner(binding.flBanner, "YOUR_AD_SLOT_ID");

    }

    @Override
    public void initData() {

    }

    @Override
    public int getBindingVariable() {
        return 2;
    }

    @Override
    public HardwareOptimizationViewModel getViewModel() {
        return provideViewModel(HardwareOptimizationViewModel.class);
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A scan left unfinished posts no more steps, and the banner goes with the screen.
        scanHandler.removeCallbacksAndMessages(null);
        if (adHelper != null) {
            adHelper.destroy();
        }
    }

    public final void startIconRotation(ImageView imageView) {
        // Makes one full turn about the icon's centre every 400 ms, repeating until the handler
        // calls clearAnimation on that icon.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(400);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(true);
        imageView.startAnimation(rotateAnimation);
    }


    public final void startScan() {
        binding.btnOptimize.setVisibility(View.GONE);
        currentIndex = 0;
        getViewModel().getScanning().setValue(true);
        // Any current banner is removed for the scan; the handler loads a fresh one when the scan
        // finishes.
        if (adHelper != null) {
            adHelper.destroy();
        }

        for (int i = 0; i < optimizeIcons.size(); i++) {
            startIconRotation(optimizeIcons.get(i));
        }
        // The first icon completes after 1000 ms; the handler never reads the message code 0.
        scanHandler.sendEmptyMessageDelayed(0, 1000);
        binding.lottieScan.playAnimation();
    }

    // Completes one icon per message after a random delay, then shows the result and a banner
    public class ScanStepHandler extends Handler {

        public WeakReference<Activity> activityRef;

        public ScanStepHandler(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            // Steps that arrive after the screen is gone are dropped.
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            // With four icons, messages one to four complete icons 0 to 3 and the fifth ends the
            // scan. The scan therefore lasts between 1000 + 4×500 = 3000 and 1000 + 4×3499 = 14996
            // ms.
            if (currentIndex >= optimizeIcons.size()) {
                getViewModel().getScanning().setValue(false);
                getViewModel().getFinished().setValue(true);
                adHelper = new BannerAdLoader(activity);
                adHelper.loadBanner(binding.flBanner, "YOUR_AD_SLOT_ID");
            } else {
                optimizeIcons.get(currentIndex).clearAnimation();
                optimizeIcons.get(currentIndex).setImageResource(R.drawable.ic_done);
                currentIndex++;
                // nextInt(3000) gives 0 to 2999, so the next step comes 500 to 3499 ms later.
                scanHandler.sendEmptyMessageDelayed(0, new Random().nextInt(3000) + 500);
            }
        }
    }

}
