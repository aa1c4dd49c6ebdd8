/*
 * Binds the activity_diy_gravity layout to its root ConstraintLayout and thirteen children,
 * including a make view, a photo view, a speed seek bar with its labels, a constraint Group and a
 * toolbar. inflate builds the tree from the layout and passes the root to bind. bind resolves the
 * children by id in a fixed order and constructs the binding only if all of them are found. If one
 * is absent, it throws a NullPointerException naming that id.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.valvobex.view.RatioImageView;
import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.ui.diy.make.DiyMakeView;
import com.valvobex.wallpaper.ui.diy.views.DiyToolBarView;

public final class ActivityDiyGravityBinding implements ViewBinding {
  /**
   * Stored as the ConstraintLayout cast in bind and returned unchanged by every getRoot call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final AppCompatTextView addElement;

  @NonNull
  public final RatioImageView ivPhoto;

  @NonNull
  public final LinearLayout llSheetGroup;

  @NonNull
  public final DiyMakeView makeView;

  @NonNull
  public final AppCompatSeekBar seekSpeed;

  @NonNull
  public final AppCompatTextView seekSpeedProgress;

  @NonNull
  public final Group speedGroup;

  @NonNull
  public final DiyToolBarView toolbar;

  @NonNull
  public final AppCompatTextView tvSpeedX;

  @NonNull
  public final AppCompatTextView tvSpeedXFastest;

  @NonNull
  public final AppCompatTextView tvSpeedXSlowest;

  @NonNull
  public final View viewPoint;

  /**
   * Only bind calls this constructor, and only after all thirteen lookups have returned views. Its
   * arguments match the lookup order.
   */
  private ActivityDiyGravityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adLayout, @NonNull AppCompatTextView addElement,
      @NonNull RatioImageView ivPhoto, @NonNull LinearLayout llSheetGroup,
      @NonNull DiyMakeView makeView, @NonNull AppCompatSeekBar seekSpeed,
      @NonNull AppCompatTextView seekSpeedProgress, @NonNull Group speedGroup,
      @NonNull DiyToolBarView toolbar, @NonNull AppCompatTextView tvSpeedX,
      @NonNull AppCompatTextView tvSpeedXFastest, @NonNull AppCompatTextView tvSpeedXSlowest,
      @NonNull View viewPoint) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.addElement = addElement;
    this.ivPhoto = ivPhoto;
    this.llSheetGroup = llSheetGroup;
    this.makeView = makeView;
    this.seekSpeed = seekSpeed;
    this.seekSpeedProgress = seekSpeedProgress;
    this.speedGroup = speedGroup;
    this.toolbar = toolbar;
    this.tvSpeedX = tvSpeedX;
    this.tvSpeedXFastest = tvSpeedXFastest;
    this.tvSpeedXSlowest = tvSpeedXSlowest;
    this.viewPoint = viewPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiyGravityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiyGravityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only shapes the root's layout params and the inflated
    // root is returned for bind. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_diy_gravity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiyGravityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A lookup that returns null breaks out of the block with id left on that lookup. For example,
    // if make_view is absent, four lookups succeed, id becomes R.id.make_view, and the exception
    // reports make_view.
    missingId: {
      id = R.id.ad_layout;
      // The cast to FrameLayout throws a ClassCastException if the view with this id has another
      // type; the null check only covers an absent view.
      FrameLayout adLayout = (FrameLayout) rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.add_element;
      AppCompatTextView addElement = (AppCompatTextView) rootView.findViewById(id);
      if (addElement == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      RatioImageView ivPhoto = (RatioImageView) rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ll_sheet_group;
      LinearLayout llSheetGroup = (LinearLayout) rootView.findViewById(id);
      if (llSheetGroup == null) {
        break missingId;
      }

      id = R.id.make_view;
      DiyMakeView makeView = (DiyMakeView) rootView.findViewById(id);
      if (makeView == null) {
        break missingId;
      }

      id = R.id.seek_speed;
      AppCompatSeekBar seekSpeed = (AppCompatSeekBar) rootView.findViewById(id);
      if (seekSpeed == null) {
        break missingId;
      }

      id = R.id.seek_speed_progress;
      AppCompatTextView seekSpeedProgress = (AppCompatTextView) rootView.findViewById(id);
      if (seekSpeedProgress == null) {
        break missingId;
      }

      id = R.id.speed_group;
      // A Group is looked up like any other view, so it must appear in the layout tree under this
      // id.
      Group speedGroup = (Group) rootView.findViewById(id);
      if (speedGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      DiyToolBarView toolbar = (DiyToolBarView) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_speed_x;
      AppCompatTextView tvSpeedX = (AppCompatTextView) rootView.findViewById(id);
      if (tvSpeedX == null) {
        break missingId;
      }

      id = R.id.tv_speed_x_fastest;
      AppCompatTextView tvSpeedXFastest = (AppCompatTextView) rootView.findViewById(id);
      if (tvSpeedXFastest == null) {
        break missingId;
      }

      id = R.id.tv_speed_x_slowest;
      AppCompatTextView tvSpeedXSlowest = (AppCompatTextView) rootView.findViewById(id);
      if (tvSpeedXSlowest == null) {
        break missingId;
      }

      id = R.id.view_point;
      // No cast is applied, so any view type with this id passes; only its absence stops bind.
      View viewPoint = rootView.findViewById(id);
      if (viewPoint == null) {
        break missingId;
      }

      // Casting rootView here limits bind to ConstraintLayout roots and throws on any other type.
      return new ActivityDiyGravityBinding((ConstraintLayout) rootView, adLayout, addElement,
          ivPhoto, llSheetGroup, makeView, seekSpeed, seekSpeedProgress, speedGroup, toolbar,
          tvSpeedX, tvSpeedXFastest, tvSpeedXSlowest, viewPoint);
    }
    // Reached only by a break. The id is resolved to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
