/*
 * Binds the activity_main layout, whose root view is itself a FragmentContainerView. inflate()
 * builds the view tree, attaches it to a parent if asked, and then bind() wraps the root. bind()
 * can also be called directly on a view that was inflated elsewhere.
 */
package com.dravanex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.dravanex.application.R;

public final class ActivityMainBinding implements ViewBinding {
  private final FragmentContainerView rootView;

  /**
   * This is the same object as rootView, because the container is the layout root.
   */
  public final FragmentContainerView navFragmentContainer;

  private ActivityMainBinding(FragmentContainerView rootView,
      FragmentContainerView navFragmentContainer) {
    this.rootView = rootView;
    this.navFragmentContainer = navFragmentContainer;
  }

  @Override
  public FragmentContainerView getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToRoot is false, so inflate() returns the layout root rather
    // than the parent. When attachToParent is true, parent must be non-null, or the addView call
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails this cast with a ClassCastException.
    FragmentContainerView navFragmentContainer = (FragmentContainerView) rootView;

    return new ActivityMainBinding((FragmentContainerView) rootView, navFragmentContainer);
  }
}
