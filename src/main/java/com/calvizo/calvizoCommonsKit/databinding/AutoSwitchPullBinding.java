package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for two layouts with a ConstraintLayout root. layoutType 1 is the shimmer placeholder
 * (container a Guideline, the three text fields its placeholder lines); layoutType 2 is the total
 * savings row (container the root, and the right text, subtitle and title views). The fields are
 * typed View so both layouts can share them; casts by callers must follow layoutType.
 */
public final class AutoSwitchPullBinding implements ViewBinding {
    // Selects which layout this binding holds.
    public final int layoutType;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final View container;
    @NonNull
    public final View rightText;
    @NonNull
    public final View subtitle;
    @NonNull
    public final View title;

    /**
     * Arguments are stored as given and are not checked here, so nullness rests on callers.
     */
    public AutoSwitchPullBinding(@NonNull ConstraintLayout constraintLayout, @NonNull View container, @NonNull View rightText, @NonNull View subtitle, @NonNull View title, int layoutType) {
        this.rootView = constraintLayout;
        this.container = container;
        this.rightText = rightText;
        this.subtitle = subtitle;
        this.title = title;
        this.layoutType = layoutType;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
