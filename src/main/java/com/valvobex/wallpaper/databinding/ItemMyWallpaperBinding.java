/*
 * Holds typed references to the four child views of the item_my_wallpaper layout plus a Wallpaper
 * variable, and creates instances either by inflating that layout or by binding a view that was
 * already inflated. The overloads without a component pass DataBindingUtil's default component to
 * their deprecated counterparts, which hand the layout id to ViewDataBinding to do the work. A
 * concrete subclass supplies setWallpaper and the binding logic.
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

import com.valvobex.view.RatioImageView;
import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.data.model.Wallpaper;

@SuppressWarnings("deprecation")
public abstract class ItemMyWallpaperBinding extends ViewDataBinding {
  @NonNull
  public final RatioImageView imageView;

  @NonNull
  public final ImageView tagIV;

  @NonNull
  public final FrameLayout valueLayout;

  @NonNull
  public final TextView valueTV;

  /**
   * Backing field for getWallpaper; the subclass's setWallpaper stores into it, and the Bindable
   * mark lets it be set by variable id through setVariable.
   */
  @Bindable
  public Wallpaper mWallpaper;

  /**
   * The views are stored as passed, so callers must keep this parameter order; the subclass fills
   * them from slots 1 to 4 of its mapped bindings array.
   */
  public ItemMyWallpaperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RatioImageView imageView, ImageView tagIV, FrameLayout valueLayout, TextView valueTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.tagIV = tagIV;
    this.valueLayout = valueLayout;
    this.valueTV = valueTV;
  }

  public abstract void setWallpaper(@Nullable Wallpaper wallpaper);

  @Nullable
  public Wallpaper getWallpaper() {
    return mWallpaper;
  }

  @NonNull
  public static ItemMyWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Kept as a thin wrapper so that callers without a component never touch the deprecated
    // overload directly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen in one step: the base class inflates R.layout.item_my_wallpaper
    // and returns the binding for that view, typed as this class.
    return ViewDataBinding.<ItemMyWallpaperBinding>inflateInternal(inflater, R.layout.item_my_wallpaper, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false returns a detached root; the caller must add it to a view
    // hierarchy itself.
    return ViewDataBinding.<ItemMyWallpaperBinding>inflateInternal(inflater, R.layout.item_my_wallpaper, null, false, component);
  }

  public static ItemMyWallpaperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyWallpaperBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_my_wallpaper, since the lookup is
    // made with that layout id.
    return (ItemMyWallpaperBinding)bind(component, view, R.layout.item_my_wallpaper);
  }
}
