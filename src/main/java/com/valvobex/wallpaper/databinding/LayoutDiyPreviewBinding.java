/*
 * Binds the layout_diy_preview layout: a ConstraintLayout root, exposed also as previewGroup,
 * containing flContent, imageView and loadingBar. bind checks those three ids in that order and
 * throws a NullPointerException naming the first one missing. The root is cast to ConstraintLayout
 * only after all three are found.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.R;

@SuppressWarnings("deprecation")
public final class LayoutDiyPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar loadingBar;

  /**
   * Holds the root itself, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout previewGroup;

  private LayoutDiyPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ImageView imageView,
      @NonNull ProgressBar loadingBar, @NonNull ConstraintLayout previewGroup) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.imageView = imageView;
    this.loadingBar = loadingBar;
    this.previewGroup = previewGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiyPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiyPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching is deferred so the returned
    // view is the ConstraintLayout bind expects.
    View root = inflater.inflate(R.layout.layout_diy_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiyPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run fl_content, imageView, loadingBar; for example, if both imageView and
      // loadingBar are missing, the error names imageView.
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      ProgressBar loadingBar = rootView.findViewById(id);
      if (loadingBar == null) {
        break missingId;
      }

      // previewGroup needs no lookup because the root is that view; a root of another type fails
      // here with ClassCastException.
      ConstraintLayout previewGroup = (ConstraintLayout) rootView;

      return new LayoutDiyPreviewBinding((ConstraintLayout) rootView, flContent, imageView,
          loadingBar, previewGroup);
    }
    // id holds the last id assigned before the break, which is the id of the view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
