/*
 * Gives typed access to the order history layout's fragment container and search toolbar. Unlike
 * most of the bindings here, bind uses ViewBindings.findChildViewById and looks views up one at a
 * time, stopping at the first missing one. A local id variable holds the ID being looked up, so
 * when the method falls through, the exception names the exact ID that was not found. For example,
 * if the container exists but the toolbar does not, id holds include_toolbar_search at the throw.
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
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.calvizo.calvizoCommonsKit.databinding.ToolbarBinding;

/**
 * Binds qd_calvizo_activity_order_history: the search toolbar above the container that holds the
 * order history fragment.
 */
public final class QdCalvizoActivityOrderHistoryBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ToolbarBinding includeToolbarSearch;

    private QdCalvizoActivityOrderHistoryBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
                                                 @NonNull ToolbarBinding includeToolbarSearch) {
        this.rootView = rootView;
        this.container = container;
        this.includeToolbarSearch = includeToolbarSearch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QdCalvizoActivityOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root carries no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QdCalvizoActivityOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.qd_calvizo_activity_order_history, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QdCalvizoActivityOrderHistoryBinding bind(@NonNull View rootView) {
        int id = R.id.container;
        // findChildViewById searches the root's descendants but not the root itself, so the
        // container must be a child, not the root.
        FrameLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
            // id is updated before the toolbar lookup, so the failure message below reports the
            // toolbar's ID if only it is missing.
            id = R.id.include_toolbar_search;
            View includeToolbarSearch = ViewBindings.findChildViewById(rootView, id);
            if (includeToolbarSearch != null) {
                ToolbarBinding toolbarBinding = ToolbarBinding.bind(includeToolbarSearch);
                return new QdCalvizoActivityOrderHistoryBinding((LinearLayout) rootView, container, toolbarBinding);
            }
        }
        // Reached only when a lookup returned null; id still holds the ID of the first view that
        // was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
