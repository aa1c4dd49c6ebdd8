/*
 * Gives typed access to the five required views of the activity_diy_video layout, whose root is a
 * CoordinatorLayout. Either inflate method builds the tree and calls bind, which looks each view
 * up by id and constructs the binding only when all are present. Otherwise bind throws with the
 * missing id's resource name.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.ui.diy.views.DiyToolBarView;

public final class ActivityDiyVideoBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; the public fields are its descendants and are
   * non-null after bind returns.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final View fakeSheet;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final LinearLayout llSheetGroup;

  @NonNull
  public final DiyToolBarView toolbar;

  private ActivityDiyVideoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout adLayout, @NonNull View fakeSheet, @NonNull AppCompatImageView ivPhoto,
      @NonNull LinearLayout llSheetGroup, @NonNull DiyToolBarView toolbar) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.fakeSheet = fakeSheet;
    this.ivPhoto = ivPhoto;
    this.llSheetGroup = llSheetGroup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiyVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives it rather than parent; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_diy_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiyVideoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ad_layout;
      FrameLayout adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.fake_sheet;
      // fakeSheet is typed as plain View, so any view class at fake_sheet passes; the other
      // lookups need their exact classes or subclasses.
      View fakeSheet = rootView.findViewById(id);
      if (fakeSheet == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      AppCompatImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ll_sheet_group;
      LinearLayout llSheetGroup = rootView.findViewById(id);
      if (llSheetGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      DiyToolBarView toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so a different root class throws ClassCastException
      // even with all five views present.
      return new ActivityDiyVideoBinding((CoordinatorLayout) rootView, adLayout, fakeSheet, ivPhoto,
          llSheetGroup, toolbar);
    }
    // Example: if ll_sheet_group is missing, the three lookups before it succeed and the message
    // ends with package:id/ll_sheet_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
