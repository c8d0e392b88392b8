package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.container.StickyContainer;

/**
 * Binds the sticky footer overlay (qd_sticky_footer_overlay): the base LinearLayout that is also the root and holds the page-level sticky rows, the sticky container and, inside it, the LinearLayout with the not-yet-scrolled-in sticky row.
 * The trailing int of the constructor tells which of the bindings of this shape it is (1: this footer one); nothing reads it.
 */
public final class StickyFooterOverlayBinding implements ViewBinding {

    @NonNull
    public final LinearLayout qdStickyFooterBaseLl;

    @NonNull
    public final StickyContainer qdStickyFooterContainer;

    @NonNull
    public final LinearLayout qdStickyFooterLl;

    @NonNull
    public final LinearLayout rootView;

    public StickyFooterOverlayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout qdStickyFooterBaseLl, @NonNull StickyContainer qdStickyFooterContainer, @NonNull LinearLayout qdStickyFooterLl, int bindingType) {
        this.rootView = rootView;
        this.qdStickyFooterBaseLl = qdStickyFooterBaseLl;
        this.qdStickyFooterContainer = qdStickyFooterContainer;
        this.qdStickyFooterLl = qdStickyFooterLl;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
