/*
 * Binds the promotion details sheet's view tree to fields. The two inflate overloads create the
 * tree from the layout, and both end in bind, which finds the four views by id and builds the
 * binding. A caller whose tree is already inflated can call bind directly.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;

/**
 * Binds bottom_sheet_promotion_details, the promotion details sheet: the cross button above the
 * sheet and the sheet's list of promo cards.
 */
public final class BottomSheetPromotionDetailsBinding implements ViewBinding {

    /**
     * The sheet's outermost view, returned by getRoot; the other fields are views found by id
     * beneath it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout crossButtonContainer;

    @NonNull
    public final ZIconFontTextView crossButton;

    @NonNull
    public final LinearLayout dataContainer;

    @NonNull
    public final RecyclerView rv;

    private BottomSheetPromotionDetailsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout crossButtonContainer,
            @NonNull ZIconFontTextView crossButton, @NonNull LinearLayout dataContainer, @NonNull RecyclerView rv) {
        this.rootView = rootView;
        this.crossButtonContainer = crossButtonContainer;
        this.crossButton = crossButton;
        this.dataContainer = dataContainer;
        this.rv = rv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetPromotionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form makes a detached tree: there is no parent and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetPromotionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, when given, only lends layout parameters here. Attaching happens in the next
        // step, so asking to attach needs a non-null parent.
        View root = inflater.inflate(R.layout.bottom_sheet_promotion_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetPromotionDetailsBinding bind(@NonNull View rootView) {
        FrameLayout crossButtonContainer = rootView.findViewById(R.id.cross_button_container);
        ZIconFontTextView crossButton = rootView.findViewById(R.id.cross_button);
        LinearLayout dataContainer = rootView.findViewById(R.id.data_container);
        RecyclerView rv = rootView.findViewById(R.id.rv);
        // Every view is required. If any id is absent from the tree, binding stops with a
        // NullPointerException naming the layout instead of returning a half-filled binding.
        if (crossButtonContainer == null || crossButton == null || dataContainer == null || rv == null) {
            throw new NullPointerException("Missing required view in bottom_sheet_promotion_details");
        }
        return new BottomSheetPromotionDetailsBinding((LinearLayout) rootView, crossButtonContainer, crossButton,
                dataContainer, rv);
    }
}
