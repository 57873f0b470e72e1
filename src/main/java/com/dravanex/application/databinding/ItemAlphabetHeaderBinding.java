/*
 * Binds a layout whose root is itself the letter header TextView, so no lookup by id is needed.
 * inflate creates the view unattached, adds it to the parent when asked, and passes it to bind.
 */
package com.dravanex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dravanex.application.R;

/**
 * Layout "item_alphabet_header.xml".
 */
public final class ItemAlphabetHeaderBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView letterHeader;

    private ItemAlphabetHeaderBinding(@NonNull TextView rootView,
            @NonNull TextView letterHeader) {
        this.rootView = rootView;
        this.letterHeader = letterHeader;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAlphabetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAlphabetHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_alphabet_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAlphabetHeaderBinding bind(@NonNull View rootView) {
        {
            // The header field and the root are the same view; bind never looks up an id and
            // cannot fail for a missing view, but a root that is not a TextView fails the cast.
            TextView letterHeader = (TextView) rootView;

            return new ItemAlphabetHeaderBinding((TextView) rootView, letterHeader);
        }
    }
}
