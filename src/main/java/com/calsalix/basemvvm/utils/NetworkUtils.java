package com.calsalix.basemvvm.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

    /**
     * 检查网络，如果网络不可用的话，弹窗提示
     * @param context
     * @return false : 网络不可用
     *         true : 网络正常
     */
    public static boolean checkNetworkAndToast(Context context){
        // The toast appears only when offline. The result is returned either way.
        boolean hasNetwork = isNetworkConnected(context);
        if (!hasNetwork){
            ToastUtils.showToast(context, "网络不给力哦！");
        }
        return hasNetwork;
    }

    /**
     * 检查网络是否连接
     * @param context 上下文
     * @return true 已连接
     *      false 未连接
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);//获得系统的网络连接服务
        if (cm != null) {
            // A network that is still connecting counts as available.
            NetworkInfo ni = cm.getActiveNetworkInfo();
            //判断网络是否可用
            return ni != null && ni.isConnectedOrConnecting();
        }
        // Without a connectivity service the device is treated as offline.
        return false;
    }
}
