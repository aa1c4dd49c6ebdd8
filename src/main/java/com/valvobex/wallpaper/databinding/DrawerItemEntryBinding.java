/*
 * Gives typed access to the arrow image, icon image and name text of a drawer_item_entry layout
 * whose root is a RelativeLayout. Both inflate overloads hand the new view to bind, which looks
 * the three children up by id in a fixed order and either returns a binding holding all of them or
 * throws, so no field of a built binding is null.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.R;

public final class DrawerItemEntryBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowIV;

  @NonNull
  public final ImageView iconIV;

  @NonNull
  public final TextView nameTV;

  private DrawerItemEntryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowIV,
      @NonNull ImageView iconIV, @NonNull TextView nameTV) {
    this.rootView = rootView;
    this.arrowIV = arrowIV;
    this.iconIV = iconIV;
    this.nameTV = nameTV;
  }

  @NonNull
  public static DrawerItemEntryBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names the absent view: if arrowIV and iconIV
    // are found but nameTV is not, the error names R.id.nameTV.
    int id;
    missingId: {
      id = R.id.arrowIV;
      ImageView arrowIV = rootView.findViewById(id);
      if (arrowIV == null) {
        break missingId;
      }

      id = R.id.iconIV;
      ImageView iconIV = rootView.findViewById(id);
      if (iconIV == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameTV = rootView.findViewById(id);
      if (nameTV == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new DrawerItemEntryBinding((RelativeLayout) rootView, arrowIV, iconIV, nameTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DrawerItemEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerItemEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drawer_item_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
