/*
 * Binds the order details page, whose layout is one frame. Inflate creates that frame and bind
 * wraps it, using the same frame as both root and container.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Binds qd_activity_order_details: a single frame, the container the order details fragment is
 * placed in.
 */
public final class QdActivityOrderDetailsBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    private QdActivityOrderDetailsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QdActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QdActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // R is named in full here because this file imports no R class.
        View root = inflater.inflate(com.application.zomato.R.layout.qd_activity_order_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QdActivityOrderDetailsBinding bind(@NonNull View rootView) {
        // No view is looked up by id, so there is no missing-view check. The cast alone requires
        // the root to be a FrameLayout and throws ClassCastException otherwise.
        FrameLayout container = (FrameLayout) rootView;
        // The same frame fills both fields, so container and getRoot return one view.
        return new QdActivityOrderDetailsBinding(container, container);
    }
}
