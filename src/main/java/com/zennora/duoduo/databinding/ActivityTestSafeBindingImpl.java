/*
 * Maps the safety check screen's inflated views into a seven-slot array and hands them to
 * ActivityTestSafeBinding. Beyond that it only tracks a dirty flag, which executeBindings clears
 * without writing any view.
 */
package com.zennora.duoduo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennora.duoduo.R;

/**
 * Binding for the safety check screen. The layout binds no expression: the activity fills the
 * views itself, so the view model (variable 9) is only kept.
 */
public class ActivityTestSafeBindingImpl extends ActivityTestSafeBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_score, 1);
        sViewsWithIds.put(R.id.tv_ip, 2);
        sViewsWithIds.put(R.id.tv_summary, 3);
        sViewsWithIds.put(R.id.btn_start, 4);
        sViewsWithIds.put(R.id.rv_check, 5);
        sViewsWithIds.put(R.id.fl_banner, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityTestSafeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root LinearLayout, and 1 to 6 are the views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityTestSafeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's order, not slot order. For example, bindings[4] is
        // btnStart and is given first, while bindings[1] is tvScore and is given fifth.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves 0x2 set, so hasPendingBindings reports true until the first executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 9 is the only variable id this binding accepts.
        if (9 == variableId) {
            setViewModel((com.zennora.duoduo.ui.home.TestSafeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zennora.duoduo.ui.home.TestSafeViewModel ViewModel) {
        // Stores the reference without requesting a rebind, since nothing in the layout reads the
        // view model.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered (the super call passes 0), so every change is ignored.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is all a pass does, and it is what lets hasPendingBindings turn false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
