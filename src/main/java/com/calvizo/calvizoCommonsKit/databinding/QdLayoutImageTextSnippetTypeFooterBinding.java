/*
 * Holds a ConstraintLayout root, a container layout, an icon font view and two text views, all
 * stored from the public constructor with no lookup; getRoot returns the root as a View.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binds the footer snippet: icon, highlighted title and title, rooted at a ConstraintLayout (which is also the container).
 */
public final class QdLayoutImageTextSnippetTypeFooterBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ZIconFontTextView icon;

    @NonNull
    public final ZTextView tvHighlightedTitle;

    @NonNull
    public final ZTextView tvTitle;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * rootView and container are separate parameters of the same type, so the constructor accepts
     * them in either order; getRoot uses only rootView.
     */
    public QdLayoutImageTextSnippetTypeFooterBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull ZIconFontTextView icon, @NonNull ZTextView tvHighlightedTitle, @NonNull ZTextView tvTitle) {
        this.rootView = rootView;
        this.container = container;
        this.icon = icon;
        this.tvHighlightedTitle = tvHighlightedTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
