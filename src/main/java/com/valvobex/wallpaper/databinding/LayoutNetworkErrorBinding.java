/*
 * Binds the layout_network_error layout, giving typed access to a ConstraintLayout Group, an error
 * image, an error message and a retry button. bind looks up the four children by ID in order and
 * returns the binding only when all exist. Otherwise it throws with the resource name of the first
 * missing one. Both inflate overloads finish by calling bind.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.R;

public final class LayoutNetworkErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A constraint Group is a helper that applies visibility and similar settings to the views it
   * references; it is not a container with children of its own.
   */
  @NonNull
  public final Group emptyLayout;

  @NonNull
  public final ImageView errorIV;

  @NonNull
  public final TextView errorTV;

  @NonNull
  public final TextView retryBtn;

  private LayoutNetworkErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group emptyLayout, @NonNull ImageView errorIV, @NonNull TextView errorTV,
      @NonNull TextView retryBtn) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.errorIV = errorIV;
    this.errorTV = errorTV;
    this.retryBtn = retryBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. When attachToParent is true, parent must be non-null and receives the
    // root through addView.
    View root = inflater.inflate(R.layout.layout_network_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNetworkErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_layout;
      Group emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.errorIV;
      ImageView errorIV = rootView.findViewById(id);
      if (errorIV == null) {
        break missingId;
      }

      id = R.id.errorTV;
      TextView errorTV = rootView.findViewById(id);
      if (errorTV == null) {
        break missingId;
      }

      id = R.id.retryBtn;
      TextView retryBtn = rootView.findViewById(id);
      if (retryBtn == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; any other root throws ClassCastException even
      // with every child present.
      return new LayoutNetworkErrorBinding((ConstraintLayout) rootView, emptyLayout, errorIV,
          errorTV, retryBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
