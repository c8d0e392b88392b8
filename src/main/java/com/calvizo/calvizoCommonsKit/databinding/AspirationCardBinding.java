/*
 * Holds the views of one product card so callers can fill them without looking each one up. The
 * caller finds the views and passes them in, the constructor only stores them, and getRoot returns
 * the ConstraintLayout for adding to a parent or a list.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.calvizo.calvizoCommonsKit.ui.customviews.BStepper;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binds the aspiration product card: image, name, variant, texts, offer and stock tags, ETA with its icon, badge and stepper, rooted at a ConstraintLayout.
 */
public final class AspirationCardBinding implements ViewBinding {

    @NonNull
    public final ZTextView eta;

    @NonNull
    public final Group group;

    @NonNull
    public final ZRoundedImageView image;

    @NonNull
    public final ImageView imageEta;

    /**
     * The primary badge is held as its own nested binding, so its views are reached through this
     * field rather than directly on the card.
     */
    @NonNull
    public final BadgeBinding includePrimaryBadge;

    @NonNull
    public final BStepper stepper;

    @NonNull
    public final ZTextView tvName;

    @NonNull
    public final ZTextView tvOfferTag;

    @NonNull
    public final ZTextView tvOutOfStockTag;

    @NonNull
    public final ZTextView tvText1;

    @NonNull
    public final ZTextView tvText2;

    @NonNull
    public final ZTextView tvVariant;

    @NonNull
    public final ConstraintLayout rootView;

    public AspirationCardBinding(@NonNull ConstraintLayout rootView, @NonNull ZTextView eta, @NonNull Group group, @NonNull ZRoundedImageView image, @NonNull ImageView imageEta, @NonNull BadgeBinding includePrimaryBadge, @NonNull BStepper stepper, @NonNull ZTextView tvName, @NonNull ZTextView tvOfferTag, @NonNull ZTextView tvOutOfStockTag, @NonNull ZTextView tvText1, @NonNull ZTextView tvText2, @NonNull ZTextView tvVariant) {
        this.rootView = rootView;
        this.eta = eta;
        this.group = group;
        this.image = image;
        this.imageEta = imageEta;
        this.includePrimaryBadge = includePrimaryBadge;
        this.stepper = stepper;
        this.tvName = tvName;
        this.tvOfferTag = tvOfferTag;
        this.tvOutOfStockTag = tvOutOfStockTag;
        this.tvText1 = tvText1;
        this.tvText2 = tvText2;
        this.tvVariant = tvVariant;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
