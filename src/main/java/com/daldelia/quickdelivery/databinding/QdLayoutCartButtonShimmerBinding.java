/*
 * Wraps an already inflated shimmer view without looking up any child. bind checks nothing and so
 * never throws, and any View passed in becomes the root.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds qd_layout_cart_button_shimmer, the placeholder shown where a cart button is still loading.
 */
public final class QdLayoutCartButtonShimmerBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    private QdLayoutCartButtonShimmerBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static QdLayoutCartButtonShimmerBinding bind(@NonNull View rootView) {
        // There is no inflate here, so the caller must inflate the shimmer layout first.
        return new QdLayoutCartButtonShimmerBinding(rootView);
    }
}
