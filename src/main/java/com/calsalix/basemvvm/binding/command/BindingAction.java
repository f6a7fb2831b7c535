/*
 * A no-argument, no-result action that ReplyCommand runs when executed.
 */
package com.calsalix.basemvvm.binding.command;

/**
 * 绑定的动作（行为）
 */
public interface BindingAction {
    void call();
}
