/*
 * Keeps the layout's visibilities in step with three LiveData<Boolean> of
 * HardwareOptimizationViewModel. A change sets bits in mDirtyFlags and asks for a rebind.
 * executeBindings takes and clears the bits, then for each bit group re-reads, re-registers and
 * applies one LiveData, so unchanged groups are skipped.
 */
package com.zennora.duoduo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.zennora.duoduo.R;

/**
 * Binding for the hardware optimization screen: the view model's scanning, finished and optimized
 * LiveData show tvScanning, layoutResult with btnOptimize, and tvOptimized (VISIBLE when true, else GONE).
 */
public class ActivityHardwareGreatBindingImpl extends ActivityHardwareGreatBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 3 are the root and the bound views; 4 to 10 are views found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers match the bindings[] indexes the second constructor casts, e.g.
        // btn_optimize at 9 becomes btnOptimize.
        sViewsWithIds.put(R.id.lottie_scan, 4);
        sViewsWithIds.put(R.id.iv_item_1, 5);
        sViewsWithIds.put(R.id.iv_item_2, 6);
        sViewsWithIds.put(R.id.iv_item_3, 7);
        sViewsWithIds.put(R.id.iv_item_4, 8);
        sViewsWithIds.put(R.id.btn_optimize, 9);
        sViewsWithIds.put(R.id.fl_banner, 10);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityHardwareGreatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count, one per index 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivityHardwareGreatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed fields: local id 0 scanning, 1 finished, 2 optimized.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags that mapBindings used to find the bound views leaves those tags free
        // for other use.
        this.layoutResult.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvOptimized.setTag(null);
        this.tvScanning.setTag(null);
        // setRootTag lets DataBindingUtil.getBinding find this binding from root.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x10, so the first executeBindings
        // applies every group.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 scanning, 0x2 finished, 0x4 optimized changed, 0x8 view model
                // replaced, 0x10 full invalidation.
                mDirtyFlags = 0x10L;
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
        // Variable id 2 is the view model; any other id returns false and changes nothing.
        if (2 == variableId) {
            setViewModel((com.zennora.duoduo.ui.home.HardwareOptimizationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zennora.duoduo.ui.home.HardwareOptimizationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of all three masks in executeBindings, so a new view model, even a null
            // one, re-reads and re-registers every LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-value change (fieldId 0) of LiveData local id N marks bit 1 << N.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 3) {
            synchronized(this) {
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Because the flags are cleared under the lock, a change that arrives during binding
            // sets fresh bits and another rebind instead of being lost.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.zennora.duoduo.ui.home.HardwareOptimizationViewModel viewModel = mViewModel;
        // These start at 0, which is View.VISIBLE, but each is written to a view only under the
        // same mask that computed it.
        int viewModelScanningViewVISIBLEViewGONE = 0;
        int viewModelFinishedViewVISIBLEViewGONE = 0;
        int viewModelOptimizedViewVISIBLEViewGONE = 0;

        // 0x19 = 0x1 | 0x8 | 0x10: scanning changed, new view model or full invalidation.
        if ((dirtyFlags & 0x19L) != 0) {
            // updateLiveDataRegistration moves the observer for that local id to the current
            // LiveData, or drops it on null.
            LiveData<Boolean> viewModelScanning = viewModel != null ? viewModel.getScanning() : null;
            updateLiveDataRegistration(0, viewModelScanning);
            // safeUnbox turns a null value into false, so a missing view model or an unset
            // LiveData hides the view.
            viewModelScanningViewVISIBLEViewGONE = safeUnbox(viewModelScanning != null ? viewModelScanning.getValue() : null) ? View.VISIBLE : View.GONE;
        }
        // 0x1a = 0x2 | 0x8 | 0x10. Example: finished posts true, onFieldChange(1, …, 0) sets 0x2,
        // and only this group runs, showing layoutResult and btnOptimize.
        if ((dirtyFlags & 0x1aL) != 0) {
            LiveData<Boolean> viewModelFinished = viewModel != null ? viewModel.getFinished() : null;
            updateLiveDataRegistration(1, viewModelFinished);
            viewModelFinishedViewVISIBLEViewGONE = safeUnbox(viewModelFinished != null ? viewModelFinished.getValue() : null) ? View.VISIBLE : View.GONE;
        }
        // 0x1c = 0x4 | 0x8 | 0x10, the optimized group.
        if ((dirtyFlags & 0x1cL) != 0) {
            LiveData<Boolean> viewModelOptimized = viewModel != null ? viewModel.getOptimized() : null;
            updateLiveDataRegistration(2, viewModelOptimized);
            viewModelOptimizedViewVISIBLEViewGONE = safeUnbox(viewModelOptimized != null ? viewModelOptimized.getValue() : null) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.tvScanning.setVisibility(viewModelScanningViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.layoutResult.setVisibility(viewModelFinishedViewVISIBLEViewGONE);
            this.btnOptimize.setVisibility(viewModelFinishedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.tvOptimized.setVisibility(viewModelOptimizedViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
