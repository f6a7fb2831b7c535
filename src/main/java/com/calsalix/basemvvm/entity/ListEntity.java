/*
 * Holds a list of string items, stored as given to the constructor.
 */
package com.calsalix.basemvvm.entity;

import java.util.List;

public class ListEntity {
    public List<String> items;

    public ListEntity(boolean isNoLoadMore, List<String> items) {
        this.items = items;
    }
}
