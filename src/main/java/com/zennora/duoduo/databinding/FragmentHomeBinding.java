/*
 * Holds the home fragment's view references and its view model variable for the binding subclass,
 * which supplies every view to the constructor in a fixed order. The constructor passes the
 * binding component, the root view and the observer slot count to ViewDataBinding, and it keeps a
 * subset of the views in public final fields.
 */
package com.zennora.duoduo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zennora.duoduo.ui.home.HomeFragmentViewModel;

public abstract class FragmentHomeBinding extends ViewDataBinding {

  // variables
  @Bindable
  public HomeFragmentViewModel mViewModel;
  @NonNull
  public final ConstraintLayout cl;
  @NonNull
  public final ImageView ivCourse;
  @NonNull
  public final RelativeLayout layout;
  @NonNull
  public final LinearLayout layout2;
  @NonNull
  public final RelativeLayout layoutClean;
  @NonNull
  public final LinearLayout layoutDetectWifi;
  @NonNull
  public final RelativeLayout layoutProtect;
  @NonNull
  public final RelativeLayout layoutSpeedUp;
  @NonNull
  public final RelativeLayout antiTheftLayout;
  @NonNull
  public final LinearLayout llBottomtool;
  @NonNull
  public final RecyclerView rvWifiList;
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;
  @NonNull
  public final TextView tvPlaceholder;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final TextView tvTitleTop;

  /**
   * Arguments are matched by position, so the subclass's cast list must follow exactly this order.
   * Swapping two views of the same type would bind the wrong view and raise no error.
   */
  public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cl, ConstraintLayout content3, ConstraintLayout anotherApp,
      ImageView ivWxGzh, ImageView ivCourse, ImageView ivWxTransmit,
      RelativeLayout bgView, LinearLayout layout2, RelativeLayout layoutClean,
      LinearLayout layoutDetectWifi, RelativeLayout layoutProtect,
      RelativeLayout layoutSpeedUp, RelativeLayout antiTheftLayout,
      LinearLayout layoutWifiState, RelativeLayout llBottom, LinearLayout llBottomtool,
      RecyclerView rvContent, SwipeRefreshLayout swipeRefreshLayout,
      TextView tvPlaceholder, TextView tvTitle, TextView tvTitleTop,
      TextView tvUp, TextView tvWifiname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cl = cl;
    this.ivCourse = ivCourse;
    // Field names differ from parameter names here: layout receives the view passed as bgView, and
    // rvWifiList below receives the view passed as rvContent.
    this.layout = bgView;
    this.layout2 = layout2;
    this.layoutClean = layoutClean;
    this.layoutDetectWifi = layoutDetectWifi;
    this.layoutProtect = layoutProtect;
    this.layoutSpeedUp = layoutSpeedUp;
    this.antiTheftLayout = antiTheftLayout;
    this.llBottomtool = llBottomtool;
    this.rvWifiList = rvContent;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvPlaceholder = tvPlaceholder;
    this.tvTitle = tvTitle;
    this.tvTitleTop = tvTitleTop;
  }
}
