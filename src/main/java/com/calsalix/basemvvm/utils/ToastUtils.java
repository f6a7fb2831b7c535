package com.calsalix.basemvvm.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {

    /**
     * One shared toast is reused, so a new message replaces the one being shown. It is made with
     * the application context, so it holds no activity.
     */
    public static Toast toast;

    public static void showToast(Context context, String content) {
        if (context == null || TextUtils.isEmpty(content)) return;
        // Texts longer than 10 characters show long. For example, 11 characters use LENGTH_LONG
        // and 10 use LENGTH_SHORT.
        int duration = content.length() > 10 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), content, duration);
        } else {
            toast.setText(content);
            toast.setDuration(duration);
        }
        toast.show();
    }

}
