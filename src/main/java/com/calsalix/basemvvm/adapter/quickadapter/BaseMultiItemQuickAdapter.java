/*
 * Supports lists whose items have different view types, each with its own layout and its own
 * ItemHolder class. When a row is created, the type from getItemType picks its layout. At bind
 * time, getHolderKey picks a cached ItemHolder within that type, one is made by reflection on
 * first use, and convert is handed to it. layoutResIds, itemViewHolderClasses and holderCache must
 * each hold an entry for every type the items report.
 */
package com.calsalix.basemvvm.adapter.quickadapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import com.calsalix.basemvvm.adapter.quickadapter.holder.BaseViewHolder;
import com.calsalix.basemvvm.adapter.quickadapter.holder.ItemHolder;

import java.lang.reflect.Constructor;
import java.util.Map;

public abstract class BaseMultiItemQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {


    public SparseArray<Integer> layoutResIds;
    public SparseArray<Class<? extends ItemHolder>> itemViewHolderClasses;

    //保存已经创建的ViewHolder,相同类型的Item避免重复创建,节省开销
    public Map<Integer, Map<String, ItemHolder>> holderCache;


    protected BaseMultiItemQuickAdapter() {
        super(null, 0, null);
    }

    @Override
    public K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, getLayoutId(viewType));
    }

    public final int getLayoutId(int viewType) {
        return layoutResIds.get(viewType);
    }


    @Override
    public void convert(K k, T t, int position, boolean payloadExist) {
        String key = getHolderKey(t);
        int itemType = k.getItemViewType();
        // Holders are cached per type and then per key, so items with the same key share one
        // holder instance.
        ItemHolder holder = holderCache.get(itemType).get(key);
        if (holder == null) {
            try {
                Class<? extends ItemHolder> holderClass = itemViewHolderClasses.get(itemType);
                // The first declared constructor is used and must take exactly this adapter as its
                // only argument.
                Constructor<?> holderConstructor = holderClass.getDeclaredConstructors()[0];
                holderConstructor.setAccessible(true);
                //内部类实例化方式
                holder = (ItemHolder) holderConstructor.newInstance(this);
                holderCache.get(itemType).put(key, holder);
            } catch (Exception e) {
                // On failure the error is only printed: holder stays null, this row is left
                // unbound, and creation is tried again on the next bind.
                e.printStackTrace();
            }
        }
        if (holder != null) {
            holder.convert(k, t, position,payloadExist);
        }
    }

    @Override
    public int getDefItemViewType(int position) {
        T item = data.get(position);
        return getItemType(item);
    }



    /*--------------abstract 抽象方法--------------*/

    /**
     * 获取Item对应的类型
     *
     * @param t item
     * @return
     */

    public abstract int getItemType(T t);

    /**
     * 获取相应类型Holder对应key
     *
     * @param t item
     * @return
     */

    public abstract String getHolderKey(T t);
}
