/*
 * Binds the main screen layout, whose root is a DrawerLayout holding a toolbar, a status-bar
 * spacer view and two fragment containers. inflate loads R.layout.activity_main and hands the root
 * to bind. bind checks four children in a fixed order and builds the holder only if all of them
 * exist. Otherwise it throws with the resource name of the first child that was missing.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * This is the same object as the root: the layout's root is the drawer itself, so it is taken by
   * cast rather than by an id lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final FragmentContainerView host;

  @NonNull
  public final FragmentContainerView menuFragment;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull View fakeStatusBar, @NonNull FragmentContainerView host,
      @NonNull FragmentContainerView menuFragment, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.fakeStatusBar = fakeStatusBar;
    this.host = host;
    this.menuFragment = menuFragment;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to it below, and only when
    // attachToParent is true. In that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind casts the root to DrawerLayout before any lookup. A root of another type therefore throws
   * ClassCastException rather than the missing-view exception. The lookups run in order, and id
   * keeps the value of the one that failed, so a missing host is reported as host even though
   * fakeStatusBar was already found.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its resource name is reported.
    DrawerLayout drawerLayout = (DrawerLayout) rootView;
    int id;
    missingId: {
      id = R.id.fakeStatusBar;
      View fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.host;
      FragmentContainerView host = rootView.findViewById(id);
      if (host == null) {
        break missingId;
      }

      id = R.id.menu_fragment;
      FragmentContainerView menuFragment = rootView.findViewById(id);
      if (menuFragment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, drawerLayout, fakeStatusBar, host,
          menuFragment, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
