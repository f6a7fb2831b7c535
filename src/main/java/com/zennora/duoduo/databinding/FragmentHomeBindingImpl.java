/*
 * Binds the home fragment to its view model. One observed boolean LiveData controls the visibility
 * of two views, and eight command fields become click handlers on nine views. The constructor
 * resolves twenty-eight slots, keeps five LinearLayouts locally, passes the rest to
 * FragmentHomeBinding by position and calls invalidateAll. Dirty bits 0x1 (network status
 * changed), 0x2 (view model replaced) and 0x4 (full invalidation) are set by the observer
 * callback, setViewModel and invalidateAll. executeBindings snapshots and clears these bits and
 * recomputes only the groups whose mask matches.
 */
package com.zennora.duoduo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.calsalix.basemvvm.binding.adapter.ViewBindingAdapters;
import com.calsalix.basemvvm.binding.command.ReplyCommand;

public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 12 to 27 are located by the view ids listed here, some written as plain integers.
        // Slots 0 to 11 are located by view tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131231157, 12);
        sViewsWithIds.put(com.zennora.duoduo.R.id.tv_placeholder, 13);
        sViewsWithIds.put(2131231001, 14);
        sViewsWithIds.put(2131232618, 15);
        sViewsWithIds.put(2131233031, 16);
        sViewsWithIds.put(2131231000, 17);
        sViewsWithIds.put(2131232121, 18);
        sViewsWithIds.put(2131231890, 19);
        sViewsWithIds.put(2131231194, 20);
        sViewsWithIds.put(com.zennora.duoduo.R.id.swipe_refresh_layout, 21);
        sViewsWithIds.put(com.zennora.duoduo.R.id.rv_content, 22);
        sViewsWithIds.put(2131231893, 23);
        sViewsWithIds.put(2131233050, 24);
        sViewsWithIds.put(2131232980, 25);
        sViewsWithIds.put(2131231909, 26);
        sViewsWithIds.put(2131233003, 27);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    @NonNull
    public final android.widget.LinearLayout mboundView2;
    @NonNull
    public final android.widget.LinearLayout mboundView3;
    @NonNull
    public final android.widget.LinearLayout mboundView4;
    @NonNull
    public final android.widget.LinearLayout mboundView5;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 28 slots cover indexes 0 through 27, all of which the constructor below reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    public FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observer slot count, since slot 0 holds the network status LiveData. The
        // cast order must match FragmentHomeBinding's parameters; for example, bindings[19] goes
        // to the bgView parameter and ends up in the layout field.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[24]
            );
        // Views that executeBindings writes to get their locating tags cleared once they are
        // stored in fields.
        this.cl.setTag(null);
        this.ivCourse.setTag(null);
        this.layoutClean.setTag(null);
        this.layoutProtect.setTag(null);
        this.layoutSpeedUp.setTag(null);
        this.antiTheftLayout.setTag(null);
        // Slots 1 to 5 have no field in FragmentHomeBinding, so they are kept here for the click
        // bindings in executeBindings.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.llBottomtool.setTag(null);
        setRootTag(root);
        // Runs after all view fields are assigned, because the rebind it requests reads them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone triggers a full rebind, because both masks tested later, 0x7 and
                // 0x6, include it.
                mDirtyFlags = 0x4L;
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
        // Only variable id 3 is accepted as the view model. Other ids return false.
        if (3 == variableId) {
            setViewModel((com.zennora.duoduo.ui.home.HomeFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zennora.duoduo.ui.home.HomeFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is part of both 0x7 and 0x6, so a new view model re-reads the network status
            // and all eight commands.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is in use. Any other slot returns false, and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNetworkStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelNetworkStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelNetworkStatus, int fieldId) {
        // Only fieldId 0 sets 0x1 and returns true to request a rebind. Bit 0x1 is tested only by
        // mask 0x7, so a status change leaves the click bindings untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so that a change made during this pass is kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.zennora.duoduo.ui.home.HomeFragmentViewModel viewModel = mViewModel;
        // viewModel.NetworkStatus.getValue()
        java.lang.Boolean viewModelNetworkStatusGetValue = null;
        // viewModel.requestPermissionWriteCommand
        ReplyCommand viewModelRequestPermissionWriteCommand = null;
        // viewModel.detectCommand
        ReplyCommand viewModelDetectCommand = null;
        int viewModelNetworkStatusGetValueViewVISIBLEViewGONE = 0;
        // viewModel.scanCommand
        ReplyCommand viewModelScanCommand = null;
        // viewModel.NetworkStatus
        LiveData<Boolean> viewModelNetworkStatus = null;
        // viewModel.antiTheftCommand
        ReplyCommand viewModelAntiTheftCommand = null;
        // viewModel.testSpeedCommand
        ReplyCommand viewModelTestSpeedCommand = null;
        // viewModel.cleanCommand
        ReplyCommand viewModelCleanCommand = null;
        // viewModel.protectCommand
        ReplyCommand viewModelProtectCommand = null;
        // viewModel.speedUpCommand
        ReplyCommand viewModelSpeedUpCommand = null;

        // Mask 0x7 covers a status change, a new view model or a full invalidation.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.NetworkStatus
                    viewModelNetworkStatus = viewModel.getNetworkStatus();
                }
                // Registration runs even when the LiveData is null, so slot 0 always tracks the
                // current view model's source.
                updateLiveDataRegistration(0, viewModelNetworkStatus);

                if (viewModelNetworkStatus != null) {
                    // read viewModel.NetworkStatus.getValue()
                    viewModelNetworkStatusGetValue = viewModelNetworkStatus.getValue();
                }

                // read ViewModel.NetworkStatus.getValue() ? View.VISIBLE : View.GONE
                viewModelNetworkStatusGetValueViewVISIBLEViewGONE = ((safeUnbox(viewModelNetworkStatusGetValue)) ? (View.VISIBLE) : (View.GONE));
            if((dirtyFlags & 0x7L) != 0) {
                if(safeUnbox(viewModelNetworkStatusGetValue)) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // Mask 0x6 leaves out the status bit, because the command fields are plain fields that
            // are not observed.
            if((dirtyFlags & 0x6L) != 0) {

                    // With a null view model all eight commands stay null, and null is bound to
                    // every clickable view.
                    if (viewModel != null) {
                        // read viewModel.requestPermissionWriteCommand
                        viewModelRequestPermissionWriteCommand = viewModel.requestPermissionWriteCommand;
                        // read viewModel.detectCommand
                        viewModelDetectCommand = viewModel.detectCommand;
                        // read viewModel.scanCommand
                        viewModelScanCommand = viewModel.scanCommand;
                        // read viewModel.antiTheftCommand
                        viewModelAntiTheftCommand = viewModel.antiTheftCommand;
                        // read viewModel.testSpeedCommand
                        viewModelTestSpeedCommand = viewModel.testSpeedCommand;
                        // read viewModel.cleanCommand
                        viewModelCleanCommand = viewModel.cleanCommand;
                        // read viewModel.protectCommand
                        viewModelProtectCommand = viewModel.protectCommand;
                        // read viewModel.speedUpCommand
                        viewModelSpeedUpCommand = viewModel.speedUpCommand;
                    }
            }
        }

        // Worked example: a network status of true makes ivCourse and llBottomtool VISIBLE. False,
        // null or no view model makes both GONE through safeUnbox.
        if ((dirtyFlags & 0x7L) != 0) {
            this.ivCourse.setVisibility(viewModelNetworkStatusGetValueViewVISIBLEViewGONE);
            this.llBottomtool.setVisibility(viewModelNetworkStatusGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapters.bindClickCommand(this.layoutClean, viewModelCleanCommand, false);
            ViewBindingAdapters.bindClickCommand(this.layoutProtect, viewModelProtectCommand, false);
            ViewBindingAdapters.bindClickCommand(this.layoutSpeedUp, viewModelSpeedUpCommand, false);
            ViewBindingAdapters.bindClickCommand(this.antiTheftLayout, viewModelAntiTheftCommand, false);
            // mboundView1 through mboundView5 receive the scan, test speed, request permission
            // write, detect and protect commands, in that order.
            ViewBindingAdapters.bindClickCommand(this.mboundView1, viewModelScanCommand, false);
            ViewBindingAdapters.bindClickCommand(this.mboundView2, viewModelTestSpeedCommand, false);
            ViewBindingAdapters.bindClickCommand(this.mboundView3, viewModelRequestPermissionWriteCommand, false);
            ViewBindingAdapters.bindClickCommand(this.mboundView4, viewModelDetectCommand, false);
            // protectCommand is also bound to layoutProtect above, so clicking either view runs
            // the same command.
            ViewBindingAdapters.bindClickCommand(this.mboundView5, viewModelProtectCommand, false);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
