/*
 * Resolves versionTV inside a drawer_item_about view so a drawer row can set the version text
 * without a lookup. inflate always goes through bind, which throws with the resource name when
 * versionTV is absent, so the private constructor is only reached with a non-null view.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.R;

/**
 * View binding of drawer_item_about: the drawer row that shows the app version.
 */
public final class DrawerItemAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView versionTV;

  private DrawerItemAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView versionTV) {
    this.rootView = rootView;
    this.versionTV = versionTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerItemAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerItemAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the row's own LinearLayout root; attaching
    // happens by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.drawer_item_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerItemAboutBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // id is set before the lookup so the break leaves it naming the missing view.
    missingId: {
      id = R.id.versionTV;
      TextView versionTV = rootView.findViewById(id);
      if (versionTV == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DrawerItemAboutBinding((LinearLayout) rootView, versionTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
