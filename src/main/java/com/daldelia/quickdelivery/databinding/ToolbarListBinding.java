/*
 * Groups a ConstraintLayout-rooted list layout: a RecyclerView, a LoadingErrorOverlay and a nested
 * ToolbarBinding. The constructor stores the four references without lookups, and getRoot returns
 * the root for the caller to attach.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvizo.calvizoCommonsKit.databinding.ToolbarBinding;
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay;

public final class ToolbarListBinding implements ViewBinding {

    @NonNull
    public final LoadingErrorOverlay errorOverlay;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Nested binding; toolbar views come from its own fields.
     */
    @NonNull
    public final ToolbarBinding toolbarBinding;

    /**
     * Every parameter type differs, so a misordered call fails to compile. The order is root,
     * toolbar, overlay, list.
     */
    public ToolbarListBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ToolbarBinding toolbarBinding, @NonNull LoadingErrorOverlay loadingErrorOverlay, @NonNull RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.toolbarBinding = toolbarBinding;
        this.errorOverlay = loadingErrorOverlay;
        this.recyclerView = recyclerView;
    }


    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
