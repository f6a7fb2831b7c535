/*
 * Draws a coloured status bar area for an activity. setupStatusBar makes the window lay content
 * under the system status bar and creates a plain view of the bar's height in the chosen colour.
 * Unless told otherwise, it attaches that view to the decor view and pushes the first content
 * child down by the same height. setColor and setLightMode later adjust that view and the window's
 * icon style, so setupStatusBar must run before setColor, which uses the view it creates. The
 * nested Builder carries the colour into the constructor.
 */
package com.tt.miniapp;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;

import com.tt.miniapp.util.ScreenUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarHelper {

    /**
     * Colour applied to the bar view when setupStatusBar creates it; setColor changes the view but
     * not this field.
     */
    public int color;

    public Activity activity;

    public View statusBarView;
    public View contentView;
    /**
     * Top padding of the content child before setupStatusBar added the bar height to it.
     */
    public int paddingTop = 0;

    @TargetApi(19)
    @SuppressWarnings("SameParameterValue")
    public static void setLightStatusBar(Window window, boolean dark) {
        // Below API 23 the method does nothing, including the reflective path below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flag;
            flag = window.getDecorView().getSystemUiVisibility();
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR asks the system for dark status bar icons, so dark
            // true means dark icons. The OR and AND-NOT keep all other visibility bits unchanged.
            if (dark) {
                flag = flag | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flag = flag & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(flag);
            if (ScreenUtils.isMiui()) {
                try {
                    Class<?> windowCls = window.getClass();
                    Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                    int darkModeFlag = field.getInt(layoutParams);
                    Method method = windowCls.getMethod("setExtraFlags", int.class, int.class);
                    // The flag is passed as the mask in both cases, with itself as the value when
                    // dark and 0 otherwise; any reflective failure is only printed.
                    method.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setupStatusBar(boolean needRealName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // This replaces all visibility flags, clearing any light status bar flag set earlier,
            // so setLightMode must come after setupStatusBar to take effect.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        int statusBarHeight = ScreenUtils.getStatusBarHeight(activity);
        View view = new View(activity);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
        view.setBackgroundColor(this.color);
        statusBarView = view;
        // When needRealName is true the bar view is created and coloured but never attached, and
        // no padding changes.
        if (!needRealName) {
            ViewGroup container = (ViewGroup) activity.getWindow().getDecorView();
            container.addView(statusBarView);
            ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content);
            contentView = (ViewGroup) rootView.getChildAt(0);
            if (contentView != null) {
                paddingTop = contentView.getPaddingTop();
                // Example: an original top padding of 8 px and a 72 px bar give 80 px, so the
                // content starts below the added bar view.
                contentView.setPadding(contentView.getPaddingLeft(), paddingTop + ScreenUtils.getStatusBarHeight(activity), contentView.getPaddingRight(), contentView.getPaddingBottom());
                statusBarView.setVisibility(View.VISIBLE);
            }
        }
    }

    public StatusBarHelper(Activity activity, Builder builder) {
        this.activity = activity;
        this.color = Builder.getColor(builder);
        Builder.isLightMode(builder);
        Builder.isTranslucent(builder);
    }

    @SuppressWarnings("WeakerAccess")
    public void setColor(@ColorInt int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarView.setBackgroundColor(color);
        }
    }

    @SuppressWarnings("WeakerAccess")
    public void setLightMode(boolean mode) {
        setLightStatusBar(activity.getWindow(), mode);
    }

    public static class Builder {
        public int color;
        public boolean lightMode;
        public boolean translucent;

        public Builder() {
            color = Color.WHITE;
            /**
             * 日间模式默认黑字白底
             */
            lightMode = true;
            translucent = true;
        }

        public static int getColor(Builder builder) {
            return builder.color;
        }

        public static boolean isLightMode(Builder builder) {
            return builder.lightMode;
        }

        public static boolean isTranslucent(Builder builder) {
            return builder.translucent;
        }

        public Builder setColor(@ColorInt int color) {
            this.color = color;
            return this;
        }

        public Builder setLightMode(boolean flag) {
            this.lightMode = flag;
            return this;
        }
    }
}
