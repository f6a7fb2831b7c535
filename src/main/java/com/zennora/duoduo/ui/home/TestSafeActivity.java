/*
 * Builds a fixed five-row check list, reveals it after a rewarded ad, then fills each row with a
 * result through two Handlers that post delayed messages whose `what` is the row index.
 * ProgressHandler runs the sequential scan. Each message fills the row at `msg.what`, marks the
 * next row running and posts it, until the last row ends the scan with a fixed summary.
 * ResultHandler finishes a single-row action that the adapter's click callback starts through
 * startItem. Both handlers change the shared functionList, push it to the adapter and recompute
 * the score, using status 0 for idle, 1 for running and 2 for done.
 */
package com.zennora.duoduo.ui.home;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calsalix.basemvvm.base.MvvmActivity;
import com.zennora.duoduo.R;
import com.zennora.duoduo.adUtils.BannerAdLoader;
import com.zennora.duoduo.adUtils.RewardAdLoader;
import com.zennora.duoduo.bean.FunctionBean;
import com.zennora.duoduo.databinding.ActivityTestSafeBinding;
import com.zennora.duoduo.interceptors.AdLoadCallback;
import com.zennora.duoduo.utils.AdEcpmReporter;
import com.zennora.duoduo.utils.AppConfigStore;
import com.zennora.duoduo.utils.IpAddressUtil;
import com.zennora.duoduo.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Random;

public class TestSafeActivity  extends MvvmActivity<ActivityTestSafeBinding, TestSafeViewModel> {

    /**
     * Row order matters: the list index is the `msg.what` both handlers switch on and the position
     * the adapter switches on for labels.
     */
    public ArrayList<FunctionBean> functionList=new ArrayList<>();
    public TestSafeAdapter adapter;
    public BannerAdLoader bannerAd;

    public TestSafeActivity.ResultHandler resultHandler;
    public TestSafeActivity.ProgressHandler progressHandler;

    /**
     * Only ProgressHandler advances this index and nothing resets it, so the scan runs once while
     * the start button stays hidden.
     */
    public int currentIndex = 0; //当前检查的item index
    @Override
    public int getLayoutId() {
        return R.layout.activity_test_safe;
    }

