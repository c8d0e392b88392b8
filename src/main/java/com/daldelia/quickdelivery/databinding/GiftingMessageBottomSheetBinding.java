/*
 * Holds the views of the gifting message sheet, which callers find or build themselves and pass to
 * the public constructor. There is no inflate or bind here, so nothing in this class looks views
 * up by id.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvizo.calvizoCommonsKit.databinding.LayoutTopButtonBinding;
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.StickyOverlay;

/**
 * Binds gifting_message_bottom_sheet: the message form's list, its sticky overlay and the top
 * (close) button, rooted at a ConstraintLayout.
 */
public final class GiftingMessageBottomSheetBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvView;

    @NonNull
    public final StickyOverlay stickyOverlay;

    @NonNull
    public final LayoutTopButtonBinding statusBinding;

    /**
     * Each argument is stored as given without a null check, so the non-null markings hold only as
     * far as callers keep them.
     */
    public GiftingMessageBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvView,
            @NonNull StickyOverlay stickyOverlay, @NonNull LayoutTopButtonBinding statusBinding) {
        this.rootView = rootView;
        this.rvView = rvView;
        this.stickyOverlay = stickyOverlay;
        this.statusBinding = statusBinding;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
