/*
 * Binds the fragment_main_my layout, a LinearLayout root with a FakeStatusBarView, a toolbar
 * placeholder, a TabLayout and a ViewPager2, into typed fields. bind checks the four ids in the
 * order status bar, toolbar, tabs, pager, and any missing one ends the lookup with a
 * NullPointerException naming it. The lookup goes through findViewById on the root, so a matching
 * id anywhere in the root's hierarchy satisfies it, not just among direct children.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valvobex.view.FakeStatusBarView;
import com.valvobex.wallpaper.R;

public final class FragmentMainMyBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FakeStatusBarView fakeStatusBar;

  @NonNull
  public final View fakeToolbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentMainMyBinding(@NonNull LinearLayout rootView,
      @NonNull FakeStatusBarView fakeStatusBar, @NonNull View fakeToolbar,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.fakeToolbar = fakeToolbar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentMainMyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fakeStatusBar;
      FakeStatusBarView fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.fakeToolbar;
      // The toolbar slot is fetched as a plain View, so any widget type carrying this id passes.
      View fakeToolbar = rootView.findViewById(id);
      if (fakeToolbar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // The pager is checked last: if only view_pager is missing, the other three lookups succeed
      // and the error names R.id.view_pager.
      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is some
      // other type.
      return new FragmentMainMyBinding((LinearLayout) rootView, fakeStatusBar, fakeToolbar,
          tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentMainMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
