/*
 * Binds the activity_crop layout to typed references for its root ConstraintLayout and eighteen
 * child views: the crop view, the title bar, four menu icons, and the path, rotation, shape and
 * aspect-ratio controls. inflate builds the view tree from the layout and hands its root to bind.
 * bind looks up each child by id under that root and passes them all to the private constructor,
 * so an instance only exists once every lookup has returned a view. If a lookup fails, bind throws
 * a NullPointerException that names the first id it could not find.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.ui.diy.crop.widget.HorizontalProgressWheelView;
import com.valvobex.wallpaper.ui.diy.views.DiyToolBarView;
import com.yalantis.ucrop.view.UCropView;

public final class ActivityCropBinding implements ViewBinding {
  /**
   * Holds the exact view given to bind, cast to ConstraintLayout, and is exposed only through
   * getRoot. Every public field below is a descendant found under it and is set once in the
   * constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final LinearLayout aspectRatioLayout;

  @NonNull
  public final UCropView cropView;

  @NonNull
  public final DiyToolBarView diyTitleBar;

  @NonNull
  public final ImageView ivMenuAspect;

  @NonNull
  public final ImageView ivMenuPath;

  @NonNull
  public final ImageView ivMenuRotation;

  @NonNull
  public final ImageView ivMenuShape;

  @NonNull
  public final LinearLayout llSheetGroup;

  @NonNull
  public final LinearLayout pathGroup;

  @NonNull
  public final AppCompatTextView pathModeTV;

  @NonNull
  public final AppCompatTextView pathResetTV;

  @NonNull
  public final ImageView rotation90IV;

  @NonNull
  public final TextView rotationAngleTV;

  @NonNull
  public final ConstraintLayout rotationLayout;

  @NonNull
  public final ImageView rotationResetIV;

  @NonNull
  public final HorizontalProgressWheelView rotationWheelView;

  @NonNull
  public final RecyclerView shapeRecyclerView;

  /**
   * Private, so instances come only from bind after all lookups succeed. The parameters follow the
   * same order as the lookups in bind.
   */
  private ActivityCropBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adLayout,
      @NonNull LinearLayout aspectRatioLayout, @NonNull UCropView cropView,
      @NonNull DiyToolBarView diyTitleBar, @NonNull ImageView ivMenuAspect,
      @NonNull ImageView ivMenuPath, @NonNull ImageView ivMenuRotation,
      @NonNull ImageView ivMenuShape, @NonNull LinearLayout llSheetGroup,
      @NonNull LinearLayout pathGroup, @NonNull AppCompatTextView pathModeTV,
      @NonNull AppCompatTextView pathResetTV, @NonNull ImageView rotation90IV,
      @NonNull TextView rotationAngleTV, @NonNull ConstraintLayout rotationLayout,
      @NonNull ImageView rotationResetIV, @NonNull HorizontalProgressWheelView rotationWheelView,
      @NonNull RecyclerView shapeRecyclerView) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.aspectRatioLayout = aspectRatioLayout;
    this.cropView = cropView;
    this.diyTitleBar = diyTitleBar;
    this.ivMenuAspect = ivMenuAspect;
    this.ivMenuPath = ivMenuPath;
    this.ivMenuRotation = ivMenuRotation;
    this.ivMenuShape = ivMenuShape;
    this.llSheetGroup = llSheetGroup;
    this.pathGroup = pathGroup;
    this.pathModeTV = pathModeTV;
    this.pathResetTV = pathResetTV;
    this.rotation90IV = rotation90IV;
    this.rotationAngleTV = rotationAngleTV;
    this.rotationLayout = rotationLayout;
    this.rotationResetIV = rotationResetIV;
    this.rotationWheelView = rotationWheelView;
    this.shapeRecyclerView = shapeRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, so the parent, when given, only supplies layout
    // params. This keeps the returned value the inflated root, which bind needs, rather than the
    // parent that inflating with attach would return.
    View root = inflater.inflate(R.layout.activity_crop, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that
    // failed. For example, if crop_view is absent, the first two lookups pass, id becomes
    // R.id.crop_view, findViewById returns null, and the message ends with crop_view's resource
    // name.
    missingId: {
      id = R.id.ad_layout;
      // findViewById checks the root and its descendants. If the found view is of another type,
      // the cast throws a ClassCastException, which the null check never sees.
      FrameLayout adLayout = (FrameLayout) rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.aspectRatioLayout;
      LinearLayout aspectRatioLayout = (LinearLayout) rootView.findViewById(id);
      if (aspectRatioLayout == null) {
        break missingId;
      }

      id = R.id.crop_view;
      UCropView cropView = (UCropView) rootView.findViewById(id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.diy_title_bar;
      DiyToolBarView diyTitleBar = (DiyToolBarView) rootView.findViewById(id);
      if (diyTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_menu_aspect;
      ImageView ivMenuAspect = (ImageView) rootView.findViewById(id);
      if (ivMenuAspect == null) {
        break missingId;
      }

      id = R.id.iv_menu_path;
      ImageView ivMenuPath = (ImageView) rootView.findViewById(id);
      if (ivMenuPath == null) {
        break missingId;
      }

      id = R.id.iv_menu_rotation;
      ImageView ivMenuRotation = (ImageView) rootView.findViewById(id);
      if (ivMenuRotation == null) {
        break missingId;
      }

      id = R.id.iv_menu_shape;
      ImageView ivMenuShape = (ImageView) rootView.findViewById(id);
      if (ivMenuShape == null) {
        break missingId;
      }

      id = R.id.ll_sheet_group;
      LinearLayout llSheetGroup = (LinearLayout) rootView.findViewById(id);
      if (llSheetGroup == null) {
        break missingId;
      }

      id = R.id.path_group;
      LinearLayout pathGroup = (LinearLayout) rootView.findViewById(id);
      if (pathGroup == null) {
        break missingId;
      }

      id = R.id.pathModeTV;
      AppCompatTextView pathModeTV = (AppCompatTextView) rootView.findViewById(id);
      if (pathModeTV == null) {
        break missingId;
      }

      id = R.id.pathResetTV;
      AppCompatTextView pathResetTV = (AppCompatTextView) rootView.findViewById(id);
      if (pathResetTV == null) {
        break missingId;
      }

      id = R.id.rotation90IV;
      ImageView rotation90IV = (ImageView) rootView.findViewById(id);
      if (rotation90IV == null) {
        break missingId;
      }

      id = R.id.rotationAngleTV;
      TextView rotationAngleTV = (TextView) rootView.findViewById(id);
      if (rotationAngleTV == null) {
        break missingId;
      }

      id = R.id.rotation_layout;
      ConstraintLayout rotationLayout = (ConstraintLayout) rootView.findViewById(id);
      if (rotationLayout == null) {
        break missingId;
      }

      id = R.id.rotationResetIV;
      ImageView rotationResetIV = (ImageView) rootView.findViewById(id);
      if (rotationResetIV == null) {
        break missingId;
      }

      id = R.id.rotationWheelView;
      HorizontalProgressWheelView rotationWheelView = (HorizontalProgressWheelView) rootView.findViewById(id);
      if (rotationWheelView == null) {
        break missingId;
      }

      id = R.id.shapeRecyclerView;
      RecyclerView shapeRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (shapeRecyclerView == null) {
        break missingId;
      }

      // The cast means bind accepts only a ConstraintLayout root. Any other root type throws a
      // ClassCastException here, after all eighteen lookups have passed.
      return new ActivityCropBinding((ConstraintLayout) rootView, adLayout, aspectRatioLayout,
          cropView, diyTitleBar, ivMenuAspect, ivMenuPath, ivMenuRotation, ivMenuShape,
          llSheetGroup, pathGroup, pathModeTV, pathResetTV, rotation90IV, rotationAngleTV,
          rotationLayout, rotationResetIV, rotationWheelView, shapeRecyclerView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
