/*
 * Gives typed access to the feed header's back button and location title. The only inflate takes a
 * parent and attach flag, inflates unattached, and optionally adds the root afterwards. bind
 * requires both views and casts the root to LinearLayout; no click listener or text is set here.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binds qd_feed_location_header, the feed page's toolbar: the back button and the delivery address
 * as its title.
 */
public final class QdFeedLocationHeaderBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * The back control; this class adds no click listener, so navigation on tap depends on the
     * caller.
     */
    @NonNull
    public final ImageView ivToolbarBack;

    /**
     * Text is not set here; the caller fills in the address after binding.
     */
    @NonNull
    public final ZTextView locationTitle;

    private QdFeedLocationHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivToolbarBack,
            @NonNull ZTextView locationTitle) {
        this.rootView = rootView;
        this.ivToolbarBack = ivToolbarBack;
        this.locationTitle = locationTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QdFeedLocationHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.qd_feed_location_header, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QdFeedLocationHeaderBinding bind(@NonNull View rootView) {
        // The lookups are typed by assignment, so a view with either ID but a different class
        // throws ClassCastException before the null check.
        ImageView ivToolbarBack = rootView.findViewById(R.id.iv_toolbar_back);
        ZTextView locationTitle = rootView.findViewById(R.id.location_title);
        // Either view being absent fails the bind; the message does not say which.
        if (ivToolbarBack == null || locationTitle == null) {
            throw new NullPointerException("Missing required view in qd_feed_location_header");
        }
        // A root that is not a LinearLayout fails this cast.
        return new QdFeedLocationHeaderBinding((LinearLayout) rootView, ivToolbarBack, locationTitle);
    }
}
