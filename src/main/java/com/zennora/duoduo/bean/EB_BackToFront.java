/*
 * A plain event with one public flag, set by the constructor.
 */
package com.zennora.duoduo.bean;

/** EventBus event posted when the back-to-front splash has finished. */
public class EB_BackToFront {
    public boolean isBackToFront;

    public EB_BackToFront(boolean isBackToFront) {
        this.isBackToFront = isBackToFront;
    }
}
