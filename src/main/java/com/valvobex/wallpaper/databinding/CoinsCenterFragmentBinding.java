/*
 * Declares the typed binding for the coins_center_fragment layout. It exposes the card list view
 * and holds the coins center view model, which a concrete subclass pushes into the views. Callers
 * get an instance from inflate or bind, which pass the layout id to ViewDataBinding so the
 * matching implementation is built. The overloads without a component pass DataBindingUtil's
 * default component. Until setViewModel is called, the list and the balance show no view model
 * data.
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
import androidx.recyclerview.widget.RecyclerView;

import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel;

/**
 * Base for coins_center_fragment: the balance header and the list of coin cards.
 */
public abstract class CoinsCenterFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The coins center view model; read by the binding expressions and the click callbacks.
   */
  @Bindable
  protected CoinsCenterViewModel mViewModel;

  /**
   * _localFieldCount is how many observable values the subclass tracks. The list view is found by
   * the subclass while it maps the layout, then handed up here so it can be public and non-null.
   */
  protected CoinsCenterFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind. Passing null clears the
   * list and the text on the next pass.
   */
  public abstract void setViewModel(@Nullable CoinsCenterViewModel viewModel);

  @Nullable
  public CoinsCenterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CoinsCenterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates through the binding mapper, which checks the root tag and builds the Impl class.
   */
  @NonNull
  @Deprecated
  public static CoinsCenterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.coins_center_fragment, adds it to root when attachToRoot
    // is true, and returns the binding registered for that layout id.
    return ViewDataBinding.<CoinsCenterFragmentBinding>inflateInternal(inflater, R.layout.coins_center_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CoinsCenterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoinsCenterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, layout params from a container are not applied to the root.
    return ViewDataBinding.<CoinsCenterFragmentBinding>inflateInternal(inflater, R.layout.coins_center_fragment, null, false, component);
  }

  public static CoinsCenterFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoinsCenterFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view that is already inflated from this layout, without inflating again.
    return (CoinsCenterFragmentBinding)bind(component, view, R.layout.coins_center_fragment);
  }
}
