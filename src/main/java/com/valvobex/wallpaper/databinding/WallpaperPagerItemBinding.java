/*
 * Declares the typed holder for the wallpaper_pager_item layout: five public view fields set by
 * the constructor, and two bindable variables, a WallpaperDetailViewModel and a Wallpaper. Their
 * setters are abstract, so the implementing class decides whether a change marks the binding
 * dirty; the getters just return the stored fields. The static inflate and bind overloads fill in
 * DataBindingUtil.getDefaultComponent() and end in inflateInternal or bind against
 * R.layout.wallpaper_pager_item, casting the result to this type.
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
import com.valvobex.wallpaper.data.model.Wallpaper;
import com.valvobex.wallpaper.ui.detail.WallpaperDetailViewModel;
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView;

public abstract class WallpaperPagerItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorTV;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MysteryWallpaperView mysteryView;

  @NonNull
  public final FrameLayout valueLayout;

  @NonNull
  public final TextView valueTV;

  @Bindable
  public WallpaperDetailViewModel mViewModel;

  @Bindable
  public Wallpaper mWallpaper;

  /**
   * Views arrive already cast by the subclass from its bindings array, in this parameter order
   * rather than slot order.
   */
  public WallpaperPagerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authorTV, ImageView imageView, MysteryWallpaperView mysteryView,
      FrameLayout valueLayout, TextView valueTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorTV = authorTV;
    this.imageView = imageView;
    this.mysteryView = mysteryView;
    this.valueLayout = valueLayout;
    this.valueTV = valueTV;
  }

  /**
   * Implementations store the value here. Whether a rebind is requested is up to them.
   */
  public abstract void setViewModel(@Nullable WallpaperDetailViewModel viewModel);

  @Nullable
  public WallpaperDetailViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setWallpaper(@Nullable Wallpaper wallpaper);

  @Nullable
  public Wallpaper getWallpaper() {
    return mWallpaper;
  }

  @NonNull
  public static WallpaperPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is non-null, the inflated card is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WallpaperPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static WallpaperPagerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WallpaperPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path converges here, so the layout id is fixed in one place per overload
    // family.
    return ViewDataBinding.<WallpaperPagerItemBinding>inflateInternal(inflater, R.layout.wallpaper_pager_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WallpaperPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Not attached and with no parent, so the layout's root layout params are not applied.
    return ViewDataBinding.<WallpaperPagerItemBinding>inflateInternal(inflater, R.layout.wallpaper_pager_item, null, false, component);
  }

  @Deprecated
  public static WallpaperPagerItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (WallpaperPagerItemBinding)bind(component, view, R.layout.wallpaper_pager_item);
  }
}
