/*
 * Ties the feed page's layout to typed view fields. Either inflate overload builds the view tree
 * and passes it to bind, which looks up the container and the header and stops at once when one of
 * them is absent.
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
 * Binds activity_feed, the feed page: the container its feed fragment goes into, under the location
 * header drawn over the feed.
 */
public final class ActivityFeedBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final QdFeedLocationHeaderBinding locationHeader;

    private ActivityFeedBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
            @NonNull QdFeedLocationHeaderBinding locationHeader) {
        this.rootView = rootView;
        this.container = container;
        this.locationHeader = locationHeader;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater does not attach the view, so the parent only supplies layout parameters.
        // The root is added by hand in the next step, and only when asked, which then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_feed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedBinding bind(@NonNull View rootView) {
        FrameLayout container = rootView.findViewById(R.id.container);
        // The header is an included layout, so its root view is looked up here and wrapped in its
        // own binding below.
        View locationHeader = rootView.findViewById(R.id.location_header);
        if (container == null || locationHeader == null) {
            throw new NullPointerException("Missing required view in activity_feed");
        }
        // The cast assumes the layout's root is a FrameLayout; any other root throws
        // ClassCastException.
        return new ActivityFeedBinding((FrameLayout) rootView, container, QdFeedLocationHeaderBinding.bind(locationHeader));
    }
}
