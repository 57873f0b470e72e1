/*
 * Gives typed access to the views of the item_group_contact layout: a card, a down arrow, a star,
 * a group image and two text views under a ConstraintLayout root. Both inflate overloads inflate
 * the layout and pass its root to bind. bind looks up every required child by ID and builds the
 * binding only when all six are found; otherwise it throws, naming the first missing ID.
 */
package com.dravanex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravanex.application.R;

/**
 * Layout для элемента списка группы контактов
 */
public final class ItemGroupContactBinding implements ViewBinding {
    /**
     * Root of the inflated layout, private and reached only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView downArrow;

    @NonNull
    public final ImageView imageStar;

    @NonNull
    public final ImageView imageViewGroup;

    @NonNull
    public final TextView textViewCountContacts;

    @NonNull
    public final TextView textViewNameGroup;

    private ItemGroupContactBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
            @NonNull ImageView downArrow, @NonNull ImageView imageStar,
            @NonNull ImageView imageViewGroup, @NonNull TextView textViewCountContacts,
            @NonNull TextView textViewNameGroup) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.downArrow = downArrow;
        this.imageStar = imageStar;
        this.imageViewGroup = imageViewGroup;
        this.textViewCountContacts = textViewCountContacts;
        this.textViewNameGroup = textViewNameGroup;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGroupContactBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGroupContactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attachToRoot false lets parent supply layout params, while the
        // call still returns the layout's own root, which bind requires; attaching is done
        // separately. A true attachToParent needs a non-null parent, since addView is called on
        // it.
        View root = inflater.inflate(R.layout.item_group_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGroupContactBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so after a break it names the view that failed: if
        // cardView is found but down_arrow is not, the exception names down_arrow.
        int id;
        missingId: {
            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.down_arrow;
            ImageView downArrow = ViewBindings.findChildViewById(rootView, id);
            if (downArrow == null) {
                break missingId;
            }

            id = R.id.image_star;
            ImageView imageStar = ViewBindings.findChildViewById(rootView, id);
            if (imageStar == null) {
                break missingId;
            }

            id = R.id.image_view_group;
            ImageView imageViewGroup = ViewBindings.findChildViewById(rootView, id);
            if (imageViewGroup == null) {
                break missingId;
            }

            id = R.id.text_view_count_contacts;
            TextView textViewCountContacts = ViewBindings.findChildViewById(rootView, id);
            if (textViewCountContacts == null) {
                break missingId;
            }

            id = R.id.text_view_name_group;
            TextView textViewNameGroup = ViewBindings.findChildViewById(rootView, id);
            if (textViewNameGroup == null) {
                break missingId;
            }

            // The cast makes binding any root that is not a ConstraintLayout throw
            // ClassCastException.
            return new ItemGroupContactBinding((ConstraintLayout) rootView, cardView, downArrow,
                    imageStar, imageViewGroup, textViewCountContacts, textViewNameGroup);
        }
        // Reached only through a break; getResourceName turns the int ID into a readable resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
