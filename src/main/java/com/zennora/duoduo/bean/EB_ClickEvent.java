/*
 * A plain event carrying two public flags, both set in the constructor and open to change
 * afterwards.
 */
package com.zennora.duoduo.bean;

/** EventBus event of a tap; clickFromAdd marks a tap that asks for a reward video. */
public class EB_ClickEvent {
    public boolean clickEvent;
    public boolean clickFromAdd;

    public EB_ClickEvent(boolean clickEvent, boolean clickFromAdd) {
        this.clickEvent = clickEvent;
        this.clickFromAdd = clickFromAdd;
    }
}
