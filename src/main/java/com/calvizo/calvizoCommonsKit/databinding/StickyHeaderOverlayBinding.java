package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.container.StickyContainer;

/**
 * Binds the sticky header overlay (qd_sticky_header_overlay): the base LinearLayout that is also the root and holds the page-level sticky rows, the sticky container and, inside it, the LinearLayout with the scrolled-out sticky row.
 */
public final class StickyHeaderOverlayBinding implements ViewBinding {

    @NonNull
    public final LinearLayout qdStickyHeaderBaseLl;

    @NonNull
    public final StickyContainer qdStickyHeaderContainer;

    @NonNull
    public final LinearLayout qdStickyHeaderLl;

    @NonNull
    public final LinearLayout rootView;

    public StickyHeaderOverlayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout qdStickyHeaderBaseLl, @NonNull StickyContainer qdStickyHeaderContainer, @NonNull LinearLayout qdStickyHeaderLl) {
        this.rootView = rootView;
        this.qdStickyHeaderBaseLl = qdStickyHeaderBaseLl;
        this.qdStickyHeaderContainer = qdStickyHeaderContainer;
        this.qdStickyHeaderLl = qdStickyHeaderLl;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
