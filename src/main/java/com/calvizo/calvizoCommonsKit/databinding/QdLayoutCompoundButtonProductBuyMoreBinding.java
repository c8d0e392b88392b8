/*
 * Holds the views of an option button layout rooted at a ConstraintLayout: title, price,
 * struck-through price, offer tag, a top tag row with its text, and an image tag text. The public
 * constructor stores the nine views it is given without any lookup, and getRoot returns rootView
 * widened to View.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binds the buy-more option button: title, price with the struck-through price, offer tag, the top tag with its text and the image tag text, rooted at a ConstraintLayout.
 */
public final class QdLayoutCompoundButtonProductBuyMoreBinding implements ViewBinding {

    @NonNull
    public final ZTextView imageTagText;

    /**
     * A ConstraintLayout separate from rootView in this class. The constructor does not check
     * whether callers pass the same layout for both.
     */
    @NonNull
    public final ConstraintLayout llMainContainer;

    @NonNull
    public final LinearLayout llTagTop;

    @NonNull
    public final ZTextView tvOfferTag;

    @NonNull
    public final ZTextView tvPrice;

    @NonNull
    public final ZTextView tvStrikeThroughPrice;

    @NonNull
    public final ZTextView tvTag;

    @NonNull
    public final ZTextView tvTitle;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Six of the arguments are ZTextView, so their order must match the parameter list exactly. A
     * swap compiles and sends text to the wrong view.
     */
    public QdLayoutCompoundButtonProductBuyMoreBinding(@NonNull ConstraintLayout rootView, @NonNull ZTextView imageTagText, @NonNull ConstraintLayout llMainContainer, @NonNull LinearLayout llTagTop, @NonNull ZTextView tvOfferTag, @NonNull ZTextView tvPrice, @NonNull ZTextView tvStrikeThroughPrice, @NonNull ZTextView tvTag, @NonNull ZTextView tvTitle) {
        this.rootView = rootView;
        this.imageTagText = imageTagText;
        this.llMainContainer = llMainContainer;
        this.llTagTop = llTagTop;
        this.tvOfferTag = tvOfferTag;
        this.tvPrice = tvPrice;
        this.tvStrikeThroughPrice = tvStrikeThroughPrice;
        this.tvTag = tvTag;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
