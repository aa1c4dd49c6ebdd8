/*
 * Gives typed access to the views of the activity_diy_parallax layout, whose root is a
 * ConstraintLayout. Both inflate methods build the tree from that layout and pass it to bind. bind
 * finds fourteen required descendants by id and stores them in final fields of a new instance, and
 * it can also be called directly on a tree inflated elsewhere. The constructor is private and only
 * bind calls it, so an instance always holds every listed view. A tree lacking one of them raises
 * an exception instead of giving a partial binding.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.ui.diy.make.DiyMakeView;
import com.valvobex.wallpaper.ui.diy.views.DiyToolBarView;

public final class ActivityDiyParallaxBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; every public field below was found under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public fields are set once in the constructor and are non-null whenever bind returns, so
   * callers read them directly instead of repeating findViewById.
   */
  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final AppCompatTextView addLayer;

  @NonNull
  public final ConstraintLayout basicGroup;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final LinearLayout llSheetGroup;

  @NonNull
  public final DiyMakeView makeView;

  @NonNull
  public final AppCompatSeekBar seekSpeedX;

  @NonNull
  public final AppCompatTextView seekSpeedXProgress;

  @NonNull
  public final AppCompatSeekBar seekSpeedY;

  @NonNull
  public final AppCompatTextView seekSpeedYProgress;

  @NonNull
  public final DiyToolBarView toolbar;

  @NonNull
  public final AppCompatTextView tvSpeedX;

  @NonNull
  public final AppCompatTextView tvSpeedY;

  @NonNull
  public final View viewPoint;

  private ActivityDiyParallaxBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adLayout, @NonNull AppCompatTextView addLayer,
      @NonNull ConstraintLayout basicGroup, @NonNull AppCompatImageView ivPhoto,
      @NonNull LinearLayout llSheetGroup, @NonNull DiyMakeView makeView,
      @NonNull AppCompatSeekBar seekSpeedX, @NonNull AppCompatTextView seekSpeedXProgress,
      @NonNull AppCompatSeekBar seekSpeedY, @NonNull AppCompatTextView seekSpeedYProgress,
      @NonNull DiyToolBarView toolbar, @NonNull AppCompatTextView tvSpeedX,
      @NonNull AppCompatTextView tvSpeedY, @NonNull View viewPoint) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.addLayer = addLayer;
    this.basicGroup = basicGroup;
    this.ivPhoto = ivPhoto;
    this.llSheetGroup = llSheetGroup;
    this.makeView = makeView;
    this.seekSpeedX = seekSpeedX;
    this.seekSpeedXProgress = seekSpeedXProgress;
    this.seekSpeedY = seekSpeedY;
    this.seekSpeedYProgress = seekSpeedYProgress;
    this.toolbar = toolbar;
    this.tvSpeedX = tvSpeedX;
    this.tvSpeedY = tvSpeedY;
    this.viewPoint = viewPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiyParallaxBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root's own layout attributes are
    // not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiyParallaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only to build layout params for the root; attachToRoot
    // stays false so the returned view is the root itself and attachment is decided on the next
    // lines.
    View root = inflater.inflate(R.layout.activity_diy_parallax, parent, false);
    // A true flag needs a non-null parent, since addView is called on it; the view is added before
    // bind, so a missing view still throws after the root is already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a ConstraintLayout, because it is cast when the instance is built;
   * another root type throws ClassCastException only after all lookups succeed.
   */
  @NonNull
  public static ActivityDiyParallaxBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    // id is declared outside the labeled block so that after a break it still holds the id of the
    // lookup that failed.
    missingId: {
      id = R.id.ad_layout;
      // findViewById checks rootView and its descendants and returns null when no view has the id;
      // a view of the wrong class at that id throws ClassCastException here rather than the
      // missing-view error.
      FrameLayout adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.add_layer;
      AppCompatTextView addLayer = rootView.findViewById(id);
      if (addLayer == null) {
        break missingId;
      }

      id = R.id.basic_group;
      ConstraintLayout basicGroup = rootView.findViewById(id);
      if (basicGroup == null) {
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

      id = R.id.make_view;
      DiyMakeView makeView = rootView.findViewById(id);
      if (makeView == null) {
        break missingId;
      }

      id = R.id.seek_speed_x;
      AppCompatSeekBar seekSpeedX = rootView.findViewById(id);
      if (seekSpeedX == null) {
        break missingId;
      }

      id = R.id.seek_speed_x_progress;
      AppCompatTextView seekSpeedXProgress = rootView.findViewById(id);
      if (seekSpeedXProgress == null) {
        break missingId;
      }

      id = R.id.seek_speed_y;
      AppCompatSeekBar seekSpeedY = rootView.findViewById(id);
      if (seekSpeedY == null) {
        break missingId;
      }

      id = R.id.seek_speed_y_progress;
      AppCompatTextView seekSpeedYProgress = rootView.findViewById(id);
      if (seekSpeedYProgress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      DiyToolBarView toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_speed_x;
      AppCompatTextView tvSpeedX = rootView.findViewById(id);
      if (tvSpeedX == null) {
        break missingId;
      }

      id = R.id.tv_speed_y;
      AppCompatTextView tvSpeedY = rootView.findViewById(id);
      if (tvSpeedY == null) {
        break missingId;
      }

      id = R.id.view_point;
      View viewPoint = rootView.findViewById(id);
      if (viewPoint == null) {
        break missingId;
      }

      return new ActivityDiyParallaxBinding((ConstraintLayout) rootView, adLayout, addLayer,
          basicGroup, ivPhoto, llSheetGroup, makeView, seekSpeedX, seekSpeedXProgress, seekSpeedY,
          seekSpeedYProgress, toolbar, tvSpeedX, tvSpeedY, viewPoint);
    }
    // Example: if tv_speed_x is absent, the eleven lookups before it succeed, id holds
    // R.id.tv_speed_x, and the message ends with its full name in package:id/tv_speed_x form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
