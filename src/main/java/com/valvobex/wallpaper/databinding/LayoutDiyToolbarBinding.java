/*
 * Wraps the views of the layout_diy_toolbar layout in one object, so callers reach the status bar
 * spacer, the toolbar area, the back and move icons and the control label through typed fields
 * instead of repeated lookups. Both inflate overloads funnel into bind. bind looks up each child
 * by ID on the root and builds the object only when every one is found; otherwise it throws,
 * naming the first ID it could not find.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.R;

public final class LayoutDiyToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final View fakeToolbar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivMoveDown;

  @NonNull
  public final AppCompatImageView ivMoveUp;

  @NonNull
  public final AppCompatTextView tvDiyControl;

  private LayoutDiyToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull View fakeStatusBar,
      @NonNull View fakeToolbar, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivMoveDown, @NonNull AppCompatImageView ivMoveUp,
      @NonNull AppCompatTextView tvDiyControl) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.fakeToolbar = fakeToolbar;
    this.ivBack = ivBack;
    this.ivMoveDown = ivMoveDown;
    this.ivMoveUp = ivMoveUp;
    this.tvDiyControl = tvDiyControl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiyToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiyToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When parent is given, it supplies layout params,
    // and the add below happens only on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_diy_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiyToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks out with id still holding the ID just tried, so the
    // code after the block can report which view was missing. With two absent views, only the
    // first in this order is named.
    missingId: {
      id = R.id.fakeStatusBar;
      View fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.fake_toolbar;
      View fakeToolbar = rootView.findViewById(id);
      if (fakeToolbar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_move_down;
      AppCompatImageView ivMoveDown = rootView.findViewById(id);
      if (ivMoveDown == null) {
        break missingId;
      }

      id = R.id.iv_move_up;
      AppCompatImageView ivMoveUp = rootView.findViewById(id);
      if (ivMoveUp == null) {
        break missingId;
      }

      id = R.id.tv_diy_control;
      AppCompatTextView tvDiyControl = rootView.findViewById(id);
      if (tvDiyControl == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a ConstraintLayout throws ClassCastException even
      // when all children exist.
      return new LayoutDiyToolbarBinding((ConstraintLayout) rootView, fakeStatusBar, fakeToolbar,
          ivBack, ivMoveDown, ivMoveUp, tvDiyControl);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
