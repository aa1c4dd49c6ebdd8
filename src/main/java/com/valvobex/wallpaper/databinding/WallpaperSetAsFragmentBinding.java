/*
 * Exposes the views of the set-as sheet, its three option rows, dividers, spacers, progress
 * overlay, touch view and ad container, together with the WallpaperSetAsViewModel variable a
 * concrete subclass binds through setViewModel. Instances come from the inflate overloads, which
 * reach ViewDataBinding.inflateInternal with R.layout.wallpaper_set_as_fragment, or from bind on
 * an existing view. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.ui.setas.WallpaperSetAsViewModel;

/**
 * Holds the views of the set-as bottom sheet and its view model variable.
 */
public abstract class WallpaperSetAsFragmentBinding extends ViewDataBinding {
  /**
   * A CardView rather than a plain layout, so ad content placed here is shown inside a card.
   */
  @NonNull
  public final CardView adFrame;

  @NonNull
  public final Space bottomSpace;

  /**
   * Typed as FrameLayout, not ProgressBar, so code that shows or hides it treats it as a
   * container.
   */
  @NonNull
  public final FrameLayout progressBar;

  /**
   * Each divider is a separate field from its option text, so a row and the line above it can be
   * hidden independently.
   */
  @NonNull
  public final View setAsBothDivider;

  @NonNull
  public final TextView setAsBothTV;

  @NonNull
  public final View setAsScreenlockDivider;

  @NonNull
  public final TextView setAsScreenlockTV;

  @NonNull
  public final TextView setAsWallpaperTV;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final View touchView;

  @Bindable
  public WallpaperSetAsViewModel mViewModel;

  /**
   * The ten views must be passed in this order, since each parameter is assigned to the field of
   * the same name and mixing two of the same type would compile.
   */
  public WallpaperSetAsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView adFrame, Space bottomSpace, FrameLayout progressBar, View setAsBothDivider,
      TextView setAsBothTV, View setAsScreenlockDivider, TextView setAsScreenlockTV,
      TextView setAsWallpaperTV, Space topSpace, View touchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adFrame = adFrame;
    this.bottomSpace = bottomSpace;
    this.progressBar = progressBar;
    this.setAsBothDivider = setAsBothDivider;
    this.setAsBothTV = setAsBothTV;
    this.setAsScreenlockDivider = setAsScreenlockDivider;
    this.setAsScreenlockTV = setAsScreenlockTV;
    this.setAsWallpaperTV = setAsWallpaperTV;
    this.topSpace = topSpace;
    this.touchView = touchView;
  }

  public abstract void setViewModel(@Nullable WallpaperSetAsViewModel viewModel);

  @Nullable
  public WallpaperSetAsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WallpaperSetAsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WallpaperSetAsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static WallpaperSetAsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WallpaperSetAsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WallpaperSetAsFragmentBinding>inflateInternal(inflater, R.layout.wallpaper_set_as_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WallpaperSetAsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root is returned without parent
    // layout parameters.
    return ViewDataBinding.<WallpaperSetAsFragmentBinding>inflateInternal(inflater, R.layout.wallpaper_set_as_fragment, null, false, component);
  }

  @Deprecated
  public static WallpaperSetAsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (WallpaperSetAsFragmentBinding)bind(component, view, R.layout.wallpaper_set_as_fragment);
  }
}
