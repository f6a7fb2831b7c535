/*
 * A reward-video offer dialog that takes its message and two button labels from string resources.
 * It shows itself in the constructor, so creating it is enough to put it on screen.
 */
package com.zennora.duoduo.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.zennora.duoduo.R;
import com.zennora.duoduo.interceptors.DialogActionListener;

/**
 * Offers a reward video once; shown as soon as it is created. Either button closes it.
 */
public class BounceDialog extends AlertDialog {

    public BounceDialog(Context context, DialogActionListener listener) {
        super(context);
        setMessage(context.getString(R.string.bounce_message));
        // listener must be non-null; it is first used when a button is pressed.
        setButton(BUTTON_POSITIVE, context.getString(R.string.dialog_watch), (dialog, which) -> listener.onConfirm());
        setButton(BUTTON_NEGATIVE, context.getString(R.string.dialog_close), (dialog, which) -> listener.onCancel());
        show();
    }
}
