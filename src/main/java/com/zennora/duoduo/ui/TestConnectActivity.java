/*
 * Test screen that shows the device's local IP on start, runs a connection test from one button
 * and downloads a file from the request base URL from another. On API 23 and up, storage
 * permissions are requested at start-up, because the download writes to external storage.
 */
package com.zennora.duoduo.ui;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.calsalix.basemvvm.base.MvvmActivity;
import com.zennora.duoduo.R;
import com.zennora.duoduo.databinding.ActivityMyOtherTestConnectBinding;
import com.zennora.duoduo.net.RequestManager;
import com.zennora.duoduo.net.utils.FileDownloader;
import com.zennora.duoduo.utils.ConnectionTester;
import com.zennora.duoduo.utils.IpAddressUtil;
import com.zennora.duoduo.utils.ToastUtils;

import java.io.File;

public class TestConnectActivity extends MvvmActivity<ActivityMyOtherTestConnectBinding, TestConnectViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_other_test_connect;
    }

    @Override
    public int getBindingVariable() {
        return 7;
    }

    @Override
    public TestConnectViewModel getViewModel() {
        return provideViewModel(TestConnectViewModel.class);
    }

    @Override
    public void initData() {
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void initView() {
        // IpAddressUtil supplies the address, and it is shown in a toast rather than in the
        // layout.
        String ipAddress = IpAddressUtil.getIpAddress(this);
        ToastUtils.show(this, "本地IP地址：" + ipAddress);

        binding.btnTestConnect.setOnClickListener(v ->{
            // A new tester is made for every tap.
            ConnectionTester tester = new ConnectionTester();
            tester.testConnect();
        } );

        binding.btnDownload.setOnClickListener(v ->{
            FileDownloader downloader = FileDownloader.getInstance();
            // The file comes from the base URL plus /testConnect and is saved as aaaaTest.pdf in
            // the Download folder of external storage, with the same fixed name for every
            // download.
            String url = RequestManager.getInstance().getBaseUrl() + "/testConnect";
            String savePath = Environment.getExternalStorageDirectory() + File.separator + "Download";
            String fileName = "aaaaTest.pdf";

            downloader.download(url, savePath, fileName, new FileDownloader.DownloadCallback() {
                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onFailed(Exception e) {
                    // Failure is posted through runOnUiThread before the toast shows the exception
                    // message; progress updates are ignored.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(TestConnectActivity.this,  "下载失败！" +  e.getMessage());
                        }
                    });
                }

                @Override
                public void onSuccess(File file) {
                    ToastUtils.show(TestConnectActivity.this,  "下载成功！" );
                }
            });
        });


        String[] reqPermission = new String[]{
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE",};

        // Read and write storage are requested together with code 0 whenever either one is
        // missing; below API 23 no check is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED ||
                    checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(reqPermission, 0);
            }
        }
    }
}
