/*
 * Starts the speed test as soon as the screen's data is initialised. It shows the current network
 * kind, then downloads the test file into the cache folder, timing from just before the request.
 * Progress, failure and result arrive on the main thread through FileDownloader's callbacks, which
 * write straight into the binding.
 */
package com.zennora.duoduo.ui.home;

import com.calsalix.basemvvm.base.MvvmActivity;
import com.zennora.duoduo.R;
import com.zennora.duoduo.databinding.ActivityTestSpeedBinding;
import com.zennora.duoduo.net.RequestManager;
import com.zennora.duoduo.net.utils.FileDownloader;
import com.zennora.duoduo.utils.IpAddressUtil;

import java.io.File;
import java.util.Locale;

/**
 * Speed test screen: times a download of the server's test file (server address setting +
 * "/testConnect") and shows the progress, then the speed in KB/s (size / elapsed wall time), the
 * size and the time. The back view runs the view model's backCommand, which closes the screen.
 */
public class TestSpeedActivity extends MvvmActivity<ActivityTestSpeedBinding, TestNetViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_speed;
    }

    @Override
    public int getBindingVariable() {
        return 8;
    }

    @Override
    public TestNetViewModel getViewModel() {
        return provideViewModel(TestNetViewModel.class);
    }

    @Override
    public void initView() {
        // Network types as IpAddressUtil gives them: 0 none, 6 Wi-Fi, others mobile.
        int type = IpAddressUtil.getNetworkType(this);
        // Every mobile generation (1 to 5) shows the same mobile label.
        binding.tvName.setText(type == 0 ? R.string.network_none : type == 6 ? R.string.network_wifi : R.string.network_mobile);
    }

    @Override
    public void initData() {
        binding.tvStatus.setText(R.string.speed_testing);
        // Taken before the request is queued, so the time covers connecting as well as the
        // transfer.
        final long start = System.nanoTime();
        String url = RequestManager.getInstance().getBaseUrl() + "/testConnect";
        // The file name is the same on each run, so a new test overwrites any leftover file.
        FileDownloader.getInstance().download(url, getCacheDir().getPath(), "speed_test.tmp", new FileDownloader.DownloadCallback() {
            @Override
            public void onProgress(int progress) {
                binding.progressBar.setProgress(progress);
                binding.tvProgress.setText(progress + "%");
            }

            @Override
            public void onFailed(Exception e) {
                binding.tvStatus.setText(R.string.speed_failed);
            }

            @Override
            public void onSuccess(File file) {
                // At least 1 ms, so the speed calculation never divides by zero.
                long ms = Math.max(1, (System.nanoTime() - start) / 1000000);
                long size = file.length();
                // Fills the bar even when the server sent no length and so no progress was posted.
                onProgress(100);
                // Example: 512000 bytes in 2000 ms gives 512000 / 1024 = 500 KB, times 1000 /
                // 2000, which is 250.0 KB/s. Locale.US keeps the decimal point a dot.
                binding.tvSpeed.setText(String.format(Locale.US, "%.1f", size / 1024f * 1000f / ms));
                binding.tvSize.setText(getString(R.string.speed_size, size));
                binding.tvTime.setText(getString(R.string.speed_time, ms));
                binding.tvStatus.setText(R.string.speed_done);
                // The file is removed once its size has been read.
                file.delete();
            }
        });
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }
}
