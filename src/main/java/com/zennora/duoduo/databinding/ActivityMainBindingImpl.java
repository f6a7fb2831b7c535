/*
 * Keeps the main screen's tab bar in step with MainActivityViewModel. A dirty-flag word records
 * what changed, and executeBindings reads the flags once and redraws only the affected parts.
 * Changes reach the flags by three paths, each ending in a rebind request: setViewModel sets 0x2,
 * the pageState LiveData observer sets 0x1 through onFieldChange, and invalidateAll sets 0x4. The
 * views are looked up once in the constructor and never change.
 */
package com.zennora.duoduo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.calsalix.basemvvm.binding.adapter.ViewBindingAdapters;
import com.calsalix.basemvvm.binding.command.ReplyCommand;
import com.zennora.duoduo.R;

/**
 * Binding for the main screen. The three tabs run the view model's select commands and are
 * marked selected from pageState (0 home, 1 video, 2 mine).
 */
public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 6 are views found by id; slots 0 to 3 are the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnWithdraw, 4);
        sViewsWithIds.put(R.id.layFragment, 5);
        sViewsWithIds.put(R.id.layTabBar, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into 7 slots, one per tagged or id-listed view,
        // which the second constructor then casts in place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is a single observed field, local id 0, which is pageState.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 is the root LinearLayout. Clearing its tag and the tabs' tags removes the markers
        // mapBindings used to find them.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tabHome.setTag(null);
        this.tabMine.setTag(null);
        this.tabVideo.setTag(null);
        setRootTag(root);
        // The first pass runs even before a view model is set. With none, page reads as 0, so home
        // is marked selected.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 pageState changed, 0x2 view model replaced, 0x4 full
                // invalidation.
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
        // Returns false for ids it does not own, so a caller can tell an unknown variable from one
        // that was set.
        boolean variableSet = true;
        // 4 is the view model's variable id.
        if (4 == variableId) {
            setViewModel((com.zennora.duoduo.ui.MainActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zennora.duoduo.ui.MainActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 also falls inside executeBindings' 0x7 mask, so a new view model re-registers
            // the pageState observer as well as re-reading the commands.
            mDirtyFlags |= 0x2L;
        }
        // Lets observers of the @Bindable viewModel property learn of the swap before the rebind
        // is requested.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the only watched field, registered by updateLiveDataRegistration
                // in executeBindings.
                return onChangeViewModelPageState((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelPageState(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPageState, int fieldId) {
        // LiveData changes arrive with field id 0. Marking 0x1 redraws the selected tab but leaves
        // the click commands alone, and returning true tells the base class to schedule a rebind.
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
        // Flags are copied and cleared under the lock. A change that arrives while this pass runs
        // sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.zennora.duoduo.ui.MainActivityViewModel viewModel = mViewModel;
        // viewModel.pageState
        LiveData<Integer> viewModelPageState = null;
        // viewModel.pageState.getValue()
        java.lang.Integer viewModelPageStateGetValue = null;
        ReplyCommand viewModelSelectHomeCommand = null;
        ReplyCommand viewModelSelectVideoCommand = null;
        ReplyCommand viewModelSelectMineCommand = null;

        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.pageState
                    viewModelPageState = viewModel.getPageState();
                }
                // Called even when the view model is null. Passing null drops the observer of an
                // old pageState, so a replaced view model stops driving this screen.
                updateLiveDataRegistration(0, viewModelPageState);

                if (viewModelPageState != null) {
                    // read viewModel.pageState.getValue()
                    viewModelPageStateGetValue = viewModelPageState.getValue();
                }
            // The commands are re-read only for a new view model or full invalidation.
            if((dirtyFlags & 0x6L) != 0) {
                    if (viewModel != null) {
                        viewModelSelectHomeCommand = viewModel.selectHomeCommand;
                        viewModelSelectVideoCommand = viewModel.selectVideoCommand;
                        viewModelSelectMineCommand = viewModel.selectMineCommand;
                    }
            }
        }
        // Example: pageState 2 marks only tabMine selected. Any value other than 0, 1 or 2 leaves
        // all three tabs unselected.
        if ((dirtyFlags & 0x7L) != 0) {
            // A null page state unboxes to 0, which marks home.
            int page = safeUnbox(viewModelPageStateGetValue);
            ViewBindingAdapters.bindSelected(this.tabHome, page == 0);
            ViewBindingAdapters.bindSelected(this.tabVideo, page == 1);
            ViewBindingAdapters.bindSelected(this.tabMine, page == 2);
        }
        // A pageState change alone (flag 0x1) skips this, since the commands belong to the view
        // model and change only with it.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapters.bindClickCommand(this.tabHome, viewModelSelectHomeCommand, false);
            ViewBindingAdapters.bindClickCommand(this.tabVideo, viewModelSelectVideoCommand, false);
            ViewBindingAdapters.bindClickCommand(this.tabMine, viewModelSelectMineCommand, false);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
