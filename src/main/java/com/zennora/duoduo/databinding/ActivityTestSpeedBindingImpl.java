/*
 * Binds the speed test screen's layout to a view model, whose back command becomes the click
 * action on one view. The constructor resolves twenty view slots through mapBindings, keeps two of
 * them locally and hands the rest to the superclass, then calls invalidateAll so that the first
 * executeBindings pass runs. setViewModel and invalidateAll record pending work in mDirtyFlags and
 * request a rebind. executeBindings then snapshots and clears those flags and reapplies the click
 * binding when either bit is set. This layout observes no fields, so only a new view model or a
 * full invalidation causes a rebind.
 */
package com.zennora.duoduo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennora.duoduo.R;
import com.calsalix.basemvvm.base.BaseViewModel;
import com.calsalix.basemvvm.binding.adapter.ViewBindingAdapters;
import com.calsalix.basemvvm.binding.command.ReplyCommand;

public class ActivityTestSpeedBindingImpl extends ActivityTestSpeedBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps layout view ids to slot indexes in the bindings array. Slots 0 and 1 are not listed
        // here and are found through view tags instead, which gives twenty slots from 0 through
        // 19.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zennora.duoduo.R.id.ll_title_bar, 2);
        sViewsWithIds.put(com.zennora.duoduo.R.id.tv_title, 3);
        sViewsWithIds.put(com.zennora.duoduo.R.id.iv_needle, 4);
        sViewsWithIds.put(com.zennora.duoduo.R.id.iv_dial, 5);
        sViewsWithIds.put(com.zennora.duoduo.R.id.tv_content, 6);
        sViewsWithIds.put(com.zennora.duoduo.R.id.ll_result, 7);
        sViewsWithIds.put(com.zennora.duoduo.R.id.tv_speed, 8);
        sViewsWithIds.put(R.id.ll_download, 9);
        sViewsWithIds.put(com.zennora.duoduo.R.id.tv_download_label, 10);
        sViewsWithIds.put(com.zennora.duoduo.R.id.ll_network, 11);
        sViewsWithIds.put(com.zennora.duoduo.R.id.tv_unit, 12);
        sViewsWithIds.put(R.id.tv_status, 13);
        sViewsWithIds.put(R.id.tv_name, 14);
        sViewsWithIds.put(com.zennora.duoduo.R.id.tv_progress, 15);
        sViewsWithIds.put(com.zennora.duoduo.R.id.tv_size, 16);
        sViewsWithIds.put(com.zennora.duoduo.R.id.tv_time, 17);
        sViewsWithIds.put(R.id.progressBar, 18);
        sViewsWithIds.put(com.zennora.duoduo.R.id.tv_tip, 19);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.view.View contentView;

    public ActivityTestSpeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 20 covers every index from 0 to 19 that the constructor below reads from
        // the bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public ActivityTestSpeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view, since the view is now held
        // directly in a field.
        this.rootLayout.setTag(null);
        this.contentView = (android.view.View) bindings[1];
        this.contentView.setTag(null);
        // Links the root view to this binding object.
        setRootTag(root);
        // Runs only after every field is assigned, because the rebind it requests reads
        // contentView.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation. Plain assignment instead of OR is enough,
                // because 0x2 alone passes the 0x3 test in executeBindings and redoes everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 8, the view model, is accepted. Any other id returns false, so the
        // caller learns that this layout has no such variable.
        if (8 == variableId) {
            setViewModel((com.zennora.duoduo.ui.home.TestNetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zennora.duoduo.ui.home.TestNetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 records a view model change. The 0x3 mask in executeBindings picks it up
            // together with the invalidation bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every change returns false, because this layout registers no observed fields and nothing
        // external can mark it dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means that a flag set while bindings run is kept
            // for the next pass and not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        ReplyCommand viewModelBackCommand = null;
        BaseViewModel viewModel = mViewModel;

        // With a null view model, for example after setViewModel(null), the command stays null and
        // null is what gets bound as the click command.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            viewModelBackCommand = viewModel.backCommand;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapters.bindClickCommand(this.contentView, viewModelBackCommand, false);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
