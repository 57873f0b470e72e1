/*
 * Gives typed access to the item_social layout: a social image, a label and a card view under a
 * LinearLayout root. inflate builds the tree and delegates to bind, which requires all three
 * children and throws, naming the first one it cannot find.
 */
package com.dravanex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.dravanex.application.R;

/**
 * Layout "item_social.xml" для социальных сетей
 */
public final class ItemSocialBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Public view fields are final and assigned once, after bind has found every one of them.
     */
    @NonNull
    public final ImageView imageViewSocial;

    @NonNull
    public final TextView textViewSocial;

    @NonNull
    public final MaterialCardView whatsCardView;

    private ItemSocialBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewSocial,
            @NonNull TextView textViewSocial, @NonNull MaterialCardView whatsCardView) {
        this.rootView = rootView;
        this.imageViewSocial = imageViewSocial;
        this.textViewSocial = textViewSocial;
        this.whatsCardView = whatsCardView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSocialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSocialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the layout's own root comes back for bind; parent, when given,
        // only supplies layout params until addView attaches the root.
        View root = inflater.inflate(R.layout.item_social, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSocialBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order image, text, card; id keeps the current one, so the failure
        // message names exactly the view not found.
        missingId: {
            id = R.id.image_view_social;
            ImageView imageViewSocial = ViewBindings.findChildViewById(rootView, id);
            if (imageViewSocial == null) {
                break missingId;
            }

            id = R.id.text_view_social;
            TextView textViewSocial = ViewBindings.findChildViewById(rootView, id);
            if (textViewSocial == null) {
                break missingId;
            }

            id = R.id.whats_card_view;
            MaterialCardView whatsCardView = ViewBindings.findChildViewById(rootView, id);
            if (whatsCardView == null) {
                break missingId;
            }

            // A root of any type other than LinearLayout makes this cast throw ClassCastException.
            return new ItemSocialBinding((LinearLayout) rootView, imageViewSocial, textViewSocial,
                    whatsCardView);
        }
        // Only reachable by breaking out of the block above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
