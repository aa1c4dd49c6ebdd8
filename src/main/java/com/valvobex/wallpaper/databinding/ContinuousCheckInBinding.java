/*
 * Declares the typed binding for the continuous_check_in layout. It exposes the title text view
 * and the task list, and holds the coins center view model for its implementation to bind.
 * Instances come from inflate or bind, which give the layout id to ViewDataBinding so the matching
 * implementation is built; the short overloads fill in DataBindingUtil's default component. It
 * uses the same CoinsCenterViewModel type as the coins center page and guide bindings, so one
 * model instance can serve all three.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel;

/**
 * Base for continuous_check_in, the 7-day check-in card of the coins center.
 */
public abstract class ContinuousCheckInBinding extends ViewDataBinding {
  @NonNull
  public final TextView continuousCheckInTitleTV;

  @NonNull
  public final RecyclerView continuousCheckTasksRV;

  /**
   * The coins center view model; read by the binding expressions and the click callbacks.
   */
  @Bindable
  protected CoinsCenterViewModel mViewModel;

  /**
   * Both views are found by the subclass while it maps the layout and are passed in non-null.
   * _localFieldCount is how many observable values the subclass tracks.
   */
  protected ContinuousCheckInBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView continuousCheckInTitleTV, RecyclerView continuousCheckTasksRV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continuousCheckInTitleTV = continuousCheckInTitleTV;
    this.continuousCheckTasksRV = continuousCheckTasksRV;
  }

  /**
   * Implementations store the model and schedule a rebind of the views that depend on it.
   */
  public abstract void setViewModel(@Nullable CoinsCenterViewModel viewModel);

  @Nullable
  public CoinsCenterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ContinuousCheckInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates through the binding mapper, which checks the root tag and builds the Impl class.
   */
  @NonNull
  @Deprecated
  public static ContinuousCheckInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.continuous_check_in, attaches it to root when asked, and returns the
    // binding for that layout id.
    return ViewDataBinding.<ContinuousCheckInBinding>inflateInternal(inflater, R.layout.continuous_check_in, root, attachToRoot, component);
  }

  @NonNull
  public static ContinuousCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContinuousCheckInBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, layout params from a container are not applied to the root.
    return ViewDataBinding.<ContinuousCheckInBinding>inflateInternal(inflater, R.layout.continuous_check_in, null, false, component);
  }

  public static ContinuousCheckInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContinuousCheckInBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated from continuous_check_in, without inflating again.
    return (ContinuousCheckInBinding)bind(component, view, R.layout.continuous_check_in);
  }
}
