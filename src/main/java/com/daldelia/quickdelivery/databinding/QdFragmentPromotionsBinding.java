/*
 * Holds the promotions page's root ConstraintLayout and its LoadingErrorOverlay, both handed in
 * through the public constructor. Nothing here inflates or looks up views, so the caller must pass
 * views taken from the same layout.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay;

/**
 * Binds the promotions page: the loading/error overlay over the list, rooted at a ConstraintLayout.
 */
public final class QdFragmentPromotionsBinding implements ViewBinding {

    @NonNull
    public final LoadingErrorOverlay loadingErrorOverlay;

    @NonNull
    public final ConstraintLayout rootView;

    public QdFragmentPromotionsBinding(@NonNull ConstraintLayout rootView, @NonNull LoadingErrorOverlay loadingErrorOverlay) {
        this.rootView = rootView;
        this.loadingErrorOverlay = loadingErrorOverlay;
    }

    /**
     * Returns the root typed only as View, so a caller that needs it as a ConstraintLayout reads
     * the public rootView field instead.
     */
    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
