/*
 * Declares the binding surface of the mystery_wallpapger_view_layout overlay: four views plus two
 * variables, a WallpaperDetailViewModel and a Wallpaper. The setters are abstract, so storing a
 * variable and scheduling a rebind is left to the subclass the layout id selects; the getters only
 * return the stored fields. All factories pass R.layout.mystery_wallpapger_view_layout to
 * ViewDataBinding.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.data.model.Wallpaper;
import com.valvobex.wallpaper.ui.detail.WallpaperDetailViewModel;

/**
 * Holds the mystery gift overlay of a detail page and its view model and wallpaper variables.
 */
public abstract class MysteryWallpapgerViewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnMysteryVerify;

  @NonNull
  public final AppCompatImageView ivMysteryGift;

  @NonNull
  public final ProgressBar mysteryUnlockLoading;

  @NonNull
  public final AppCompatTextView tvMysteryTitle;

  @Bindable
  public WallpaperDetailViewModel mViewModel;

  /**
   * Same rule as mViewModel: getWallpaper returns the last value stored here, and it is null until
   * one is.
   */
  @Bindable
  public Wallpaper mWallpaper;

  /**
   * Views are assigned positionally, so the caller must pass the two AppCompatTextViews in exactly
   * this order or each field holds the other's view.
   */
  public MysteryWallpapgerViewLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView btnMysteryVerify, AppCompatImageView ivMysteryGift,
      ProgressBar mysteryUnlockLoading, AppCompatTextView tvMysteryTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMysteryVerify = btnMysteryVerify;
    this.ivMysteryGift = ivMysteryGift;
    this.mysteryUnlockLoading = mysteryUnlockLoading;
    this.tvMysteryTitle = tvMysteryTitle;
  }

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
  public static MysteryWallpapgerViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes through the deprecated four-argument overload with DataBindingUtil's default
    // component, null unless the app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MysteryWallpapgerViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static MysteryWallpapgerViewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MysteryWallpapgerViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root as part of this call.
    return ViewDataBinding.<MysteryWallpapgerViewLayoutBinding>inflateInternal(inflater, R.layout.mystery_wallpapger_view_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MysteryWallpapgerViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: the caller adds getRoot() to a parent itself.
    return ViewDataBinding.<MysteryWallpapgerViewLayoutBinding>inflateInternal(inflater, R.layout.mystery_wallpapger_view_layout, null, false, component);
  }

  @Deprecated
  public static MysteryWallpapgerViewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout, since the layout id selects the
    // binding class.
    return (MysteryWallpapgerViewLayoutBinding)bind(component, view, R.layout.mystery_wallpapger_view_layout);
  }
}
