/*
 * Subclasses only answer the abstract getters. onCreate calls each of them once, in the order
 * window flags, layout, view model, then the two init hooks, so a subclass may already use binding
 * in initView.
 */
package com.calsalix.basemvvm.base;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

/**
 * Inflates getLayoutId through data binding, binds getViewModel to getBindingVariable and closes
 * the screen when the view model's backCommand runs. Then initView and initData run.
 */
public abstract class MvvmActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {

    public V binding;

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initView();

    public abstract int getBindingVariable();

    public abstract VM getViewModel();

    public abstract boolean isFullScreen();

    /**
     * The factory is built with this activity's Application: the shared
     * AndroidViewModelFactory.getInstance keeps the first Application it saw, which under
     * Robolectric is an earlier test's.
     */
    public <T extends BaseViewModel> T provideViewModel(Class<T> modelClass) {
        // A ViewModelProvider keyed to this activity returns the same instance across recreation
        // such as rotation; the factory needs modelClass to have a public constructor taking an
        // Application.
        return new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication())).get(modelClass);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFullScreen()) {
            // Window flags go on before setContentView so the first layout already has no status
            // bar.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // Needed so LiveData used in the layout updates the views.
        binding.setLifecycleOwner(this);
        VM viewModel = getViewModel();
        binding.setVariable(getBindingVariable(), viewModel);
        viewModel.closeEvent.observe(this, close -> {
            if (close) {
                finish();
            }
        });
        initView();
        initData();
    }
}
