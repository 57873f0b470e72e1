/*
 * Connects the caller_id_overlay layout to typed fields. inflate builds the view tree, and bind
 * looks up seven child views by ID and wraps them together with the root. The root must itself be
 * a LinearLayout, because bind casts it. If any lookup returns null, bind stops at that view and
 * throws a NullPointerException that names the missing resource, so a finished binding never holds
 * a null field.
 */
package com.dravanex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravanex.application.R;

public final class CallerIdOverlayBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView appNameTextview;

  public final ImageView callerAvatarImageview;

  public final TextView callerNameTextview;

  public final TextView callerPhoneTextview;

  public final ImageButton closeOverlayButton;

  public final LinearLayout linearLayout;

  public final TextView messagePreviewTextview;

  private CallerIdOverlayBinding(LinearLayout rootView, TextView appNameTextview,
      ImageView callerAvatarImageview, TextView callerNameTextview,
      TextView callerPhoneTextview, ImageButton closeOverlayButton,
      LinearLayout linearLayout, TextView messagePreviewTextview) {
    this.rootView = rootView;
    this.appNameTextview = appNameTextview;
    this.callerAvatarImageview = callerAvatarImageview;
    this.callerNameTextview = callerNameTextview;
    this.callerPhoneTextview = callerPhoneTextview;
    this.closeOverlayButton = closeOverlayButton;
    this.linearLayout = linearLayout;
    this.messagePreviewTextview = messagePreviewTextview;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CallerIdOverlayBinding inflate(LayoutInflater inflater) {
    // This overload has no parent, so it passes attachToParent false; that keeps the null parent
    // from being dereferenced.
    return inflate(inflater, null, false);
  }

  public static CallerIdOverlayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view by hand, so bind always gets the layout's
    // own root rather than the parent. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.caller_id_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CallerIdOverlayBinding bind(View rootView) {
    // Holds the ID being looked up, so that after a break out of the block the error can name the
    // view that failed.
    int id;
    // Each failed lookup breaks out of this labeled block, and only a complete set of seven views
    // reaches the return inside it.
    missingId: {
      id = R.id.app_name_textview;
      TextView appNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (appNameTextview == null) {
        break missingId;
      }

      id = R.id.caller_avatar_imageview;
      ImageView callerAvatarImageview = ViewBindings.findChildViewById(rootView, id);
      if (callerAvatarImageview == null) {
        break missingId;
      }

      id = R.id.caller_name_textview;
      TextView callerNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (callerNameTextview == null) {
        break missingId;
      }

      id = R.id.caller_phone_textview;
      TextView callerPhoneTextview = ViewBindings.findChildViewById(rootView, id);
      if (callerPhoneTextview == null) {
        break missingId;
      }

      id = R.id.close_overlay_button;
      ImageButton closeOverlayButton = ViewBindings.findChildViewById(rootView, id);
      if (closeOverlayButton == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.message_preview_textview;
      TextView messagePreviewTextview = ViewBindings.findChildViewById(rootView, id);
      if (messagePreviewTextview == null) {
        break missingId;
      }

      // The cast happens after all lookups have succeeded, so a root that is not a LinearLayout
      // throws ClassCastException here instead of the missing-view error.
      return new CallerIdOverlayBinding((LinearLayout) rootView, appNameTextview,
          callerAvatarImageview, callerNameTextview, callerPhoneTextview, closeOverlayButton,
          linearLayout, messagePreviewTextview);
    }
    // getResourceName turns the numeric ID into its full resource name in the package:type/entry
    // form, which makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
