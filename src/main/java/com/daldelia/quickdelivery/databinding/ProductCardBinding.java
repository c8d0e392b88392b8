/*
 * Holds the views of a product card rooted in a ConstraintLayout: a ZRoundedImageView, three
 * ZTextViews, a ZButton and two plain divider Views. The constructor only stores them, and getRoot
 * returns the root.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class ProductCardBinding implements ViewBinding {

    @NonNull
    public final ZButton actionButton;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final ZRoundedImageView productImage;

    @NonNull
    public final ZTextView titleText;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ZTextView priceText;

    @NonNull
    public final ZTextView subtitleText;

    /**
     * Several parameters share types, so position alone decides the mapping. view and view2 become
     * dividerTop and dividerBottom, and the three ZTextViews become titleText, subtitleText and
     * priceText in that order. A swap compiles silently.
     */
    public ProductCardBinding(@NonNull ConstraintLayout constraintLayout, @NonNull View view, @NonNull ZButton zButton, @NonNull ZTextView zTextView, @NonNull ZRoundedImageView zRoundedImageView, @NonNull View view2, @NonNull ZTextView zTextView2, @NonNull ZTextView zTextView3) {
        this.rootView = constraintLayout;
        this.dividerTop = view;
        this.actionButton = zButton;
        this.titleText = zTextView;
        this.productImage = zRoundedImageView;
        this.dividerBottom = view2;
        this.subtitleText = zTextView2;
        this.priceText = zTextView3;
    }


    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
