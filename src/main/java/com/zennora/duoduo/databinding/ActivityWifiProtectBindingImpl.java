/*
 * Binds the network protection screen to a view model that exposes two boolean LiveData values and
 * a back command. Each LiveData is registered in its own observer slot, 0 for enabled and 1 for
 * status. A change to either one reaches onFieldChange, which sets that slot's dirty bit, while
 * setViewModel sets bit 0x4 and invalidateAll sets bit 0x8. executeBindings snapshots and clears
 * the bits and recomputes only the groups whose mask matches. It then switches visibility between
 * the enabled and disabled view groups, shows or hides two status views, and binds the back
 * command to a click.
 */
package com.zennora.duoduo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.calsalix.basemvvm.binding.adapter.ViewBindingAdapters;
import com.calsalix.basemvvm.binding.command.ReplyCommand;

public class ActivityWifiProtectBindingImpl extends ActivityWifiProtectBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 11 to 19 are found by these ids. Slots 0 to 10 are found through view tags, and
        // all twenty fit the size passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zennora.duoduo.R.id.ll_title_bar, 11);
        sViewsWithIds.put(com.zennora.duoduo.R.id.tv_title, 12);
        sViewsWithIds.put(com.zennora.duoduo.R.id.iv_guard_1, 13);
        sViewsWithIds.put(com.zennora.duoduo.R.id.iv_guard_2, 14);
        sViewsWithIds.put(com.zennora.duoduo.R.id.iv_guard_3, 15);
        sViewsWithIds.put(com.zennora.duoduo.R.id.tv_guard_desc, 16);
        sViewsWithIds.put(com.zennora.duoduo.R.id.iv_guard_4, 17);
        sViewsWithIds.put(com.zennora.duoduo.R.id.tv_guard_hint, 18);
        sViewsWithIds.put(com.zennora.duoduo.R.id.tv_guard_tip, 19);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.view.View contentView;
    @NonNull
    public final android.widget.ImageView protectIcon;

    public ActivityWifiProtectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public ActivityWifiProtectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observer slots, matching the two updateLiveDataRegistration slots
        // used in executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            );
        // Each view that executeBindings updates has its locating tag cleared once the superclass
        // has stored it in a field.
        this.ivEnabled.setTag(null);
        this.ivStatus.setTag(null);
        this.ivDisabled.setTag(null);
        this.lottieEnabled.setTag(null);
        this.layoutEnabled.setTag(null);
        this.layoutDisabled.setTag(null);
        this.layoutEnabledInfo.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentView = (android.view.View) bindings[1];
        this.contentView.setTag(null);
        this.protectIcon = (android.widget.ImageView) bindings[3];
        this.protectIcon.setTag(null);
        this.tvEnabled.setTag(null);
        setRootTag(root);
        // Called last, so that every view field is set before the first binding pass reads it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone triggers a full rebind, because every mask tested in
                // executeBindings (0xd, 0xe and 0xc) includes it.
                mDirtyFlags = 0x8L;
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
        // Only variable id 10 is accepted as the view model. Any other id returns false.
        if (10 == variableId) {
            setViewModel((com.zennora.duoduo.ui.home.WifiProtectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zennora.duoduo.ui.home.WifiProtectViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is part of all three group masks, so a new view model re-reads enabled,
            // status and the back command.
            mDirtyFlags |= 0x4L;
        }
        // Uses the same id 10, so observers of this binding see that the view model variable
        // changed.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the enabled LiveData and slot 1 the status LiveData, matching the
        // registrations in executeBindings. Any other slot returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true to request a rebind. Any other fieldId is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelStatus, int fieldId) {
        // Follows the same rule as the enabled handler but sets bit 0x2. Only the status mask 0xe
        // tests that bit, so a status change leaves the enabled views untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so that a change arriving during this pass sets a
            // fresh bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.zennora.duoduo.ui.home.WifiProtectViewModel viewModel = mViewModel;
        // viewModel.enabled
        LiveData<Boolean> viewModelEnabled = null;
        // viewModel.status
        LiveData<Boolean> viewModelStatus = null;
        // viewModel.enabled.getValue()
        java.lang.Boolean viewModelEnabledGetValue = null;
        // viewModel.status.getValue()
        java.lang.Boolean viewModelStatusGetValue = null;

        int viewModelStatusGetValueViewVISIBLEViewGONE = 0;
        boolean viewModelStatusGetValueUnboxViewModelStatusGetValue = false;
        boolean viewModelEnabledGetValueUnboxViewModelEnabledGetValue = false;
        // viewModel.backCommand
        ReplyCommand viewModelBackCommand = null;

        int viewModelEnabledGetValueViewVISIBLEViewGONE = 0;
        int viewModelEnabledGetValueViewGONEViewVISIBLE = 0;

        // Mask 0xf matches any of the four bits, and the inner masks split the work. 0xd means an
        // enabled change, a new view model or a full invalidation. 0xe means a status change plus
        // the same two. 0xc means only the last two.
        if ((dirtyFlags & 0xfL) != 0) {
            if((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.getEnabled();
                }
                // Registration runs even when viewModelEnabled is null, so slot 0 always follows
                // the current view model's enabled source and not an earlier one.
                updateLiveDataRegistration(0, viewModelEnabled);

                if (viewModelEnabled != null) {
                    // read viewModel.enabled.getValue()
                    viewModelEnabledGetValue = viewModelEnabled.getValue();
                }
                // safeUnbox turns a null Boolean into false, so a missing view model, a null
                // LiveData and an unset value all count as disabled.
                viewModelEnabledGetValueUnboxViewModelEnabledGetValue = safeUnbox(viewModelEnabledGetValue);

                if(viewModelEnabledGetValueUnboxViewModelEnabledGetValue) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
                    // read viewModel.enabled.getValue() ? View.VISIBLE : View.GONE
                    viewModelEnabledGetValueViewVISIBLEViewGONE = ((viewModelEnabledGetValueUnboxViewModelEnabledGetValue) ? (View.VISIBLE) : (View.GONE));
                    // read viewModel.enabled.getValue() ? View.GONE : View.VISIBLE
                    viewModelEnabledGetValueViewGONEViewVISIBLE = ((viewModelEnabledGetValueUnboxViewModelEnabledGetValue) ? (View.GONE) : (View.VISIBLE));
            }
            if((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.status
                        viewModelStatus = viewModel.getStatus();
                    }
                    // Slot 1 is registered the same way, so later changes to the status LiveData
                    // come back through onChangeViewModelStatus.
                    updateLiveDataRegistration(1, viewModelStatus);

                    if (viewModelStatus != null) {
                        // read viewModel.status.getValue()
                        viewModelStatusGetValue = viewModelStatus.getValue();
                    }
                    // A null status also counts as false, which hides both status views.
                    viewModelStatusGetValueUnboxViewModelStatusGetValue = safeUnbox(viewModelStatusGetValue);

                    if(viewModelStatusGetValueUnboxViewModelStatusGetValue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                        // read viewModel.status.getValue() ? View.VISIBLE : View.GONE
                        viewModelStatusGetValueViewVISIBLEViewGONE = ((viewModelStatusGetValueUnboxViewModelStatusGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            if((dirtyFlags & 0xcL) != 0) {
                    // backCommand is a plain field that is not observed, so it is re-read only
                    // when the view model is replaced or everything is invalidated.
                    if (viewModel != null) {
                        // read viewModel.backCommand
                        viewModelBackCommand = viewModel.backCommand;
                    }
            }
        }
        // Worked example: when enabled is true, ivEnabled, lottieEnabled, layoutEnabled,
        // layoutEnabledInfo and tvEnabled get VISIBLE, while ivDisabled and layoutDisabled get
        // GONE. When enabled is false or null the result is reversed, so only one of the two
        // groups shows at a time.
        if ((dirtyFlags & 0xdL) != 0) {
            this.ivEnabled.setVisibility(viewModelEnabledGetValueViewVISIBLEViewGONE);
            this.ivDisabled.setVisibility(viewModelEnabledGetValueViewGONEViewVISIBLE);
            this.lottieEnabled.setVisibility(viewModelEnabledGetValueViewVISIBLEViewGONE);
            this.layoutEnabled.setVisibility(viewModelEnabledGetValueViewVISIBLEViewGONE);
            this.layoutDisabled.setVisibility(viewModelEnabledGetValueViewGONEViewVISIBLE);
            this.layoutEnabledInfo.setVisibility(viewModelEnabledGetValueViewVISIBLEViewGONE);
            this.tvEnabled.setVisibility(viewModelEnabledGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Both status views share one computed value. When status is true, ivStatus and
            // protectIcon are VISIBLE. When it is false or null, both are GONE.
            this.ivStatus.setVisibility(viewModelStatusGetValueViewVISIBLEViewGONE);
            this.protectIcon.setVisibility(viewModelStatusGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Without a view model the command stays null, and null is what gets bound to
            // contentView.
            ViewBindingAdapters.bindClickCommand(this.contentView, viewModelBackCommand, false);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
