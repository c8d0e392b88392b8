/*
 * Wraps the order details layout in an object that holds its list, the sticky bottom container and
 * the button inside it. Both inflate overloads end in bind. bind looks up the three views from the
 * root and throws one generic error if any is missing. Otherwise it passes them to the private
 * constructor, which fills the final fields.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zomato.ui.atomiclib.atom.ZButton;

/**
 * Binds qd_fragment_order_details: the order's list, and below it the sticky bottom container
 * holding the page's bottom button (hidden until the page sends button data).
 */
public final class QdFragmentOrderDetailsBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FrameLayout stickyBottomContainer;

    @NonNull
    public final ZButton qdStickyBottomSnippet;

    private QdFragmentOrderDetailsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView,
                                          @NonNull FrameLayout stickyBottomContainer,
                                          @NonNull ZButton qdStickyBottomSnippet) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.stickyBottomContainer = stickyBottomContainer;
        this.qdStickyBottomSnippet = qdStickyBottomSnippet;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QdFragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QdFragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Uses the fully qualified resource class, since this file has no import for it. The
        // layout is inflated detached, with the parent only supplying layout params.
        View root = inflater.inflate(com.application.zomato.R.layout.qd_fragment_order_details, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QdFragmentOrderDetailsBinding bind(@NonNull View rootView) {
        // These lookups use View.findViewById, which checks the root itself before its
        // descendants.
        RecyclerView recyclerView = rootView.findViewById(com.application.zomato.R.id.recycler_view);
        FrameLayout stickyBottomContainer = rootView.findViewById(com.application.zomato.R.id.sticky_bottom_container);
        ZButton qdStickyBottomSnippet = rootView.findViewById(com.application.zomato.R.id.qd_sticky_bottom_snippet);
        // The error names the layout but not which of the three views was absent.
        if (recyclerView == null || stickyBottomContainer == null || qdStickyBottomSnippet == null) {
            throw new NullPointerException("Missing required view in qd_fragment_order_details");
        }
        // A root other than a FrameLayout fails this cast with ClassCastException.
        return new QdFragmentOrderDetailsBinding((FrameLayout) rootView, recyclerView, stickyBottomContainer,
                qdStickyBottomSnippet);
    }
}
