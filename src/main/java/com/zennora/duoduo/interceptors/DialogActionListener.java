/*
 * Receives a dialog's positive button as onConfirm and negative as onCancel.
 */
package com.zennora.duoduo.interceptors;

/**
 * The two buttons of the app's dialogs.
 */
public interface DialogActionListener {
    void onConfirm();

    void onCancel();
}
