package com.zennora.duoduo.utils;

import android.content.Context;

/** The app's toast: hands on to the library's shared toast. */
public class ToastUtils {

    /**
     * Hands the context and text unchanged to the base library's showToast, so both packages show
     * the same toast.
     */
    public static void show(Context context, String text) {
        com.calsalix.basemvvm.utils.ToastUtils.showToast(context, text);
    }
}
