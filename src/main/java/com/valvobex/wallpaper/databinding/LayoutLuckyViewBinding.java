/*
 * Binds the layout_lucky_view layout, exposing an ad container, the coin display, a spin image,
 * the app's lucky and lucky-spin custom layouts and a title. It also exposes luckyRoot, which is
 * the root ConstraintLayout itself. inflate creates the tree and passes it to bind. bind looks up
 * six children in a fixed order and throws a NullPointerException naming the first ID it cannot
 * find. The custom types are found by ID and cast to the field types, so the layout must declare
 * those IDs on views of those classes or their subclasses.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.ui.coins.CoinsViewLayout;
import com.valvobex.wallpaper.ui.coins.lucky.LuckySpinLayout;
import com.valvobex.wallpaper.ui.coins.lucky.view.LuckyLayout;

public final class LayoutLuckyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final CoinsViewLayout coinLayout;

  @NonNull
  public final AppCompatImageView ivLuckySpin;

  @NonNull
  public final LuckyLayout luckLayout;

  @NonNull
  public final LuckySpinLayout luckSpin;

  /**
   * Same object as rootView, assigned by a cast in bind rather than found by ID.
   */
  @NonNull
  public final ConstraintLayout luckyRoot;

  @NonNull
  public final AppCompatTextView tvLuckyTitle;

  private LayoutLuckyViewBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adLayout,
      @NonNull CoinsViewLayout coinLayout, @NonNull AppCompatImageView ivLuckySpin,
      @NonNull LuckyLayout luckLayout, @NonNull LuckySpinLayout luckSpin,
      @NonNull ConstraintLayout luckyRoot, @NonNull AppCompatTextView tvLuckyTitle) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.coinLayout = coinLayout;
    this.ivLuckySpin = ivLuckySpin;
    this.luckLayout = luckLayout;
    this.luckSpin = luckSpin;
    this.luckyRoot = luckyRoot;
    this.tvLuckyTitle = tvLuckyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLuckyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLuckyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built against parent for layout params but never attached by the inflater;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_lucky_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLuckyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adLayout;
      FrameLayout adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.coin_layout;
      CoinsViewLayout coinLayout = rootView.findViewById(id);
      if (coinLayout == null) {
        break missingId;
      }

      id = R.id.iv_lucky_spin;
      AppCompatImageView ivLuckySpin = rootView.findViewById(id);
      if (ivLuckySpin == null) {
        break missingId;
      }

      id = R.id.luck_layout;
      LuckyLayout luckLayout = rootView.findViewById(id);
      if (luckLayout == null) {
        break missingId;
      }

      id = R.id.luck_spin;
      LuckySpinLayout luckSpin = rootView.findViewById(id);
      if (luckSpin == null) {
        break missingId;
      }

      // This step cannot break out of the block. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the five lookups above have succeeded.
      ConstraintLayout luckyRoot = (ConstraintLayout) rootView;

      id = R.id.tv_lucky_title;
      AppCompatTextView tvLuckyTitle = rootView.findViewById(id);
      if (tvLuckyTitle == null) {
        break missingId;
      }

      return new LayoutLuckyViewBinding((ConstraintLayout) rootView, adLayout, coinLayout,
          ivLuckySpin, luckLayout, luckSpin, luckyRoot, tvLuckyTitle);
    }
    // id still holds the lookup that failed. For example, if luck_spin is absent while the four
    // views before it exist, the message names luck_spin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
