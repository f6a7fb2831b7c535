/*
 * Declares the views of the main screen's layout and the bound MainActivityViewModel.
 * ActivityMainBindingImpl finds the views and passes them into this constructor, then keeps them
 * updated. Every view field is final and set once here, so the references stay fixed for the
 * binding's life, while mViewModel can be swapped.
 */
package com.zennora.duoduo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennora.duoduo.ui.MainActivityViewModel;

/**
 * Holds the main screen's view references and the bound view model. The Impl subclass supplies the
 * views from its bindings array.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

  // variables
  @Bindable
  public MainActivityViewModel mViewModel;
  @NonNull
  public final TextView btnWithdraw;
  @NonNull
  public final FrameLayout layFragment;
  @NonNull
  public final LinearLayout layTabBar;
  @NonNull
  public final TextView tabHome;
  @NonNull
  public final TextView tabMine;
  @NonNull
  public final TextView tabVideo;

  /**
   * _localFieldCount is how many observables the subclass watches. The Impl passes 1, for
   * pageState.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnWithdraw, FrameLayout layFragment, LinearLayout layTabBar, TextView tabHome,
      TextView tabMine, TextView tabVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWithdraw = btnWithdraw;
    this.layFragment = layFragment;
    this.layTabBar = layTabBar;
    this.tabHome = tabHome;
    this.tabMine = tabMine;
    this.tabVideo = tabVideo;
  }
}
