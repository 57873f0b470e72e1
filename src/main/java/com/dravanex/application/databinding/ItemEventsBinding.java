/*
 * Binds the item_events layout to typed fields. inflate builds the view tree from
 * R.layout.item_events, can add it to a parent, and then hands the root to bind. bind finds the
 * date and title TextViews by ID and wraps them with the root LinearLayout. Callers fill the row
 * through the public TextView fields and get the row view from getRoot.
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
import com.dravanex.application.R;

/**
 * Layout "item_events.xml".
 */
public final class ItemEventsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView dateTextView;

    @NonNull
    public final TextView titleEventTextView;

    private ItemEventsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView dateTextView,
            @NonNull TextView titleEventTextView) {
        this.rootView = rootView;
        this.dateTextView = dateTextView;
        this.titleEventTextView = titleEventTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEventsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEventsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach set to false, so the call returns the new root rather
        // than the parent. The parent still supplies layout params. When attachToParent is true,
        // parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.item_events, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEventsBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block exits at the first child it cannot find, and id still holds that
        // child's ID. For example, if only the date exists, id is R.id.title_event_text_view, and
        // the exception names that view.
        missingId: {
            id = R.id.date_text_view;
            TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
            if (dateTextView == null) {
                break missingId;
            }

            id = R.id.title_event_text_view;
            TextView titleEventTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleEventTextView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout. A root of any other type
            // throws ClassCastException here.
            return new ItemEventsBinding((LinearLayout) rootView, dateTextView, titleEventTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
