/*
 * Declares the daily check-in card binding: two view fields, the bindable CoinsCenterViewModel,
 * and static factories for daily_check_in that return the library-built subclass. After inflating,
 * the caller sets the view model through setViewModel; getViewModel returns it, or null before
 * that. The subclass reads the view model both when binding and when the button is tapped.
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

import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel;

/**
 * Base for daily_check_in, the once-a-day check-in card of the coins center.
 */
public abstract class DailyCheckInBinding extends ViewDataBinding {
  @NonNull
  public final TextView checkInCta;

  @NonNull
  public final TextView titleTV;

  /**
   * The coins center view model; read by the binding expressions and the click callbacks.
   */
  @Bindable
  protected CoinsCenterViewModel mViewModel;

  /**
   * _localFieldCount is the number of LiveData or observable slots the subclass registers; the two
   * views arrive already resolved.
   */
  protected DailyCheckInBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView checkInCta, TextView titleTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkInCta = checkInCta;
    this.titleTV = titleTV;
  }

  /**
   * The implementation stores the model and schedules a rebind, so the enabled state follows on
   * the next pass while taps use the new model at once.
   */
  public abstract void setViewModel(@Nullable CoinsCenterViewModel viewModel);

  @Nullable
  public CoinsCenterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DailyCheckInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates through the binding mapper, which checks the root tag and builds the Impl class.
   */
  @NonNull
  @Deprecated
  public static DailyCheckInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DailyCheckInBinding>inflateInternal(inflater, R.layout.daily_check_in, root, attachToRoot, component);
  }

  @NonNull
  public static DailyCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DailyCheckInBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the root's layout_ attributes are not resolved against a
    // container.
    return ViewDataBinding.<DailyCheckInBinding>inflateInternal(inflater, R.layout.daily_check_in, null, false, component);
  }

  public static DailyCheckInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DailyCheckInBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the mapper which binding to build, so view must be the root of
    // daily_check_in.
    return (DailyCheckInBinding)bind(component, view, R.layout.daily_check_in);
  }
}
