/*
 * Holds typed references to the web view layout: a frame root, an error text, a progress bar and a
 * web view. inflate builds the tree unattached, adds it to the parent when asked, and passes the
 * root to bind, which finds the three views by id in order and throws with the name of the first
 * one it cannot find.
 */
package com.dravanex.application.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dravanex.application.R;

/**
 * Layout "fragment_web_view.xml".
 */
public final class FragmentWebViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView errorLoadingTextView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final WebView webViewAuth;

    private FragmentWebViewBinding(@NonNull FrameLayout rootView,
            @NonNull TextView errorLoadingTextView,
            @NonNull ProgressBar progressBar,
            @NonNull WebView webViewAuth) {
        this.rootView = rootView;
        this.errorLoadingTextView = errorLoadingTextView;
        this.progressBar = progressBar;
        this.webViewAuth = webViewAuth;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind gets the layout's own root and not the parent.
        View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWebViewBinding bind(@NonNull View rootView) {
        int id;
        // A break jumps past the constructor to the throw, with id still set to the lookup that
        // failed.
        missingId: {
            id = R.id.errorLoadingTextView;
            TextView errorLoadingTextView = ViewBindings.findChildViewById(rootView, id);
            if (errorLoadingTextView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.webViewAuth;
            WebView webViewAuth = ViewBindings.findChildViewById(rootView, id);
            if (webViewAuth == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, the root type of this layout.
            return new FragmentWebViewBinding((FrameLayout) rootView, errorLoadingTextView, progressBar, webViewAuth);
        }
        // The numeric id is turned into its resource name, so the message shows which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
