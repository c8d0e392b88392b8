/*
 * Holds the views of a LinearLayout-rooted layout: a RecyclerView, a LoadingErrorOverlay and a
 * nested StatusBinding kept under the name headerBinding. The constructor only assigns the four
 * references, and getRoot returns the root.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvizo.calvizoCommonsKit.databinding.StatusBinding;
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay;

public final class OverlayRecyclerBinding implements ViewBinding {

    /**
     * Typed StatusBinding; its views are reached through this nested binding.
     */
    @NonNull
    public final StatusBinding headerBinding;

    @NonNull
    public final LoadingErrorOverlay errorOverlay;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout rootView;

    /**
     * Each parameter type differs, so the compiler rejects a misordered call.
     */
    public OverlayRecyclerBinding(@NonNull LinearLayout linearLayout, @NonNull StatusBinding statusBinding, @NonNull LoadingErrorOverlay loadingErrorOverlay, @NonNull RecyclerView recyclerView) {
        this.rootView = linearLayout;
        this.headerBinding = statusBinding;
        this.errorOverlay = loadingErrorOverlay;
        this.recyclerView = recyclerView;
    }


    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
