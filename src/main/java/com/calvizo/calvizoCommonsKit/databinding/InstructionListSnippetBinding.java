/*
 * Holds the views of an instruction list layout rooted at a ConstraintLayout: a heading with its
 * image, a container for list items and a bottom button inside its own container. There is no bind
 * or inflate method here, so whoever creates the binding passes all six views to the public
 * constructor, and getRoot returns the root it was given.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binds the instruction list snippet: heading with its image, the item list container and the bottom button in its container, rooted at a ConstraintLayout.
 */
public final class InstructionListSnippetBinding implements ViewBinding {

    @NonNull
    public final ZButton bottomButton;

    @NonNull
    public final LinearLayout bottomButtonContainer;

    @NonNull
    public final ZTextView heading;

    @NonNull
    public final ZRoundedImageView headingImage;

    @NonNull
    public final LinearLayout itemListContainer;

    /**
     * Public and typed as ConstraintLayout, while getRoot widens it to View; use this field when
     * ConstraintLayout methods are needed.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Parameters are only stored. Nothing checks that the views belong to rootView, so callers
     * must pass the children found under that same root.
     */
    public InstructionListSnippetBinding(@NonNull ConstraintLayout rootView, @NonNull ZButton bottomButton, @NonNull LinearLayout bottomButtonContainer, @NonNull ZTextView heading, @NonNull ZRoundedImageView headingImage, @NonNull LinearLayout itemListContainer) {
        this.rootView = rootView;
        this.bottomButton = bottomButton;
        this.bottomButtonContainer = bottomButtonContainer;
        this.heading = heading;
        this.headingImage = headingImage;
        this.itemListContainer = itemListContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
