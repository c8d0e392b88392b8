/*
 * Keeps a transaction row's views in one object, so a list item can set the icon and texts without
 * repeated lookups. The caller passes views it has already found, and getRoot gives back the
 * LinearLayout.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binds a wallet transaction row: the icon in its container, title, subtitle and description, rooted at the row itself.
 */
public final class CalvizoViewTransactionDetailBinding implements ViewBinding {

    @NonNull
    public final FrameLayout imageContainer;

    @NonNull
    public final ZRoundedImageView ivTransaction;

    @NonNull
    public final ZTextView tvTransactionDescription;

    @NonNull
    public final ZTextView tvTransactionSubtitle;

    @NonNull
    public final ZTextView tvTransactionTitle;

    @NonNull
    public final LinearLayout rootView;

    /**
     * Each view is stored as given, with no null or type check, so the caller must pass the row's
     * real views in this order.
     */
    public CalvizoViewTransactionDetailBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout imageContainer, @NonNull ZRoundedImageView ivTransaction, @NonNull ZTextView tvTransactionDescription, @NonNull ZTextView tvTransactionSubtitle, @NonNull ZTextView tvTransactionTitle) {
        this.rootView = rootView;
        this.imageContainer = imageContainer;
        this.ivTransaction = ivTransaction;
        this.tvTransactionDescription = tvTransactionDescription;
        this.tvTransactionSubtitle = tvTransactionSubtitle;
        this.tvTransactionTitle = tvTransactionTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
