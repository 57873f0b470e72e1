/*
 * Binds the fragment_offline layout: a ConstraintLayout root holding an AppBarLayout, a
 * MaterialToolbar, a BottomNavigationView and a nested FragmentContainerView. inflate() creates
 * the tree and attaches it to a parent if asked, then delegates to bind(). bind() resolves the
 * four children by id in a fixed order. The first missing child ends the lookup and is named in a
 * NullPointerException, and only a full set of four produces a binding.
 */
package com.dravanex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dravanex.application.R;

public final class FragmentOfflineBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppBarLayout appBarLayout;

  public final BottomNavigationView bottomNavigationView;

  /**
   * This container is a child of the root, separate from the FragmentContainerView that
   * ActivityMainBinding exposes as its root.
   */
  public final FragmentContainerView navFragmentContainerOffline;

  public final MaterialToolbar topAppBar;

  private FragmentOfflineBinding(ConstraintLayout rootView,
      AppBarLayout appBarLayout, BottomNavigationView bottomNavigationView,
      FragmentContainerView navFragmentContainerOffline,
      MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomNavigationView = bottomNavigationView;
    this.navFragmentContainerOffline = navFragmentContainerOffline;
    this.topAppBar = topAppBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentOfflineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentOfflineBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentOfflineBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup leaves id set to the missing view's id, the same early-exit pattern as in
    // the contact binding. If only topAppBar is absent, the first three lookups succeed and the
    // message names the topAppBar resource.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.navFragmentContainerOffline;
      FragmentContainerView navFragmentContainerOffline = ViewBindings.findChildViewById(rootView, id);
      if (navFragmentContainerOffline == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      // All four children were found at this point. The root is cast here, so a root that is not a
      // ConstraintLayout still fails after the lookups.
      return new FragmentOfflineBinding((ConstraintLayout) rootView, appBarLayout,
          bottomNavigationView, navFragmentContainerOffline, topAppBar);
    }
    // This is reachable only through break missingId, when id holds the first id that did not
    // resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
