/*
 * Holds the views of a ConstraintLayout-rooted list: a RecyclerView, a StickyOverlay and a nested
 * StatusBinding. The constructor stores the four references, and getRoot returns the root.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvizo.calvizoCommonsKit.databinding.StatusBinding;
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.StickyOverlay;

public final class StickyListBinding implements ViewBinding {

    @NonNull
    public final RecyclerView recyclerView;



    /**
     * Kept alongside the RecyclerView as a separate field; this class does not link the two.
     */
    @NonNull
    public final StickyOverlay stickyOverlay;

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final StatusBinding statusBinding;

    /**
     * The parameter types all differ, so the compiler rejects a misordered call. The order is
     * root, list, overlay, status.
     */
    public StickyListBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView recyclerView, @NonNull StickyOverlay stickyOverlay,@NonNull StatusBinding statusBinding) {
        this.rootView = constraintLayout;
        this.recyclerView = recyclerView;
        this.stickyOverlay = stickyOverlay;
        this.statusBinding = statusBinding;
    }


    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
