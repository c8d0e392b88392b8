/*
 * Groups a ConstraintLayout-rooted list layout: a RecyclerView, a LoadingErrorOverlay and nested
 * ButtonLayout1Binding and FooterBinding. The constructor stores the five references in argument
 * order, and getRoot returns the root.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvizo.calvizoCommonsKit.databinding.ButtonLayout1Binding;
import com.calvizo.calvizoCommonsKit.databinding.FooterBinding;
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay;

public final class OverlayListBinding implements ViewBinding {

    /**
     * Nested binding stored whole under the name headerBinding; its views are reached as its
     * fields.
     */
    @NonNull
    public final ButtonLayout1Binding headerBinding;

    @NonNull
    public final LoadingErrorOverlay errorOverlay;

    @NonNull
    public final FooterBinding footerBinding;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Every parameter has a distinct type, so a misplaced argument fails to compile. The root
     * still comes first.
     */
    public OverlayListBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ButtonLayout1Binding buttonLayout1Binding, @NonNull LoadingErrorOverlay loadingErrorOverlay, @NonNull FooterBinding footerBinding, @NonNull RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.headerBinding = buttonLayout1Binding;
        this.errorOverlay = loadingErrorOverlay;
        this.footerBinding = footerBinding;
        this.recyclerView = recyclerView;
    }


    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
