/*
 * Gives typed access to the product listing layout's search toolbar and fragment container, so
 * callers need no ID lookups of their own. Both inflate overloads inflate the layout unattached,
 * optionally add it to a parent, and then pass the root to bind. bind finds both views, throws if
 * either is absent and casts the root to LinearLayout, so the layout's root must be a
 * LinearLayout.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.application.zomato.R;
import com.calvizo.calvizoCommonsKit.databinding.ToolbarBinding;

/**
 * Binds qd_activity_plp, the product listing page: its search toolbar and the container its listing fragment goes into.
 */
public final class QdActivityPlpBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds a binding for the included toolbar layout rather than a raw view; bind looks up the
     * include's root as a plain View and passes it to ToolbarBinding.bind.
     */
    @NonNull
    public final ToolbarBinding includeToolbarSearch;

    @NonNull
    public final FrameLayout frameContainer;

    private QdActivityPlpBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding includeToolbarSearch, @NonNull FrameLayout frameContainer) {
        this.rootView = rootView;
        this.includeToolbarSearch = includeToolbarSearch;
        this.frameContainer = frameContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QdActivityPlpBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the inflated root gets no layout params from a parent
        // and is added to nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QdActivityPlpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.qd_activity_plp, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here, so callers
            // that attach must pass a parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QdActivityPlpBinding bind(@NonNull View rootView) {
        View includeToolbarSearchView = rootView.findViewById(R.id.include_toolbar_search);
        FrameLayout frameContainer = rootView.findViewById(R.id.frame_container);
        // Both lookups finish before this single check, so the message does not say which of the
        // two views was missing.
        if (includeToolbarSearchView == null || frameContainer == null) {
            throw new NullPointerException("Missing required view in qd_activity_plp");
        }
        return new QdActivityPlpBinding((LinearLayout) rootView, ToolbarBinding.bind(includeToolbarSearchView), frameContainer);
    }
}
