/*
 * Describes the footer row shown while more items load. Subclasses name a layout and the ids of
 * three child views, and convert shows at most one of them according to loadMoreStatus. The status
 * is a plain int set from outside, and a value outside 1 to 4 leaves the views as they were. An
 * end view id of 0 means there is no end view, so it is never toggled and always counts as gone.
 */
package com.calsalix.basemvvm.adapter.quickadapter.loadmore;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.calsalix.basemvvm.adapter.quickadapter.holder.BaseViewHolder;

/**
 * 加载更多
 */
public abstract class LoadMoreView {
  // 1: default, 2: loading, 3: load failed, 4: load end
  public int loadMoreStatus = 1;
  /**
   * Read only through isLoadEndMoreGone, which ignores it when no end view exists.
   */
  public boolean loadEndMoreGone = false;

  @LayoutRes public abstract int getLayoutId();

  @IdRes public abstract int getLoadingViewId();

  @IdRes public abstract int getLoadFailViewId();

  @IdRes public abstract int getLoadEndViewId();

  public void convert(BaseViewHolder holder) {
    switch (loadMoreStatus) {
      case 2:
        setLoadingVisible(holder, true);
        setLoadFailVisible(holder, false);
        setLoadEndVisible(holder, false);
        break;
      case 3:
        setLoadingVisible(holder, false);
        setLoadFailVisible(holder, true);
        setLoadEndVisible(holder, false);
        break;
      case 4:
        setLoadingVisible(holder, false);
        setLoadFailVisible(holder, false);
        setLoadEndVisible(holder, true);
        break;
      case 1:
        setLoadingVisible(holder, false);
        setLoadFailVisible(holder, false);
        setLoadEndVisible(holder, false);
        break;
    }
  }

  public final void setLoadingVisible(BaseViewHolder holder, boolean visible) {
    holder.setVisible(getLoadingViewId(), visible);
  }

  public final void setLoadFailVisible(BaseViewHolder holder, boolean visible) {
    holder.setVisible(getLoadFailViewId(), visible);
  }

  public final void setLoadEndVisible(BaseViewHolder holder, boolean visible) {
    int loadEndViewId = getLoadEndViewId();
    if (loadEndViewId != 0) holder.setVisible(loadEndViewId, visible);
  }

  public void setLoadMoreStatus(int status) {
    this.loadMoreStatus = status;
  }

  public int getLoadMoreStatus() {
    return loadMoreStatus;
  }

  /** 没有自定义尾部视图时视为隐藏 */
  public final boolean isLoadEndMoreGone() {
    if (getLoadEndViewId() == 0) return true;
    return loadEndMoreGone;
  }
}
