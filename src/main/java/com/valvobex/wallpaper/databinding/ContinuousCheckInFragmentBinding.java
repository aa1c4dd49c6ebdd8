/*
 * Declares the check-in dialog's views, its ContinuousCheckInViewModel variable and the static
 * factories for the dialog layout. Ten views are exposed: the anim image views, the light and coin
 * images, the balance text, the fake coins entry frame and the day-tile list. The title, close and
 * check-in views stay private to the concrete class. Every inflate and bind path ends with
 * R.layout.continuous_check_in_fragment, and setViewmodel is left to the concrete class.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.ui.coins.ContinuousCheckInViewModel;

/**
 * Base for continuous_check_in_fragment, the full-screen 7-day check-in dialog with its coin
 * sprites.
 */
public abstract class ContinuousCheckInFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView anim2IV;

  @NonNull
  public final ImageView anim3IV;

  @NonNull
  public final ImageView anim4IV;

  @NonNull
  public final ImageView anim5IV;

  @NonNull
  public final ImageView animIV;

  @NonNull
  public final ImageView coinIV;

  @NonNull
  public final TextView coinsBalanceTV;

  /**
   * The one exposed view that has binding expressions; the concrete class feeds it both the task
   * list and the completed count.
   */
  @NonNull
  public final RecyclerView continuousCheckTasksRV;

  @NonNull
  public final FrameLayout fakeCoinsEntryLayout;

  @NonNull
  public final ImageView lightIV;

  /**
   * The dialog view model; read by the binding expressions and the click callbacks.
   */
  @Bindable
  protected ContinuousCheckInViewModel mViewmodel;

  /**
   * The concrete constructor casts each view from its bindings array and passes them in this fixed
   * order; swapping two arguments would put a view in the wrong field.
   */
  protected ContinuousCheckInFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView anim2IV, ImageView anim3IV, ImageView anim4IV, ImageView anim5IV, ImageView animIV, ImageView coinIV, TextView coinsBalanceTV, RecyclerView continuousCheckTasksRV, FrameLayout fakeCoinsEntryLayout, ImageView lightIV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anim2IV = anim2IV;
    this.anim3IV = anim3IV;
    this.anim4IV = anim4IV;
    this.anim5IV = anim5IV;
    this.animIV = animIV;
    this.coinIV = coinIV;
    this.coinsBalanceTV = coinsBalanceTV;
    this.continuousCheckTasksRV = continuousCheckTasksRV;
    this.fakeCoinsEntryLayout = fakeCoinsEntryLayout;
    this.lightIV = lightIV;
  }

  /**
   * The concrete class stores the view model, marks bit 0x10 and schedules a rebind; until a view
   * model is set, the click callbacks do nothing.
   */
  public abstract void setViewmodel(@Nullable ContinuousCheckInViewModel viewmodel);

  @Nullable
  public ContinuousCheckInViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ContinuousCheckInFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the DataBindingUtil default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates through the binding mapper, which checks the root tag and builds the Impl class.
   */
  @NonNull
  @Deprecated
  public static ContinuousCheckInFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContinuousCheckInFragmentBinding>inflateInternal(inflater, R.layout.continuous_check_in_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ContinuousCheckInFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the dialog root is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContinuousCheckInFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ContinuousCheckInFragmentBinding>inflateInternal(inflater, R.layout.continuous_check_in_fragment, null, false, component);
  }

  public static ContinuousCheckInFragmentBinding bind(@NonNull View view) {
    // The view must be the root of a view inflated from the dialog layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContinuousCheckInFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContinuousCheckInFragmentBinding)bind(component, view, R.layout.continuous_check_in_fragment);
  }
}
