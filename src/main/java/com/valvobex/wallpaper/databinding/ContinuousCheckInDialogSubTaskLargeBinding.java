/*
 * Declares the views and the task variable of the large day tile, together with the static ways to
 * obtain a binding for it. The inflate overloads take either a parent and an attach flag or
 * neither, and all of them end in inflateInternal with the tile's layout id. bind wraps a view
 * that was already inflated from that layout. The concrete binding supplies setTask and the
 * rebinding logic.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.data.model.coin.Task;

/**
 * Base for continuous_check_in_dialog_sub_task_large, the wide day-7 tile of the check-in
 * dialog.
 */
public abstract class ContinuousCheckInDialogSubTaskLargeBinding extends ViewDataBinding {
  /**
   * Views are looked up once when the binding is built and stay fixed for its lifetime; checkIV,
   * contentLayout and statusIV are found by id, the two text views by binding tag.
   */
  @NonNull
  public final ImageView checkIV;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView statusIV;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final TextView valueTV;

  /**
   * The day of the streak shown by this tile.
   */
  @Bindable
  protected Task mTask;

  /**
   * _localFieldCount sizes the table of observed fields in ViewDataBinding; the concrete class
   * passes 0 because the tile observes no LiveData.
   */
  protected ContinuousCheckInDialogSubTaskLargeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView checkIV, LinearLayout contentLayout, ImageView statusIV, TextView titleTV, TextView valueTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkIV = checkIV;
    this.contentLayout = contentLayout;
    this.statusIV = statusIV;
    this.titleTV = titleTV;
    this.valueTV = valueTV;
  }

  /**
   * The concrete class stores the task, marks it dirty and schedules a rebind, so the text views
   * update later, not inside this call.
   */
  public abstract void setTask(@Nullable Task task);

  @Nullable
  public Task getTask() {
    return mTask;
  }

  @NonNull
  public static ContinuousCheckInDialogSubTaskLargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates through the binding mapper, which checks the root tag and builds the Impl class.
   */
  @NonNull
  @Deprecated
  public static ContinuousCheckInDialogSubTaskLargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContinuousCheckInDialogSubTaskLargeBinding>inflateInternal(inflater, R.layout.continuous_check_in_dialog_sub_task_large, root, attachToRoot, component);
  }

  @NonNull
  public static ContinuousCheckInDialogSubTaskLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContinuousCheckInDialogSubTaskLargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ContinuousCheckInDialogSubTaskLargeBinding>inflateInternal(inflater, R.layout.continuous_check_in_dialog_sub_task_large, null, false, component);
  }

  public static ContinuousCheckInDialogSubTaskLargeBinding bind(@NonNull View view) {
    // The view must be the root of a view inflated from this tile's layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContinuousCheckInDialogSubTaskLargeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContinuousCheckInDialogSubTaskLargeBinding)bind(component, view, R.layout.continuous_check_in_dialog_sub_task_large);
  }
}
