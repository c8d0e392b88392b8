/*
 * Wraps the product listing base layout in an object that holds the category card, two container
 * frames and two included sub-layouts. Both inflate overloads end in bind. bind finds the five
 * views and throws one generic error if any is absent. It then binds the information and cart
 * strips, and the private constructor fills the final fields.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.cardview.widget.CardView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.application.zomato.R;
import com.calvizo.calvizoCommonsKit.databinding.LayoutCartButtonBinding;
import com.calvizo.calvizoCommonsKit.databinding.LayoutInformationStripBinding;

/**
 * Binds qd_fragment_plp_base, the product listing page: the category and product containers, the
 * information strip and the cart button strip at the bottom.
 */
public final class QdFragmentPlpBaseBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /** The card the category pane sits in (shown when the page has categories). */
    @NonNull
    public final CardView cardView;

    /**
     * This binding looks up nothing inside flCategories or flProducts, so whatever they hold is
     * managed outside this class.
     */
    @NonNull
    public final FrameLayout flCategories;

    @NonNull
    public final FrameLayout flProducts;

    /**
     * Bound from the view with id promotion_strip; bottomStrip is bound from bottom_strip.
     */
    @NonNull
    public final LayoutInformationStripBinding promotionStrip;

    @NonNull
    public final LayoutCartButtonBinding bottomStrip;

    private QdFragmentPlpBaseBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView, @NonNull FrameLayout flCategories, @NonNull FrameLayout flProducts, @NonNull LayoutInformationStripBinding promotionStrip, @NonNull LayoutCartButtonBinding bottomStrip) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.flCategories = flCategories;
        this.flProducts = flProducts;
        this.promotionStrip = promotionStrip;
        this.bottomStrip = bottomStrip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QdFragmentPlpBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QdFragmentPlpBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached; a given parent only provides layout params.
        View root = inflater.inflate(R.layout.qd_fragment_plp_base, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QdFragmentPlpBaseBinding bind(@NonNull View rootView) {
        // These lookups include the root itself, so an id on the root view would also match.
        CardView cardView = rootView.findViewById(R.id.card_view);
        FrameLayout flCategories = rootView.findViewById(R.id.fl_categories);
        FrameLayout flProducts = rootView.findViewById(R.id.fl_products);
        View promotionStripView = rootView.findViewById(R.id.promotion_strip);
        View bottomStripView = rootView.findViewById(R.id.bottom_strip);
        // The message does not identify which of the five views is missing.
        if (cardView == null || flCategories == null || flProducts == null || promotionStripView == null || bottomStripView == null) {
            throw new NullPointerException("Missing required view in qd_fragment_plp_base");
        }
        // The root must be a LinearLayout. The strip bindings run here and can throw for their own
        // inner views.
        return new QdFragmentPlpBaseBinding((LinearLayout) rootView, cardView, flCategories, flProducts, LayoutInformationStripBinding.bind(promotionStripView), LayoutCartButtonBinding.bind(bottomStripView));
    }
}
