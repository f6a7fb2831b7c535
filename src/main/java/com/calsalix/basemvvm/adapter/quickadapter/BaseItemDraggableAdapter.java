/*
 * Adds drag-to-reorder and swipe-to-remove support on top of BaseQuickAdapter. Binding puts a
 * stored long-click or touch listener on each ordinary row and tags the view with its holder, but
 * only once an ItemTouchHelper is set and dragging is enabled. The other methods are entry points
 * for touch handling code. They turn holder positions into data indices by subtracting the header
 * count, reorder or remove items in data, and notify the RecyclerView. They also forward each
 * event to the drag or swipe listener, but only when that listener exists and its flag is on.
 */
package com.calsalix.basemvvm.adapter.quickadapter;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.calsalix.basemvvm.R;
import com.calsalix.basemvvm.adapter.quickadapter.holder.BaseViewHolder;
import com.calsalix.basemvvm.adapter.quickadapter.listener.OnItemDragListener;
import com.calsalix.basemvvm.adapter.quickadapter.listener.OnItemSwipeListener;

import java.util.Collections;

public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    /**
     * Bound rows get a drag listener only while this is non-null and dragEnabled is true.
     */
    public ItemTouchHelper itemTouchHelper;
    public OnItemDragListener onItemDragListener;
    public OnItemSwipeListener onItemSwipeListener;

    public boolean dragEnabled;
    public boolean swipeEnabled;
    /**
     * Chooses longPressListener or touchListener for the view named by dragViewId; with dragViewId
     * 0 this flag is not read.
     */
    public boolean dragOnLongPress;
    /**
     * 0 means the whole item view acts as the drag handle.
     */
    public int dragViewId;

    public View.OnLongClickListener longPressListener;
    public View.OnTouchListener touchListener;

    protected BaseItemDraggableAdapter() {
        super(null, 0, null);
    }

    /**
     * 1）重写onBindViewHolder
     */
    @Override
    public void onBindViewHolder(K holder, int position) {
        super.onBindViewHolder(holder, position);
        int viewType = holder.getItemViewType();
        if (itemTouchHelper != null && dragEnabled) {
            // the adapter's special view types are not draggable
            if (viewType == 4098 ||
                    viewType == 4097 ||
                    viewType == 4100 ||
                    viewType == 4099) {
                return;
            }

            if (dragViewId != 0) {
                View dragView = holder.getView(dragViewId);
                // When no view is found for the id, the row gets no drag listener.
                if (dragView != null) {
                    // The holder is kept on the view under this tag key, so one shared listener
                    // that receives only the view can still reach its holder.
                    dragView.setTag(R.id.BaseQuickAdapter_viewholder_support, holder);
                    if (dragOnLongPress) {
                        dragView.setOnLongClickListener(longPressListener);
                    } else {
                        dragView.setOnTouchListener(touchListener);
                    }
                }
            } else {
                // Without a drag view id, only a long press on the whole row is wired, whatever
                // dragOnLongPress says.
                holder.itemView.setTag(R.id.BaseQuickAdapter_viewholder_support, holder);
                holder.itemView.setOnLongClickListener(longPressListener);
            }
        }
    }

    public int getViewHolderPosition(RecyclerView.ViewHolder viewHolder) {
        // Adapter positions count header rows and data indices do not: with one header, adapter
        // position 3 is data index 2.
        return viewHolder.getAdapterPosition() - getHeaderLayoutCount();
    }

    public boolean isItemSwipeEnabled() {
        return swipeEnabled;
    }


    /**
     * 2)监听重写方法
     */
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder) {
        if (onItemDragListener != null && dragEnabled) {
            onItemDragListener.onItemDragStart(viewHolder, getViewHolderPosition(viewHolder));
        }
    }

    public void moveItem(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = getViewHolderPosition(source);
        int to = getViewHolderPosition(target);
        // Adjacent swaps move one item and shift the items between by one step: from 1 to 3 swaps
        // (1,2) then (2,3), so old items 2 and 3 end at 1 and 2.
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(this.data, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(this.data, i, i - 1);
            }
        }

        // The notification uses adapter positions, while data was changed by data index.
        notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        if (onItemDragListener != null && dragEnabled) {
            onItemDragListener.onItemDragMoving(source, from, target, to);
        }
    }

    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder) {
        if (onItemDragListener != null && dragEnabled) {
            onItemDragListener.onItemDragEnd(viewHolder, getViewHolderPosition(viewHolder));
        }
    }

    public void onItemSwipeClear(RecyclerView.ViewHolder viewHolder) {
        if (onItemSwipeListener != null && swipeEnabled) {
            onItemSwipeListener.clearView(viewHolder, getViewHolderPosition(viewHolder));
        }
    }

    public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder) {
        if (onItemSwipeListener != null && swipeEnabled) {
            onItemSwipeListener.onItemSwipeStart(viewHolder, getViewHolderPosition(viewHolder));
        }
    }

    public void onItemSwiped(RecyclerView.ViewHolder viewHolder) {
        // The listener is told while the item is still in data, at its data index.
        if (onItemSwipeListener != null && swipeEnabled) {
            onItemSwipeListener.onItemSwiped(viewHolder, getViewHolderPosition(viewHolder));
        }
        // Removal happens even when swiping is off or no listener is set; only the callback
        // depends on them.
        int position = getViewHolderPosition(viewHolder);
        data.remove(position);
        notifyItemRemoved(viewHolder.getAdapterPosition());
    }

    public void onChildDraw(Canvas c,
                            RecyclerView.ViewHolder viewHolder,
                            float dX,
                            float dY,
                            boolean isCurrentlyActive) {
        // Only swipe listeners get this draw callback; nothing is forwarded for drags.
        if (onItemSwipeListener != null && swipeEnabled) {
            onItemSwipeListener.onItemSwipeMoving(c, viewHolder, dX, dY, isCurrentlyActive);
        }
    }

}
