/*
 * Binds the fragment_calendar layout. Its root is a FrameLayout and no child views are exposed, so
 * the binding holds only the root. Callers use inflate() to create the view and optionally attach
 * it, or bind() on a root that already exists.
 */
package com.dravanex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.dravanex.application.R;

public final class FragmentCalendarBinding implements ViewBinding {
  private final FrameLayout rootView;

  private FragmentCalendarBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentCalendarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCalendarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when the view is not attached, so that inflation can give the root
    // layout parameters suited to that parent.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCalendarBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A null root was rejected above. A root that is not a FrameLayout fails this cast.
    return new FragmentCalendarBinding((FrameLayout) rootView);
  }
}
