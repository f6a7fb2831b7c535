/*
 * Hosts a DPSdk draw video feed as a child fragment. The feed is built once, either when the view
 * is created with the SDK already initialised or when a visible PageChangeEvent arrives on
 * AppEventBus after the view exists; drawStarted keeps it to one build. Visibility hints and
 * hidden changes are passed on to the feed's fragment once that fragment exists. Page changes in
 * the feed walk its view tree and hide the second child of its FrameLayouts, until something has
 * been hidden.
 */
package com.zennora.duoduo.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.zennora.duoduo.R;
import com.zennora.duoduo.adUtils.DrawWidgetFactory;
import com.zennora.duoduo.adUtils.bus.AppEventBus;
import com.zennora.duoduo.adUtils.bus.BusEvent;
import com.zennora.duoduo.adUtils.bus.BusEventListener;
import com.zennora.duoduo.adUtils.bus.event.PageChangeEvent;

import java.util.Map;

public class VideoFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_with_draw_widget, null);
        unbinder = ButterKnife.bind(this, view);
        AppEventBus.getInstance().register(busEventListener);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        AppEventBus.getInstance().unregister(busEventListener);
    }

    public BusEventListener busEventListener = new BusEventListener() {
        @Override
        public void onEvent(BusEvent busEvent) {
            // Only a visible PageChangeEvent counts, and only after onViewCreated; the guard in
            // startDraw makes repeated events harmless.
            if (busEvent instanceof PageChangeEvent) {
                PageChangeEvent pageChangeEvent = (PageChangeEvent) busEvent;
                if (pageChangeEvent.visible) {
                    if (viewReady) {
                        startDraw();
                    }
                }
            }
        }
    };
    public Unbinder unbinder;
    public IDPWidget drawWidget;
    public boolean viewReady = false;
    /**
     * One-shot guard: set on the first startDraw and not cleared in this class, so the widget and
     * its child fragment are built once per fragment instance.
     */
    public boolean drawStarted = false;

    /**
     * Fragment标记为可见或不可见时，会回调此Callback
     *
     * @param isVisibleToUser true可见， false不可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before the widget is built are dropped, not replayed later.
        if (drawWidget != null && viewReady) {
            drawWidget.getFragment().setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (drawWidget != null && viewReady) {
            drawWidget.getFragment().onHiddenChanged(hidden);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewReady = true;
        // If the SDK isn't ready at this point, the feed waits for a visible PageChangeEvent.
        if (DPSdk.isInitSuccess()) {
            System.out.println("DPSDK 初始化成功");
            startDraw();
        } else {
            System.out.println("DPSDK 初始化失败");
        }
    }

    public final void startDraw() {
        if (drawStarted) {
            return;
        }
        drawStarted = true;
        initDrawWidget();
    }

    /**
     * Set once hideChildViews hides a view; until then, every page change in the feed walks the
     * view tree again.
     */
    public boolean tabBarHidden = false;

    /**
     * 获取 draw widget
     */
    public final void initDrawWidget() {
        // The ad ids and numeric options go to the SDK as given; of the listener callbacks, only
        // onDPPageChange does anything beyond logging and calling super.
        DPWidgetDrawParams adParams = DPWidgetDrawParams.obtain()
                .liveAdCodeId("947474066")
                .liveNativeAdCodeId("947474068")
                .adOffset(1)
                .drawChannelType(2)
                .hideClose(true, null)
                .listener(new IDPDrawListener() {
                    @Override
                    public void onDPRefreshFinish() {
                        super.onDPRefreshFinish();
                        System.out.println("切换视频onDPRefreshFinish");

                    }

                    @Override
                    public void onDPVideoPlay(Map<String, Object> map) {
                        super.onDPVideoPlay(map);
                    }

                    @Override
                    public void onDPVideoPause(Map<String, Object> map) {
                        super.onDPVideoPause(map);
                    }

                    @Override
                    public void onDPPageChange(int position, Map<String, Object> map) {
                        super.onDPPageChange(position, map);
                        System.out.println("切换视频" + position);
                        if (!tabBarHidden) {
                            hideTabBar();
                        }
                    }
                });
        // These are set on the params after obtain and before the widget is built from them, so
        // they take effect with the rest.
        adParams.mSearchLayoutTopMargin = -50;
        adParams.hideFollow(true);
        adParams.hideChannelName(true);
        //获取draw视频
        drawWidget = DrawWidgetFactory.getInstance().createDrawWidget(adParams);
        // The feed's fragment goes into the drawFragment container, tagged with its class name,
        // only if it has not been added yet.
        if (!(drawWidget.getFragment().isAdded())) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.drawFragment, drawWidget.getFragment(),
                            drawWidget.getFragment().getClass().getSimpleName())
                    .commit();
        }
    }

    /**
     * The feed fragment's view may be null; hideChildViews then returns at once.
     */
    public final void hideTabBar() {
        //看视频时隐藏底边的导航栏
        hideChildViews((ViewGroup) drawWidget.getFragment().getView());
    }

    /**
     * 递归查找子 View，跳过 ViewPager，隐藏 FrameLayout 的第二个子 View
     *
     * @param viewGroup
     */
    public final void hideChildViews(ViewGroup viewGroup) {
        if (viewGroup == null || viewGroup.getChildCount() == 0) {
            return;
        }

        // Depth-first over the children, skipping each ViewPager along with its subtree. A
        // FrameLayout with two or more children has the child at index 1 set to GONE; for example,
        // a FrameLayout holding a video layer and a bar keeps the video and hides the bar. Every
        // other child is then cast to ViewGroup and searched; a plain View fails the cast, and the
        // catch logs it and moves on to the next child.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            try {
                View view = viewGroup.getChildAt(i);
                if (!(view instanceof ViewPager)) {
                    if (view instanceof FrameLayout) {
                        FrameLayout frameLayout = (FrameLayout) view;
                        if (frameLayout.getChildCount() > 1) {
                            frameLayout.getChildAt(1).setVisibility(View.GONE);
                            tabBarHidden = true;
                        }

                    }
                    ViewGroup childGroup = (ViewGroup) viewGroup.getChildAt(i);
                    if (childGroup.getChildCount() > 0) {
                        hideChildViews(childGroup);
                    }
                }
            } catch (Exception e) {
                System.out.println("id=====" + e);
            }
        }
    }


}
