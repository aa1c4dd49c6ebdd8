/*
 * Declares the typed binding for the coins_guide layout. It exposes no views, only the coins
 * center view model that its implementation reads when the close control is clicked. inflate and
 * bind pass the layout id to ViewDataBinding, which builds the matching implementation, and the
 * overloads without a component use DataBindingUtil's default. Because the model is read at click
 * time, setting it later still affects every click after that.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel;

/**
 * Base for coins_guide, the closable card that explains how to earn coins.
 */
public abstract class CoinsGuideBinding extends ViewDataBinding {
  /**
   * The coins center view model; read by the binding expressions and the click callbacks.
   */
  @Bindable
  protected CoinsCenterViewModel mViewModel;

  /**
   * The implementation passes zero here, since it observes nothing.
   */
  protected CoinsGuideBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the model for the click handler and request a rebind.
   */
  public abstract void setViewModel(@Nullable CoinsCenterViewModel viewModel);

  @Nullable
  public CoinsCenterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CoinsGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates through the binding mapper, which checks the root tag and builds the Impl class.
   */
  @NonNull
  @Deprecated
  public static CoinsGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.coins_guide and, when attachToRoot is true, adds it to root before
    // returning the bound object.
    return ViewDataBinding.<CoinsGuideBinding>inflateInternal(inflater, R.layout.coins_guide, root, attachToRoot, component);
  }

  @NonNull
  public static CoinsGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoinsGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, layout params from a container are not applied to the root.
    return ViewDataBinding.<CoinsGuideBinding>inflateInternal(inflater, R.layout.coins_guide, null, false, component);
  }

  public static CoinsGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoinsGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated from coins_guide.
    return (CoinsGuideBinding)bind(component, view, R.layout.coins_guide);
  }
}
