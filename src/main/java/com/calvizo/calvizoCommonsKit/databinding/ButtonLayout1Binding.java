package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zomato.ui.atomiclib.molecules.VSearchBar;

/**
 * Binding for layouts with a ConstraintLayout root and two children. layoutType 0 is the promo
 * input row (apply button and input field); layoutType 3 is the search bar (the root as container
 * and the search bar view, also exposed typed as qdSearchBar). The child fields are typed View so
 * the layouts can share them; casts by callers must follow layoutType.
 */
public final class ButtonLayout1Binding implements ViewBinding {
    // Selects which layout this binding holds.
    public final int layoutType;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final View applyButton;
    @NonNull
    public final View inputField;
    // The search bar of layoutType 3; null for the other layouts.
    public final VSearchBar qdSearchBar;
    // The search field (the input field view), under the name the search screens read.
    @NonNull
    public final View searchBar;

    /**
     * Arguments are stored as given and are not checked here, so nullness rests on callers.
     */
    public ButtonLayout1Binding(@NonNull ConstraintLayout constraintLayout, @NonNull View first, @NonNull View second, int layoutType) {
        this.rootView = constraintLayout;
        this.applyButton = first;
        this.inputField = second;
        this.layoutType = layoutType;
        this.qdSearchBar = second instanceof VSearchBar ? (VSearchBar) second : null;
        this.searchBar = second;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
