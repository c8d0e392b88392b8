/*
 * Wraps the product page sheet layout in an object that holds its card, the constraint layout, the
 * product list, the overlay and three included sub-layouts. Both inflate overloads end in bind.
 * bind finds all seven views and throws one generic error if any is absent. It then wraps the
 * strip, cart and close button views in their own bindings and calls the private constructor.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.application.zomato.R;
import com.calvizo.calvizoCommonsKit.databinding.CloseButtonBinding;
import com.calvizo.calvizoCommonsKit.databinding.LayoutCartButtonBinding;
import com.calvizo.calvizoCommonsKit.databinding.LayoutInformationStripBinding;
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay;

/**
 * Binds qd_fragment_pdp_base, the product page sheet: its card with the product list and its
 * loading/error overlay, the information strip, the cart button strip and the close button.
 */
public final class QdFragmentPdpBaseBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * A view inside the tree, not the root: getRoot returns the FrameLayout, not this card.
     */
    @NonNull
    public final CardView rootCardView;

    @NonNull
    public final ConstraintLayout pdpConstraintLayout;

    @NonNull
    public final RecyclerView pdprlv;

    @NonNull
    public final LoadingErrorOverlay loadingErrorOverlay;

    /**
     * Each of these three sub-layout bindings is built from the root view of its included layout,
     * and its own lookups can throw separately.
     */
    @NonNull
    public final LayoutInformationStripBinding promotionStrip;

    @NonNull
    public final LayoutCartButtonBinding bottomStrip;

    @NonNull
    public final CloseButtonBinding closeButtonContainer;

    private QdFragmentPdpBaseBinding(@NonNull FrameLayout rootView, @NonNull CardView rootCardView, @NonNull ConstraintLayout pdpConstraintLayout, @NonNull RecyclerView pdprlv, @NonNull LoadingErrorOverlay loadingErrorOverlay, @NonNull LayoutInformationStripBinding promotionStrip, @NonNull LayoutCartButtonBinding bottomStrip, @NonNull CloseButtonBinding closeButtonContainer) {
        this.rootView = rootView;
        this.rootCardView = rootCardView;
        this.pdpConstraintLayout = pdpConstraintLayout;
        this.pdprlv = pdprlv;
        this.loadingErrorOverlay = loadingErrorOverlay;
        this.promotionStrip = promotionStrip;
        this.bottomStrip = bottomStrip;
        this.closeButtonContainer = closeButtonContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QdFragmentPdpBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QdFragmentPdpBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached; a non-null parent supplies only the root's layout params.
        View root = inflater.inflate(R.layout.qd_fragment_pdp_base, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QdFragmentPdpBaseBinding bind(@NonNull View rootView) {
        // View.findViewById checks the root and then its descendants, so each id must exist
        // somewhere in the inflated tree.
        CardView rootCardView = rootView.findViewById(R.id.root_card_view);
        ConstraintLayout pdpConstraintLayout = rootView.findViewById(R.id.pdp_constraint_layout);
        RecyclerView pdprlv = rootView.findViewById(R.id.pdprlv);
        LoadingErrorOverlay loadingErrorOverlay = rootView.findViewById(R.id.loading_error_overlay);
        // The included layouts are fetched as plain views and wrapped only after the null check
        // passes.
        View promotionStripView = rootView.findViewById(R.id.promotion_strip);
        View bottomStripView = rootView.findViewById(R.id.bottom_strip);
        View closeButtonContainerView = rootView.findViewById(R.id.close_button_container);
        // Any one of the seven views missing fails the whole bind, and the message names the
        // layout, not the absent view.
        if (rootCardView == null || pdpConstraintLayout == null || pdprlv == null || loadingErrorOverlay == null || promotionStripView == null || bottomStripView == null || closeButtonContainerView == null) {
            throw new NullPointerException("Missing required view in qd_fragment_pdp_base");
        }
        // The root must be a FrameLayout. The three sub-bindings are created in argument order and
        // may throw before the constructor runs.
        return new QdFragmentPdpBaseBinding((FrameLayout) rootView, rootCardView, pdpConstraintLayout, pdprlv, loadingErrorOverlay, LayoutInformationStripBinding.bind(promotionStripView), LayoutCartButtonBinding.bind(bottomStripView), CloseButtonBinding.bind(closeButtonContainerView));
    }
}
