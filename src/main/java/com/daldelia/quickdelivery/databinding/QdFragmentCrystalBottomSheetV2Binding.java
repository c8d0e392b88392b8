/*
 * Wraps the crystal bottom sheet layout in an object that holds its list, top gradient and top
 * separator. Both inflate overloads end in bind. bind looks up each required view by id and builds
 * the instance through the private constructor, or throws with the name of the first id it could
 * not find. The final fields are set once in that constructor.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZSeparator;
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;

/**
 * Binds qd_fragment_crystal_bottom_sheet_v2: the order tracking sheet's list, with the gradient
 * and the separator drawn over its top edge.
 */
public final class QdFragmentCrystalBottomSheetV2Binding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ZTouchInterceptRecyclerView recyclerView;

    @NonNull
    public final ZRoundedImageView bottomSheetTopGradient;

    @NonNull
    public final ZSeparator bottomsheetTopSeparator;

    private QdFragmentCrystalBottomSheetV2Binding(@NonNull FrameLayout rootView,
                                                  @NonNull ZTouchInterceptRecyclerView recyclerView,
                                                  @NonNull ZRoundedImageView bottomSheetTopGradient,
                                                  @NonNull ZSeparator bottomsheetTopSeparator) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.bottomSheetTopGradient = bottomSheetTopGradient;
        this.bottomsheetTopSeparator = bottomsheetTopSeparator;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QdFragmentCrystalBottomSheetV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QdFragmentCrystalBottomSheetV2Binding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so a given parent only supplies layout params for the
        // root; adding the root to the parent is left to the next step.
        View root = inflater.inflate(R.layout.qd_fragment_crystal_bottom_sheet_v2, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QdFragmentCrystalBottomSheetV2Binding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a miss it still holds the id of the first
        // missing view, and the nested checks stop there.
        int id = R.id.recycler_view;
        // findChildViewById searches the root's children and their subtrees, not the root view
        // itself.
        ZTouchInterceptRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = R.id.bottom_sheet_top_gradient;
            ZRoundedImageView bottomSheetTopGradient = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetTopGradient != null) {
                id = R.id.bottomsheet_top_separator;
                ZSeparator bottomsheetTopSeparator = ViewBindings.findChildViewById(rootView, id);
                if (bottomsheetTopSeparator != null) {
                    // The cast needs the layout's root to be a FrameLayout; any other root type
                    // throws ClassCastException here.
                    return new QdFragmentCrystalBottomSheetV2Binding((FrameLayout) rootView, recyclerView,
                            bottomSheetTopGradient, bottomsheetTopSeparator);
                }
            }
        }
        // getResourceName gives the id's full name, in the form
        // package:id/bottom_sheet_top_gradient when the gradient is the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
