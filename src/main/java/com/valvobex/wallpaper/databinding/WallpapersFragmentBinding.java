/*
 * Defines the typed handle for the wallpapers_fragment layout: two view references, the viewmodel
 * slot and static factories that either inflate that layout or attach to a view that already
 * exists. Every factory ends in ViewDataBinding.inflateInternal or bind keyed by
 * R.layout.wallpapers_fragment, which returns the concrete subclass, so callers only see this
 * abstract type. The shorter overloads just supply DataBindingUtil.getDefaultComponent().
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
import com.valvobex.wallpaper.ui.feed.WallpapersViewModel;

/**
 * Holds one feed tab (the wallpaper grid and its retry button) and its viewmodel variable.
 */
public abstract class WallpapersFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView retryBtn;

  @NonNull
  public final RecyclerView wallpapersRecyclerView;

  /**
   * Read back by getViewmodel; only setViewmodel in the subclass flags the change and requests a
   * rebind, so assigning this field alone changes nothing on screen.
   */
  @Bindable
  public WallpapersViewModel mViewmodel;

  /**
   * localFieldCount goes straight to ViewDataBinding; the subclass passes 3, one for each LiveData
   * it watches.
   */
  public WallpapersFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView retryBtn, RecyclerView wallpapersRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.retryBtn = retryBtn;
    this.wallpapersRecyclerView = wallpapersRecyclerView;
  }

  public abstract void setViewmodel(@Nullable WallpapersViewModel viewmodel);

  @Nullable
  public WallpapersViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static WallpapersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WallpapersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static WallpapersFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WallpapersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WallpapersFragmentBinding>inflateInternal(inflater, R.layout.wallpapers_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WallpapersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout_ attributes on the top view are ignored until the caller
    // adds it to a container.
    return ViewDataBinding.<WallpapersFragmentBinding>inflateInternal(inflater, R.layout.wallpapers_fragment, null, false, component);
  }

  @Deprecated
  public static WallpapersFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Gives typed access to a view already inflated from wallpapers_fragment instead of inflating
    // a new one.
    return (WallpapersFragmentBinding)bind(component, view, R.layout.wallpapers_fragment);
  }
}
