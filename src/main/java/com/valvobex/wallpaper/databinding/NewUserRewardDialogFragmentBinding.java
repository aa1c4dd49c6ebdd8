/*
 * Declares typed handles for the views of the new-user reward dialog layout and the view-model
 * variable it binds to. The binding logic itself lives in a generated subclass that implements
 * setViewmodel. Callers get an instance only through the static inflate or bind factories. Each
 * factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.new_user_reward_dialog_fragment, so that layout id is the only link between this class
 * and its XML. The view fields are final and filled once by the constructor, while mViewmodel
 * changes each time the subclass setter writes it.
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

import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.ui.coins.NewUserRewardViewModel;

/**
 * Base for new_user_reward_dialog_fragment, the full-screen welcome gift dialog.
 */
public abstract class NewUserRewardDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView boxIV;

  @NonNull
  public final ImageView coinIV;

  @NonNull
  public final TextView coinsBalanceTV;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final TextView countTV;

  @NonNull
  public final TextView ctaTV;

  @NonNull
  public final FrameLayout fakeCoinsEntryLayout;

  @NonNull
  public final View maskIV;

  @NonNull
  public final TextView titleTV;

  /**
   * Read by the claim button callback at the moment of the click.
   */
  @Bindable
  protected NewUserRewardViewModel mViewmodel;

  /**
   * Called only from the subclass, with views it has already found in the inflated tree.
   * _localFieldCount tells the base class how many observable slots to reserve for change
   * tracking. Five of the nine views are TextView, so if the order of arguments were swapped it
   * would still compile but attach handles to the wrong views.
   */
  protected NewUserRewardDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView boxIV, ImageView coinIV, TextView coinsBalanceTV, TextView contentTV, TextView countTV, TextView ctaTV, FrameLayout fakeCoinsEntryLayout, View maskIV, TextView titleTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boxIV = boxIV;
    this.coinIV = coinIV;
    this.coinsBalanceTV = coinsBalanceTV;
    this.contentTV = contentTV;
    this.countTV = countTV;
    this.ctaTV = ctaTV;
    this.fakeCoinsEntryLayout = fakeCoinsEntryLayout;
    this.maskIV = maskIV;
    this.titleTV = titleTV;
  }

  /**
   * Abstract here so callers can set the model without knowing the implementation type.
   * getViewmodel reads mViewmodel, so an implementation must write that field for the getter to
   * return the new value.
   */
  public abstract void setViewmodel(@Nullable NewUserRewardViewModel viewmodel);

  @Nullable
  public NewUserRewardViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Supplies DataBindingUtil's default component. With attachToRoot false, root only provides
   * layout parameters, and the caller must add the returned root view itself.
   */
  @NonNull
  public static NewUserRewardDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates through the binding mapper, which checks the root tag and builds the Impl class.
   */
  @NonNull
  @Deprecated
  public static NewUserRewardDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewUserRewardDialogFragmentBinding>inflateInternal(inflater, R.layout.new_user_reward_dialog_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root view gets no parent layout parameters
   * until it is added somewhere.
   */
  @NonNull
  public static NewUserRewardDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewUserRewardDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NewUserRewardDialogFragmentBinding>inflateInternal(inflater, R.layout.new_user_reward_dialog_fragment, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one, and passes on the
   * default component.
   */
  public static NewUserRewardDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id passed to bind decides which binding type is built, so this cast holds only for
   * views inflated from new_user_reward_dialog_fragment.
   */
  @Deprecated
  public static NewUserRewardDialogFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewUserRewardDialogFragmentBinding)bind(component, view, R.layout.new_user_reward_dialog_fragment);
  }
}
