/*
 * Holds the views of a ConstraintLayout-rooted block with two ZTextViews and a second
 * ConstraintLayout. The constructor only stores them, and getRoot returns the outer root.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zomato.ui.atomiclib.atom.ZTextView;

public final class TwoTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final ZTextView subtitleText;

    @NonNull
    public final ZTextView titleText;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Parameters come in same-type pairs. The first ConstraintLayout is the root and the second is
     * containerLayout. The first ZTextView is titleText and the second is subtitleText.
     */
    public TwoTextBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ZTextView zTextView, @NonNull ZTextView zTextView2) {
        this.rootView = constraintLayout;
        this.containerLayout = constraintLayout2;
        this.titleText = zTextView;
        this.subtitleText = zTextView2;
    }


    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
