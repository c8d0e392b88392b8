/*
 * Holds typed references to the small product card's views so that the card's code can set them
 * directly. The caller builds the binding through the public constructor with views it has already
 * found. Nothing here searches the view tree or checks for null, so the caller must keep the
 * @NonNull contract. getRoot returns rootView, which is also stored as rootLayout, so both names
 * reach one ConstraintLayout.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.calvizo.calvizoCommonsKit.ui.customviews.zigzagview.OfferTagZigzagView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.ZStepperV3;

/**
 * Binds the small product card: image, name, variant, prices, offer tag on its zigzag badge, ETA with its icon and the stepper, rooted at a ConstraintLayout (which is also the container).
 */
public final class QdLayoutImageTextSnippetTypeSmallProductCardBinding implements ViewBinding {

    /**
     * A ConstraintLayout Group. Setting its visibility shows or hides every view it references at
     * once, so callers can toggle those views together instead of one by one.
     */
    @NonNull
    public final Group etaGroup;

    @NonNull
    public final ZRoundedImageView image;

    @NonNull
    public final ZRoundedImageView imageEta;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ZStepperV3 stepper;

    @NonNull
    public final ZTextView tvActualPrice;

    @NonNull
    public final ZTextView tvCutPrice;

    @NonNull
    public final ZTextView tvEta;

    @NonNull
    public final ZTextView tvName;

    @NonNull
    public final ZTextView tvOfferTag;

    @NonNull
    public final ZTextView tvVariant;

    /**
     * The zigzag badge drawn behind tvOfferTag. It is a separate view from the tag text, so the
     * two are hidden or shown independently.
     */
    @NonNull
    public final OfferTagZigzagView zigzagOfferTag;

    @NonNull
    public final ConstraintLayout rootView;

    /** The root, under the name the card's code colours it by. */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The root comes first, then the children in field order. Because several arguments share a
     * type (seven ZTextViews, two ZRoundedImageViews), swapping two of them compiles fine but
     * binds the wrong views.
     */
    public QdLayoutImageTextSnippetTypeSmallProductCardBinding(@NonNull ConstraintLayout rootView, @NonNull Group etaGroup, @NonNull ZRoundedImageView image, @NonNull ZRoundedImageView imageEta, @NonNull ConstraintLayout container, @NonNull ZStepperV3 stepper, @NonNull ZTextView tvActualPrice, @NonNull ZTextView tvCutPrice, @NonNull ZTextView tvEta, @NonNull ZTextView tvName, @NonNull ZTextView tvOfferTag, @NonNull ZTextView tvVariant, @NonNull OfferTagZigzagView zigzagOfferTag) {
        this.rootView = rootView;
        // rootLayout is another name for rootView, not a second view. Colouring one colours the
        // other.
        this.rootLayout = rootView;
        this.etaGroup = etaGroup;
        this.image = image;
        this.imageEta = imageEta;
        this.container = container;
        this.stepper = stepper;
        this.tvActualPrice = tvActualPrice;
        this.tvCutPrice = tvCutPrice;
        this.tvEta = tvEta;
        this.tvName = tvName;
        this.tvOfferTag = tvOfferTag;
        this.tvVariant = tvVariant;
        this.zigzagOfferTag = zigzagOfferTag;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
