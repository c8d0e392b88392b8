/*
 * Gathers the views of a LinearLayout-rooted list screen: a RecyclerView beside a ConstraintLayout
 * container, a LoadingErrorOverlay, a bottom LinearLayout strip and three nested bindings for
 * header, status and footer. The constructor only stores the eight references, and getRoot returns
 * the outer layout for attaching.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvizo.calvizoCommonsKit.databinding.ButtonLayout1Binding;
import com.calvizo.calvizoCommonsKit.databinding.FooterBinding;
import com.calvizo.calvizoCommonsKit.databinding.StatusBinding;
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay;

public final class LoadingListBinding implements ViewBinding {

    @NonNull
    public final ButtonLayout1Binding headerBinding;

    @NonNull
    public final LoadingErrorOverlay errorOverlay;

    /**
     * This container is passed separately from the RecyclerView; the list itself is held in
     * recyclerView.
     */
    @NonNull
    public final ConstraintLayout listContainer;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout rootView;

    /**
     * This field is typed StatusBinding and is filled from the constructor's third argument.
     */
    @NonNull
    public final StatusBinding toolbarBinding;

    @NonNull
    public final FooterBinding footerBinding;
    @NonNull
    public final LinearLayout bottomStrip;


    /**
     * Two parameters are LinearLayout: the first becomes rootView and the last becomes
     * bottomStrip. Their positions must not be swapped, because the compiler will not catch it.
     */
    public LoadingListBinding(@NonNull LinearLayout linearLayout, @NonNull ButtonLayout1Binding buttonLayout1Binding, @NonNull StatusBinding statusBinding, @NonNull LoadingErrorOverlay loadingErrorOverlay, @NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView recyclerView, @NonNull FooterBinding footerBinding, @NonNull LinearLayout bottomStrip ) {
        this.rootView = linearLayout;
        this.headerBinding = buttonLayout1Binding;
        this.toolbarBinding = statusBinding;
        this.errorOverlay = loadingErrorOverlay;
        this.listContainer = constraintLayout;
        this.recyclerView = recyclerView;
        this.footerBinding = footerBinding;
        this.bottomStrip = bottomStrip;
    }


    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
