/*
 * Holds typed references to a contact row: the root layout, a star image, a contact image and a
 * name text. inflate creates the row unattached, adds it to the parent when asked, and passes the
 * root to bind. bind finds the two images and the text by id in order and throws with the resource
 * name of the first missing one.
 */
package com.dravanex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dravanex.application.R;

/**
 * Layout "item_contact.xml".
 */
public final class ItemContactBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageStar;

    @NonNull
    public final ImageView imageViewContact;

    @NonNull
    public final ConstraintLayout layoutContact;

    @NonNull
    public final TextView textViewName;

    private ItemContactBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageStar,
            @NonNull ImageView imageViewContact,
            @NonNull ConstraintLayout layoutContact,
            @NonNull TextView textViewName) {
        this.rootView = rootView;
        this.imageStar = imageStar;
        this.imageViewContact = imageViewContact;
        this.layoutContact = layoutContact;
        this.textViewName = textViewName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind receives the row's own root.
        View root = inflater.inflate(R.layout.item_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemContactBinding bind(@NonNull View rootView) {
        int id;
        // A break skips the constructor and goes to the throw, with id still holding the lookup
        // that failed.
        missingId: {
            id = R.id.image_star;
            ImageView imageStar = ViewBindings.findChildViewById(rootView, id);
            if (imageStar == null) {
                break missingId;
            }

            id = R.id.image_view_contact;
            ImageView imageViewContact = ViewBindings.findChildViewById(rootView, id);
            if (imageViewContact == null) {
                break missingId;
            }

            // layoutContact is the root itself, so it needs no lookup and leaves id unchanged;
            // only three ids can be reported missing.
            ConstraintLayout layoutContact = (ConstraintLayout) rootView;

            id = R.id.text_view_name;
            TextView textViewName = ViewBindings.findChildViewById(rootView, id);
            if (textViewName == null) {
                break missingId;
            }

            // The root is passed twice, once as the root and once as layoutContact.
            return new ItemContactBinding((ConstraintLayout) rootView, imageStar, imageViewContact, layoutContact, textViewName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