    @Override
    public void initData() {
        // The flag is true only when the server config value is 0. It is read back unboxed at
        // adapter construction as the per-row toggle visibility.
        getViewModel().getProtectEnabled().setValue(AppConfigStore.getServerConfig(this).getValue() == 0);

        FunctionBean bean1=new FunctionBean();
        bean1.setResourceId(R.drawable.ic_safe_signal);
        bean1.setName("信号增强器");
        bean1.setStatus(0);
        functionList.add(bean1);

        FunctionBean bean2=new FunctionBean();
        bean2.setResourceId(R.drawable.ic_safe_device);
        bean2.setName("防蹭网扫描");
        bean2.setStatus(0);
        functionList.add(bean2);

        FunctionBean bean3=new FunctionBean();
        bean3.setResourceId(R.drawable.ic_safe_protect);
        bean3.setName("WiFi保镖");
        // This row starts as done when protection is already on, so it counts toward the score
        // before any scan.
        bean3.setStatus(AdEcpmReporter.isProtectEnabled(this)?2:0);
        functionList.add(bean3);

        FunctionBean bean4=new FunctionBean();
        bean4.setResourceId(R.drawable.ic_safe_hardware);
        bean4.setName("硬件优化");
        bean4.setStatus(0);
        functionList.add(bean4);

        FunctionBean bean5=new FunctionBean();
        bean5.setResourceId(R.drawable.ic_safe_speed);
        bean5.setName("网络测速");
        bean5.setStatus(0);
        functionList.add(bean5);

        // Must exist before any adapter click, because startItem posts to it.
        resultHandler=new ResultHandler(this);
        // Either a successful or a failed rewarded ad runs the item, so a missing ad never blocks
        // the action; closing the ad does nothing.
        adapter = new TestSafeAdapter(binding.rvCheck, functionList, getViewModel().getProtectEnabled().getValue(), new TestSafeAdapter.SafeItemClickListener() {
            @Override
            public void onSafeItemClick(int position) {
                //启动检测，先看广告
                new RewardAdLoader(TestSafeActivity.this).show(new AdLoadCallback() {
                    @Override
                    public void onAdClosed() {

                    }
                    @Override
                    public void error() {
                        startItem(position);
                    }

                    @Override
                    public void success() {
                        startItem(position);
                    }
                });
            }
        });

        // String concatenation turns a null address into the text "null".
        binding.tvIp.setText(IpAddressUtil.getIpAddress(this)+"");
        binding.rvCheck.setLayoutManager(new LinearLayoutManager(this));
        binding.rvCheck.setAdapter(adapter);
        // The list stays hidden until the start button's ad callback shows it.
        binding.rvCheck.setVisibility(View.GONE);

        //banner广告
        bannerAd = new BannerAdLoader(this);
        bannerAd.loadBanner(binding.flBanner,"YOUR_BANNER_AD_ID");

        //看完广告后开始逐项检测
        binding.btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new RewardAdLoader(TestSafeActivity.this).show(new AdLoadCallback() {
                    @Override
                    public void onAdClosed() {

                    }
                    @Override
                    public void error() {
                        // Same steps as the success branch. It marks row currentIndex (0 on the
                        // first run) as running and posts it to progressHandler, which initView
                        // must have created. The delay is nextInt(4) 0–3, plus 1, times 1000,
                        // giving 1000–4000 ms.
                        binding.rvCheck.setVisibility(View.VISIBLE);
                        binding.btnStart.setVisibility(View.GONE);
                        functionList.get(currentIndex).setStatus(1);
                        adapter.setNewData(functionList);
                        progressHandler.sendEmptyMessageDelayed(currentIndex,(new Random().nextInt(4)+1)*1000L);
                    }
                    @Override
                    public void success() {
                        binding.rvCheck.setVisibility(View.VISIBLE);
                        binding.btnStart.setVisibility(View.GONE);
                        functionList.get(currentIndex).setStatus(1);
                        adapter.setNewData(functionList);
                        progressHandler.sendEmptyMessageDelayed(currentIndex,(new Random().nextInt(4)+1)*1000L);
                    }
                });
            }
        });

    }

    @Override
    public void initView() {
        progressHandler=new TestSafeActivity.ProgressHandler(this);
    }

    /**
     * Posts with `what` equal to the position, and ResultHandler handles only 0–4. Unlike the
     * scan, it does not touch currentIndex.
     */
    public final void startItem(int position) {
        functionList.get(position).setStatus(1);
        adapter.setNewData(functionList);
        resultHandler.sendEmptyMessageDelayed(position,(new Random().nextInt(4)+1)*1000L);
    }

    /**
     * Handles one row's action result; `msg.what` selects the row, and every case rewrites that
     * row's content and status.
     */
    public class ResultHandler extends Handler{
        public WeakReference<Activity> activityRef;

        public ResultHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final Activity activity = activityRef.get();
            // Delayed messages can arrive after the screen is gone, so updates are dropped then.
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            switch (msg.what){
                case 0:
                    AppConfigStore.saveSignalBoostTime(activity,System.currentTimeMillis());
                    functionList.get(msg.what).setContent("已增强");
                    functionList.get(msg.what).setStatus(2);
                    break;

                case 1:
                    // The row goes back to idle, so its action row shows again.
                    ToastUtils.show(activity,"您还不是WIFI主人，暂无权限查看");
                    functionList.get(msg.what).setStatus(0);
                    break;

                case 2:
                    AppConfigStore.saveProtectTime(activity,System.currentTimeMillis());
                    functionList.get(msg.what).setContent("已开启");
                    functionList.get(msg.what).setStatus(2);
                    break;

                case 3:
                    // Stays idle (0), so this row's action remains available and it never adds to
                    // the score.
                    functionList.get(msg.what).setContent("已优化4项，可继续优化");
                    functionList.get(msg.what).setStatus(0);
                    break;

                case 4:
                    // The network type code selects the random range. For example, type 3 gives
                    // nextInt(200)+50, so 50–249 KB/s. Codes not listed fall to the last branch.
                    int networktype = IpAddressUtil.getNetworkType(activity);
                    String result="";
                    if(networktype==0){
                        result="无网络";
                    }else if(networktype==2){
                        // 200–999 B/s.
                        result=(new Random().nextInt(800) + 200)+"B/s";
                    }else if(networktype==3){
                        result=(new Random().nextInt(200) + 50)+"KB/s";
                    }else if(networktype==4){
                        // 500–699 KB/s.
                        result=(new Random().nextInt(200) + 500)+"KB/s";
                    }else if(networktype==6){
                        // Integer part 1–3 and fraction 0–99, not zero-padded, so a fraction of 5
                        // prints as "2.5MB/s".
                        result=(new Random().nextInt(3) + 1)+"."+(new Random().nextInt(100))+"MB/s";
                    }else{
                        // Integer part 2–3, same unpadded fraction.
                        result=(new Random().nextInt(2) + 2)+"."+(new Random().nextInt(100))+"MB/s";
                    }
                    functionList.get(msg.what).setContent(result);
                    functionList.get(msg.what).setStatus(2);
                    break;
            }
            //adapter更新item列表、score更新
            adapter.setNewData(functionList);
            refreshScore();
        }

    }

    /**
     * Drives the sequential scan. Each handled row queues the next one, so only one scan message
     * is pending at a time.
     */
    public class ProgressHandler extends Handler{
        public WeakReference<Activity> activityRef;

        public ProgressHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final Activity activity = activityRef.get();
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            switch (msg.what){
                case 0:
                    // The boost time is saved before isSignalBoosted is read. When not boosted,
                    // the text carries a random 0–59 percent.
                    AppConfigStore.saveSignalBoostTime(activity,System.currentTimeMillis());
                    functionList.get(msg.what).setContent((AdEcpmReporter.isSignalBoosted(activity)?"已增强":("未增强,当前"+new Random().nextInt(60))+"%"));
                    functionList.get(msg.what).setStatus(AdEcpmReporter.isSignalBoosted(activity)? 2 : 0 );
                    break;

                case 1:
                    // Shows 3 or 4 devices, and the row stays idle.
                    functionList.get(msg.what).setContent((new Random().nextInt(2)+3)+"台设备连接");
                    functionList.get(msg.what).setStatus(0);
                    break;

                case 2:
                    // Content and status both mirror the stored protection flag.
                    functionList.get(msg.what).setContent(AdEcpmReporter.isProtectEnabled(activity)?"已开启":"未开启");
                    functionList.get(msg.what).setStatus(AdEcpmReporter.isProtectEnabled(activity)? 2 : 0 );
                    break;

                case 3:
                    functionList.get(msg.what).setContent("4项待优化");
                    functionList.get(msg.what).setStatus(0);
                    break;

                case 4:
                    functionList.get(msg.what).setContent("待测速");
                    functionList.get(msg.what).setStatus(0);
                    break;
            }
            //adapter更新item列表、score更新、启动下一个
            adapter.setNewData(functionList);
            refreshScore();
            // With 5 rows, messages 0–3 each chain the next index, and message 4 fails this test
            // and writes the summary.
            if(currentIndex+1<functionList.size()){
                int index = ++currentIndex; //索引加1
                functionList.get(index).setStatus(1); //当前item，设置状态为加载中
                adapter.setNewData(functionList);
                progressHandler.sendEmptyMessageDelayed(currentIndex,(new Random().nextInt(4)+1)*1000L);
            }else{
                // The summary text is fixed and does not depend on the results.
                binding.tvSummary.setText("经过5项安全检测，网速不给力，建议优化项2个");
            }
        }
    }

    /**
     * Each done row is worth 20, so five rows cap the score at 100. For example, 3 rows with
     * status 2 show "60".
     */
    public final void refreshScore() {
        int finishCount=0;
        for(int i=0;i<functionList.size();i++){
            if(functionList.get(i).getStatus()==2){
                finishCount++;
            }
        }
        binding.tvScore.setText((finishCount*20)+"");
    }

    @Override
    public int getBindingVariable() {
        return 9; //ViewModel的绑定变量ID
    }

    @Override
    public TestSafeViewModel getViewModel() {
        return provideViewModel(TestSafeViewModel.class);
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }
}
