/*
 * Builds the widgetized fragment's views and exposes the root FrameLayout, the list, the sticky
 * overlay and the loading/error overlay. The inflate overloads funnel into bind, as in the
 * activity binding. bind differs from the other bindings: it uses findViewById, which also matches
 * the root itself, and it checks all three views together. Its error therefore names the layout
 * but not which view is missing.
 */
package com.calvizo.commonWidgetizedUiKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.application.zomato.R;
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay;
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.StickyOverlay;

/**
 * Binds cw_common_widgetized_fragment: the page's list, the sticky overlay laid over it and the
 * loading/error overlay on top.
 */
public final class CwCommonWidgetizedFragmentBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final StickyOverlay stickyOverlay;

    @NonNull
    public final LoadingErrorOverlay loadingErrorOverlay;

    private CwCommonWidgetizedFragmentBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView,
                                              @NonNull StickyOverlay stickyOverlay,
                                              @NonNull LoadingErrorOverlay loadingErrorOverlay) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.stickyOverlay = stickyOverlay;
        this.loadingErrorOverlay = loadingErrorOverlay;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CwCommonWidgetizedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CwCommonWidgetizedFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the call returns the inflated FrameLayout rather than the
        // parent. bind relies on that.
        View root = inflater.inflate(R.layout.cw_common_widgetized_fragment, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CwCommonWidgetizedFragmentBinding bind(@NonNull View rootView) {
        // Each lookup is assigned to its declared type, so a view of another class under one of
        // these ids throws ClassCastException.
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        StickyOverlay stickyOverlay = rootView.findViewById(R.id.sticky_overlay);
        LoadingErrorOverlay loadingErrorOverlay = rootView.findViewById(R.id.loading_error_overlay);
        // Any one missing view fails the whole bind, and the message does not say which view it
        // was.
        if (recyclerView == null || stickyOverlay == null || loadingErrorOverlay == null) {
            throw new NullPointerException("Missing required view in cw_common_widgetized_fragment");
        }
        // The cast requires the layout's root to be a FrameLayout.
        return new CwCommonWidgetizedFragmentBinding((FrameLayout) rootView, recyclerView, stickyOverlay,
                loadingErrorOverlay);
    }
}
