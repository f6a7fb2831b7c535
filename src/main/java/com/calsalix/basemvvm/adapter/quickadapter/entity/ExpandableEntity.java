/*
 * Base for list items that keep their own expanded or collapsed flag.
 */
package com.calsalix.basemvvm.adapter.quickadapter.entity;

/**
 * 展开保存的boolean类型变量
 */
public abstract class ExpandableEntity<T> {
    public boolean expanded;
}
