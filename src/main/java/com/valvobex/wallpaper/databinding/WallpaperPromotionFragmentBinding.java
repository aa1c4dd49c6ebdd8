/*
 * Plain view binding for the promotion fragment layout, with no variables or binding pass. Both
 * inflate overloads inflate R.layout.wallpaper_promotion_fragment, optionally attach it, and pass
 * it to bind. bind looks up the two ImageViews by id. If any required view is missing, bind throws
 * a NullPointerException naming the first missing id; otherwise it returns a holder whose getRoot
 * is the RelativeLayout root.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.R;

public final class WallpaperPromotionFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgIV;

  @NonNull
  public final ImageView promotionCta;

  private WallpaperPromotionFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bgIV, @NonNull ImageView promotionCta) {
    this.rootView = rootView;
    this.bgIV = bgIV;
    this.promotionCta = promotionCta;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WallpaperPromotionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallpaperPromotionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so root is the layout's own RelativeLayout, which bind needs,
    // rather than the parent. It is added to the parent by hand afterwards. With attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.wallpaper_promotion_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallpaperPromotionFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the missing view's id, so
    // the exception reports exactly which view was absent, checking bgIV first and then
    // promotionCta.
    missingId: {
      id = R.id.bgIV;
      ImageView bgIV = (ImageView) rootView.findViewById(id);
      if (bgIV == null) {
        break missingId;
      }

      id = R.id.promotionCta;
      ImageView promotionCta = (ImageView) rootView.findViewById(id);
      if (promotionCta == null) {
        break missingId;
      }

      // The cast requires the root view to be a RelativeLayout.
      return new WallpaperPromotionFragmentBinding((RelativeLayout) rootView, bgIV, promotionCta);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
