/*
 * Declares the drawer_fragment binding surface: the drawerRV field and the viewmodel variable,
 * with static factories that all pass R.layout.drawer_fragment to ViewDataBinding, whose mapper
 * returns the concrete subclass. Callers inflate or bind here, then call setViewmodel on the
 * subclass, which schedules the list to be pushed into the adapter.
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

/**
 * Base binding of drawer_fragment: the drawer list. DrawerFragmentBindingImpl hands
 * DrawerViewModel.drawerItems to the list adapter.
 */
@SuppressWarnings("deprecation")
public abstract class DrawerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView drawerRV;

  @Bindable
  protected com.valvobex.wallpaper.ui.drawer.DrawerViewModel mViewmodel;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the subclass passes 1 for
   * drawerItems.
   */
  protected DrawerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView drawerRV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerRV = drawerRV;
  }

  public abstract void setViewmodel(@Nullable com.valvobex.wallpaper.ui.drawer.DrawerViewModel viewmodel);

  @Nullable
  public com.valvobex.wallpaper.ui.drawer.DrawerViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static DrawerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The shorter overloads pick up DataBindingUtil's default component, which stays null unless
    // the app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrawerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DrawerFragmentBinding>inflateInternal(inflater, R.layout.drawer_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DrawerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrawerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attach false: the caller gets the bound root detached and must add it to a
    // parent itself.
    return ViewDataBinding.<DrawerFragmentBinding>inflateInternal(inflater, R.layout.drawer_fragment, null, false, component);
  }

  public static DrawerFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DrawerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root inflated from drawer_fragment, since the layout id is what selects
    // the binding class behind this cast.
    return (DrawerFragmentBinding)bind(component, view, R.layout.drawer_fragment);
  }
}
