/*
 * Gives typed access to the network_dialog layout: a close image, yes and no buttons, their
 * container and a title under a RelativeLayout root. Both inflate overloads inflate the layout and
 * call bind. bind resolves the five children in order and builds the binding only when every one
 * exists; otherwise it throws with the missing ID's name.
 */
package com.dravanex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dravanex.application.R;

/**
 * Layout "network_dialog.xml" для диалогового окна
 */
public final class NetworkDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * btnClose is typed as ImageView, unlike the two MaterialButton fields, matching the type bind
     * looks it up as.
     */
    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final MaterialButton btnNo;

    @NonNull
    public final MaterialButton btnYes;

    @NonNull
    public final LinearLayout buttonContainer;

    @NonNull
    public final TextView tvTitle;

    private NetworkDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
            @NonNull MaterialButton btnNo, @NonNull MaterialButton btnYes,
            @NonNull LinearLayout buttonContainer, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnNo = btnNo;
        this.btnYes = btnYes;
        this.buttonContainer = buttonContainer;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NetworkDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach the result.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NetworkDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The non-attaching inflate keeps the return value as the dialog's own root, which bind
        // expects; attaching, when requested, is a separate addView on a parent that must then be
        // non-null.
        View root = inflater.inflate(R.layout.network_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NetworkDialogBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID being looked up, so if, say, btnYes is missing after btnClose and
        // btnNo were found, the thrown message names btnYes.
        missingId: {
            id = R.id.btnClose;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btnNo;
            MaterialButton btnNo = ViewBindings.findChildViewById(rootView, id);
            if (btnNo == null) {
                break missingId;
            }

            id = R.id.btnYes;
            MaterialButton btnYes = ViewBindings.findChildViewById(rootView, id);
            if (btnYes == null) {
                break missingId;
            }

            id = R.id.buttonContainer;
            LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast to succeed.
            return new NetworkDialogBinding((RelativeLayout) rootView, btnClose, btnNo, btnYes,
                    buttonContainer, tvTitle);
        }
        // getResourceName converts the failing int ID into its resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
