/*
 * Gives typed access to the views of the item_phone layout: call and message buttons, a card and
 * two phone text views under a LinearLayout root. The inflate overloads build the view tree and
 * hand its root to bind. bind resolves the five children in a fixed order and throws at the first
 * absent one, naming its ID.
 */
package com.dravanex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.dravanex.application.R;

/**
 * Layout "item_phone.xml" для элементов списка телефонов
 */
public final class ItemPhoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Set only by the private constructor, which bind calls after all lookups succeed, so each
     * view field is non-null.
     */
    @NonNull
    public final MaterialButton btnCall;

    @NonNull
    public final MaterialButton btnMessage;

    @NonNull
    public final MaterialCardView phoneCardView;

    @NonNull
    public final TextView phoneTextView;

    @NonNull
    public final TextView phoneTypeTextView;

    private ItemPhoneBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnCall,
            @NonNull MaterialButton btnMessage, @NonNull MaterialCardView phoneCardView,
            @NonNull TextView phoneTextView, @NonNull TextView phoneTypeTextView) {
        this.rootView = rootView;
        this.btnCall = btnCall;
        this.btnMessage = btnMessage;
        this.phoneCardView = phoneCardView;
        this.phoneTextView = phoneTextView;
        this.phoneTypeTextView = phoneTypeTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the inflated root rather than parent because attachToRoot is false; the optional
        // attach follows as a separate addView, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPhoneBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below, while full
        // success returns from inside it, so the code after the block runs only for a missing
        // view.
        missingId: {
            id = R.id.btnCall;
            MaterialButton btnCall = ViewBindings.findChildViewById(rootView, id);
            if (btnCall == null) {
                break missingId;
            }

            id = R.id.btnMessage;
            MaterialButton btnMessage = ViewBindings.findChildViewById(rootView, id);
            if (btnMessage == null) {
                break missingId;
            }

            id = R.id.phone_card_view;
            MaterialCardView phoneCardView = ViewBindings.findChildViewById(rootView, id);
            if (phoneCardView == null) {
                break missingId;
            }

            id = R.id.phone_text_view;
            TextView phoneTextView = ViewBindings.findChildViewById(rootView, id);
            if (phoneTextView == null) {
                break missingId;
            }

            id = R.id.phone_type_text_view;
            TextView phoneTypeTextView = ViewBindings.findChildViewById(rootView, id);
            if (phoneTypeTextView == null) {
                break missingId;
            }

            // Casting requires the root to be a LinearLayout.
            return new ItemPhoneBinding((LinearLayout) rootView, btnCall, btnMessage, phoneCardView,
                    phoneTextView, phoneTypeTextView);
        }
        // For example, a layout lacking phone_type_text_view fails here after the first four
        // lookups succeed, with that ID's resource name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
