/*
 * Supplies the library's load-more layout and its loading, failed and end view ids to
 * LoadMoreView, which switches them by status.
 */
package com.calsalix.basemvvm.adapter.quickadapter.loadmore;

import com.calsalix.basemvvm.R;

public final class DefaultLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.quick_view_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
