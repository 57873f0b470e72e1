/*
 * Binds the fragment_contact layout: a ConstraintLayout root holding a contacts RecyclerView, two
 * TextViews, an email TextInputEditText, a TextInputLayout, a floating action button and an
 * ImageView. bind() looks up each child by id in a fixed order and stops at the first one it
 * cannot find. It then turns that id into a resource name for the error message. All seven
 * children are required, and the root is cast to ConstraintLayout only after every lookup
 * succeeds.
 */
package com.dravanex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dravanex.application.R;

public final class FragmentContactBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * This view is looked up by the camelCase id editTextEmailLogin, while most other views here use
   * snake_case ids.
   */
  public final TextInputEditText editTextEmailLogin;

  public final FloatingActionButton fabAddContact;

  public final ImageView imageViewMore;

  public final RecyclerView recyclerViewContacts;

  public final TextView textViewContacts;

  public final TextView textViewCountContacts;

  public final TextInputLayout tilEmailLogin;

  private FragmentContactBinding(ConstraintLayout rootView,
      TextInputEditText editTextEmailLogin,
      FloatingActionButton fabAddContact, ImageView imageViewMore,
      RecyclerView recyclerViewContacts, TextView textViewContacts,
      TextView textViewCountContacts, TextInputLayout tilEmailLogin) {
    this.rootView = rootView;
    this.editTextEmailLogin = editTextEmailLogin;
    this.fabAddContact = fabAddContact;
    this.imageViewMore = imageViewMore;
    this.recyclerViewContacts = recyclerViewContacts;
    this.textViewContacts = textViewContacts;
    this.textViewCountContacts = textViewCountContacts;
    this.tilEmailLogin = tilEmailLogin;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentContactBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentContactBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentContactBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block works like a goto. A failed lookup breaks out with id still holding that
    // view's id and skips the constructor call. For example, if fab_add_contact is absent,
    // editTextEmailLogin has already been found and id holds R.id.fab_add_contact when control
    // reaches the throw.
    missingId: {
      id = R.id.editTextEmailLogin;
      TextInputEditText editTextEmailLogin = ViewBindings.findChildViewById(rootView, id);
      // The checks run in lookup order, so when several views are missing, only the first one
      // reached is reported.
      if (editTextEmailLogin == null) {
        break missingId;
      }

      id = R.id.fab_add_contact;
      FloatingActionButton fabAddContact = ViewBindings.findChildViewById(rootView, id);
      if (fabAddContact == null) {
        break missingId;
      }

      id = R.id.image_view_more;
      ImageView imageViewMore = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMore == null) {
        break missingId;
      }

      id = R.id.recycler_view_contacts;
      RecyclerView recyclerViewContacts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewContacts == null) {
        break missingId;
      }

      id = R.id.text_view_contacts;
      TextView textViewContacts = ViewBindings.findChildViewById(rootView, id);
      if (textViewContacts == null) {
        break missingId;
      }

      id = R.id.text_view_count_contacts;
      TextView textViewCountContacts = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountContacts == null) {
        break missingId;
      }

      id = R.id.tilEmailLogin;
      TextInputLayout tilEmailLogin = ViewBindings.findChildViewById(rootView, id);
      if (tilEmailLogin == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups returned views. The root cast still
      // throws a ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentContactBinding((ConstraintLayout) rootView, editTextEmailLogin,
          fabAddContact, imageViewMore, recyclerViewContacts, textViewContacts,
          textViewCountContacts, tilEmailLogin);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception names the
    // view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
