package com.calsalix.basemvvm.adapter.quickadapter.util;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

public class RecyclerViewUtils {

    /**
     * Enables or disables change animations when the item animator is a SimpleItemAnimator.
     */
    public static void setChangeAnimationsEnabled(RecyclerView recyclerView, boolean enabled) {

        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Any other animator type, or no animator at all, is left untouched. Only
        // SimpleItemAnimator has this switch.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(enabled);
        }
    }

}
