/*
 * Binds the contact_spinner layout, which has a single TextView root and exposes no child views.
 * inflate() builds the view and attaches it if asked. bind() rejects null and casts the root.
 */
package com.dravanex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dravanex.application.R;

public final class ContactSpinnerBinding implements ViewBinding {
  private final TextView rootView;

  private ContactSpinnerBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ContactSpinnerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ContactSpinnerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contact_spinner, parent, false);
    if (attachToParent) {
      // The one-argument inflate() passes a null parent and false, so it always skips this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContactSpinnerBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws a ClassCastException if the given view is not a TextView.
    return new ContactSpinnerBinding((TextView) rootView);
  }
}
