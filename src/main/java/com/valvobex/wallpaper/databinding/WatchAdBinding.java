/*
 * Gives typed access to the watch_ad card: four views captured at construction and a
 * CoinsCenterViewModel slot that only subclasses write directly, with setViewModel as the public
 * way in. The inflate and bind factories all resolve to ViewDataBinding calls keyed by
 * R.layout.watch_ad. The overloads without a component pass DataBindingUtil.getDefaultComponent().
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
import com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel;

/**
 * Base for watch_ad, the coins center card that pays coins for a rewarded video.
 */
public abstract class WatchAdBinding extends ViewDataBinding {
  @NonNull
  public final TextView adCta;

  @NonNull
  public final ImageView adIV;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final FrameLayout watchAd;

  /**
   * The coins center view model; read by the binding expressions and the click callbacks.
   */
  @Bindable
  protected CoinsCenterViewModel mViewModel;

  /**
   * The local field count tells the base class how many observable fields the subclass may watch;
   * the four views are taken as found in the inflated tree and are never reassigned.
   */
  protected WatchAdBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView adCta, ImageView adIV, TextView titleTV, FrameLayout watchAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adCta = adCta;
    this.adIV = adIV;
    this.titleTV = titleTV;
    this.watchAd = watchAd;
  }

  public abstract void setViewModel(@Nullable CoinsCenterViewModel viewModel);

  @Nullable
  public CoinsCenterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WatchAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the card is added to root at once; with false, root is only used to
    // resolve its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates through the binding mapper, which checks the root tag and builds the Impl class.
   */
  @NonNull
  @Deprecated
  public static WatchAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WatchAdBinding>inflateInternal(inflater, R.layout.watch_ad, root, attachToRoot, component);
  }

  @NonNull
  public static WatchAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WatchAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the card's top-level layout_ attributes are ignored until the caller
    // attaches it somewhere.
    return ViewDataBinding.<WatchAdBinding>inflateInternal(inflater, R.layout.watch_ad, null, false, component);
  }

  public static WatchAdBinding bind(@NonNull View view) {
    // Works on a view already inflated from watch_ad, rather than creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WatchAdBinding bind(@NonNull View view, @Nullable Object component) {
    return (WatchAdBinding)bind(component, view, R.layout.watch_ad);
  }
}
