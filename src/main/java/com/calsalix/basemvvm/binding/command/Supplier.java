/*
 * Returns a value on demand; ReplyCommand uses it as its execution guard.
 */
package com.calsalix.basemvvm.binding.command;

/**
 * 返回值T的提供者
 */
public interface Supplier<T> {
    T call();
}
