/*
 * Binds a layout whose only required view is its root, a FrameLayout that also carries the ID
 * container. bind checks the root's own ID instead of searching its children, and then uses that
 * one view for both the root and the container field.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.application.zomato.R;

/**
 * Binds qd_activity_search_listing: the container, itself the root, that holds the search page
 * fragment.
 */
public final class QdActivitySearchListingBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    private QdActivitySearchListingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QdActivitySearchListingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QdActivitySearchListingBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.qd_activity_search_listing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QdActivitySearchListingBinding bind(@NonNull View rootView) {
        // The check reads the root's own ID, so a root with any other ID fails even if a child
        // somewhere below it has the ID container.
        if (rootView.getId() != R.id.container) {
            // getResourceName turns the integer ID into its full package:type/entry name, so the
            // exception names the expected ID.
            String missingId = rootView.getResources().getResourceName(R.id.container);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        FrameLayout container = (FrameLayout) rootView;
        // The same FrameLayout is passed twice, so getRoot() and container always return one
        // object.
        return new QdActivitySearchListingBinding(container, container);
    }
}
