/*
 * Holds typed references to the eight views of the contact profile layout: an avatar, back and
 * menu images, the name and letter texts, and three lists. inflate builds the view tree without
 * attaching it, adds it to the parent when asked, then hands the root to bind. bind looks each
 * view up by id in a fixed order and builds the object only when all are found; otherwise it
 * throws with the resource name of the first missing id. The constructor is private, so inflate
 * and bind are the only ways to get an instance.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dravanex.application.R;

/**
 * Layout "fragment_profile_contact.xml".
 */
public final class FragmentProfileContactBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView avatarImageView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView btnMenu;

    @NonNull
    public final RecyclerView eventRecyclerView;

    @NonNull
    public final TextView nameContactTextView;

    @NonNull
    public final RecyclerView phoneRecyclerView;

    @NonNull
    public final RecyclerView socialRecyclerView;

    @NonNull
    public final TextView textViewLetter;

    private FragmentProfileContactBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView avatarImageView,
            @NonNull ImageView btnBack,
            @NonNull ImageView btnMenu,
            @NonNull RecyclerView eventRecyclerView,
            @NonNull TextView nameContactTextView,
            @NonNull RecyclerView phoneRecyclerView,
            @NonNull RecyclerView socialRecyclerView,
            @NonNull TextView textViewLetter) {
        this.rootView = rootView;
        this.avatarImageView = avatarImageView;
        this.btnBack = btnBack;
        this.btnMenu = btnMenu;
        this.eventRecyclerView = eventRecyclerView;
        this.nameContactTextView = nameContactTextView;
        this.phoneRecyclerView = phoneRecyclerView;
        this.socialRecyclerView = socialRecyclerView;
        this.textViewLetter = textViewLetter;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileContactBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the layout params of the root are not resolved against a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileContactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout root itself; attaching separately
        // afterwards keeps bind working on that root rather than on the parent.
        View root = inflater.inflate(R.layout.fragment_profile_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfileContactBinding bind(@NonNull View rootView) {
        // id holds the id being looked up, so after a break it names the view that was not found.
        int id;
        // Any break leaves the block, skips the constructor and goes straight to the throw below.
        missingId: {
            id = R.id.avatar_image_view;
            ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
            if (avatarImageView == null) {
                break missingId;
            }

            id = R.id.btnBack;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnMenu;
            ImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
            if (btnMenu == null) {
                break missingId;
            }

            id = R.id.event_recycler_view;
            RecyclerView eventRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (eventRecyclerView == null) {
                break missingId;
            }

            id = R.id.name_contact_text_view;
            TextView nameContactTextView = ViewBindings.findChildViewById(rootView, id);
            if (nameContactTextView == null) {
                break missingId;
            }

            id = R.id.phone_recycler_view;
            RecyclerView phoneRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (phoneRecyclerView == null) {
                break missingId;
            }

            id = R.id.social_recycler_view;
            RecyclerView socialRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (socialRecyclerView == null) {
                break missingId;
            }

            id = R.id.text_view_letter;
            TextView textViewLetter = ViewBindings.findChildViewById(rootView, id);
            if (textViewLetter == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, the root type of this layout.
            return new FragmentProfileContactBinding((ConstraintLayout) rootView, avatarImageView, btnBack, btnMenu, eventRecyclerView, nameContactTextView, phoneRecyclerView, socialRecyclerView, textViewLetter);
        }
        // getResourceName turns the numeric id into its readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
