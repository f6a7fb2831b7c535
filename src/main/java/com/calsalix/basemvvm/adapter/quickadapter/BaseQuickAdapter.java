/*
 * Adapts a List into RecyclerView rows. onCreateViewHolder inflates layoutResId into a
 * BaseViewHolder, and onBindViewHolder hands that holder and data.get(position) to the subclass's
 * convert. getItemCount follows data.size(). The list is held by reference, not copied, so changes
 * made to it from outside show only after a notify call; setNewData makes that call itself.
 */
package com.calsalix.basemvvm.adapter.quickadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calsalix.basemvvm.adapter.quickadapter.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds each item of data into a row inflated from layoutResId; subclasses fill the row in
 * convert.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public Context context;
    public int layoutResId;
    public List<T> data;

    public BaseQuickAdapter(RecyclerView recyclerView, int layoutResId, List<T> data) {
        // A null RecyclerView leaves context null; nothing here reads context, because rows
        // inflate from the parent's context instead.
        this.context = recyclerView == null ? null : recyclerView.getContext();
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    public abstract void convert(K holder, T item, int position, boolean isScrolling);

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not read, so every row uses layoutResId; attachToRoot false leaves adding
        // the row to RecyclerView.
        return (K) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        // isScrolling is always false on this path.
        convert(holder, data.get(position), position, false);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public List<T> getData() {
        return data;
    }

    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }
}
