/*
 * Builds a reward summary dialog from string resources, filling money and count into
 * reward_message. It shows itself at once, then resizes its window to a fraction of the display.
 */
package com.zennora.duoduo.dialog;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AlertDialog;

import com.zennora.duoduo.R;
import com.zennora.duoduo.interceptors.DialogActionListener;

/**
 * Shows the money a reward video earned and how many videos are left today; shown as soon as it
 * is created. widthRatio and heightRatio size the dialog as parts of the screen. Either button
 * closes it.
 */
public class RewardDialog extends AlertDialog {

    public RewardDialog(Context context, float widthRatio, float heightRatio, double money, int count,
                        DialogActionListener listener) {
        super(context);
        setMessage(context.getString(R.string.reward_message, money, count));
        setButton(BUTTON_POSITIVE, context.getString(R.string.dialog_watch_more), (dialog, which) -> listener.onConfirm());
        setButton(BUTTON_NEGATIVE, context.getString(R.string.dialog_close), (dialog, which) -> listener.onCancel());
        show();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The size is set after show(), once the dialog's window exists and is laid out. Example:
        // widthRatio 0.8 on a 1080-pixel-wide screen gives 864 pixels, with the int cast dropping
        // any fraction.
        getWindow().setLayout((int) (metrics.widthPixels * widthRatio), (int) (metrics.heightPixels * heightRatio));
    }
}
