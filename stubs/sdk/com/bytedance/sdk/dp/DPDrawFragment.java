package com.bytedance.sdk.dp;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the content SDK's draw widget (the SDK is not served here): a plain Fragment whose view is a
 * FrameLayout holding a FrameLayout with two children, a ViewPager of PAGES plain pages ("视频 1"...) and a
 * bottom tab bar. Each page change is reported to the listener's onDPPageChange.
 */
public class DPDrawFragment extends Fragment implements IDPWidget {

    public static final int PAGES = 3;

    public DPWidgetDrawParams params;
    public ViewPager pager;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        // A ViewPager swipes sideways, while the real draw feed scrolls its videos vertically.
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup parent, int position) {
                TextView page = new TextView(context);
                page.setText("视频 " + (position + 1));
                page.setTextSize(28);
                page.setTextColor(Color.WHITE);
                page.setBackgroundColor(Color.BLACK);
                page.setGravity(Gravity.CENTER);
                parent.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup parent, int position, @NonNull Object object) {
                parent.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (params != null && params.listener != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("index", position);
                    params.listener.onDPPageChange(position, map);
                }
            }
        });
        TextView tabBar = new TextView(context);
        tabBar.setText("推荐    关注    我的");
        tabBar.setTextColor(Color.WHITE);
        tabBar.setBackgroundColor(Color.DKGRAY);
        tabBar.setGravity(Gravity.CENTER);
        int barHeight = (int) (48 * context.getResources().getDisplayMetrics().density);

        FrameLayout feed = new FrameLayout(context);
        feed.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        feed.addView(tabBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight,
                Gravity.BOTTOM));
        FrameLayout root = new FrameLayout(context);
        root.addView(feed);
        return root;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }
}
