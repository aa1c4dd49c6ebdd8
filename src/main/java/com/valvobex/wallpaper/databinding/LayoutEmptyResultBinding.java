/*
 * Binds the layout_empty_result layout, exposing an ad container, an image, a message text and a
 * start button as typed fields. inflate builds the view tree and hands it to bind. bind finds the
 * four children in turn and throws a NullPointerException naming the first ID not found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.R;

public final class LayoutEmptyResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final ImageView emptyIV;

  @NonNull
  public final TextView emptyTV;

  @NonNull
  public final TextView startBtn;

  private LayoutEmptyResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adLayout, @NonNull ImageView emptyIV, @NonNull TextView emptyTV,
      @NonNull TextView startBtn) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.emptyIV = emptyIV;
    this.emptyTV = emptyTV;
    this.startBtn = startBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root pick up the parent's layout params.
    // The root is added only by the addView below when attachToParent asks for it, so it is not
    // added twice.
    View root = inflater.inflate(R.layout.layout_empty_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyResultBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the lookup that failed, and that is the ID the message after the
    // block reports; for example, a missing emptyTV after adLayout and emptyIV were found names
    // emptyTV.
    missingId: {
      id = R.id.adLayout;
      FrameLayout adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.emptyIV;
      ImageView emptyIV = rootView.findViewById(id);
      if (emptyIV == null) {
        break missingId;
      }

      id = R.id.emptyTV;
      TextView emptyTV = rootView.findViewById(id);
      if (emptyTV == null) {
        break missingId;
      }

      id = R.id.startBtn;
      TextView startBtn = rootView.findViewById(id);
      if (startBtn == null) {
        break missingId;
      }

      // Casting the root means the bound view must be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new LayoutEmptyResultBinding((ConstraintLayout) rootView, adLayout, emptyIV, emptyTV,
          startBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
