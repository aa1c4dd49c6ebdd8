/*
 * Declares the typed view holder for the wallpaper_item_mystery layout: three public view fields,
 * set once by the constructor, plus static factories. Each inflate or bind overload without a
 * component argument delegates to the overload that takes one, passing
 * DataBindingUtil.getDefaultComponent(). Those overloads inflate R.layout.wallpaper_item_mystery
 * through inflateInternal, or bind an existing view, and cast the result to this type. The layout
 * declares no variables, so there are no setters or getters.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvobex.wallpaper.R;

public abstract class WallpaperItemMysteryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnMysteryVerify;

  @NonNull
  public final AppCompatImageView ivMysteryGift;

  @NonNull
  public final AppCompatTextView tvMysteryTitle;

  public WallpaperItemMysteryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnMysteryVerify, AppCompatImageView ivMysteryGift,
      AppCompatTextView tvMysteryTitle) {
    // _localFieldCount is the number of observable fields the subclass tracks; the implementation
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMysteryVerify = btnMysteryVerify;
    this.ivMysteryGift = ivMysteryGift;
    this.tvMysteryTitle = tvMysteryTitle;
  }

  @NonNull
  public static WallpaperItemMysteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WallpaperItemMysteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static WallpaperItemMysteryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WallpaperItemMysteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated view is added to root; otherwise
    // root only supplies layout params.
    return ViewDataBinding.<WallpaperItemMysteryBinding>inflateInternal(inflater, R.layout.wallpaper_item_mystery, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WallpaperItemMysteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout's root layout params are not applied and the view is not
    // attached anywhere.
    return ViewDataBinding.<WallpaperItemMysteryBinding>inflateInternal(inflater, R.layout.wallpaper_item_mystery, null, false, component);
  }

  @Deprecated
  public static WallpaperItemMysteryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the wallpaper_item_mystery layout, because the lookup is made
    // against that layout id.
    return (WallpaperItemMysteryBinding)bind(component, view, R.layout.wallpaper_item_mystery);
  }
}
