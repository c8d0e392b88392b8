package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for two layouts with a ConstraintLayout root. layoutType 1 is the shimmer placeholder
 * (container a Guideline, the three text fields its placeholder lines); layoutType 2 is the total
 * savings row (container the root, and the right text, subtitle and title views); layoutType 3 is
 * the toolbar of a frame container (container the toolbar layout, title its title, with the back
 * icon; it has no right text or subtitle). The fields are typed View so the layouts can share them;
 * casts by callers must follow layoutType.
 */
public final class AutoSwitchPullBinding implements ViewBinding {
    // Selects which layout this binding holds.
    public final int layoutType;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final View container;
    public final View rightText;
    public final View subtitle;
    @NonNull
    public final View title;
    // The toolbar's views (layoutType 3); null for the other layouts.
    public final View backIcon;
    public final View titleView;
    public final View toolbarLayout;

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
        this.backIcon = null;
        this.titleView = null;
        this.toolbarLayout = null;
    }

    /** The toolbar of a frame container (layoutType 3). */
    public AutoSwitchPullBinding(@NonNull ConstraintLayout constraintLayout, @NonNull View backIcon, @NonNull View titleView, @NonNull View toolbarLayout) {
        this.rootView = constraintLayout;
        this.container = toolbarLayout;
        this.rightText = null;
        this.subtitle = null;
        this.title = titleView;
        this.layoutType = 3;
        this.backIcon = backIcon;
        this.titleView = titleView;
        this.toolbarLayout = toolbarLayout;
    }

    /** The root view, as the frame container's status bar code reads it. */
    @NonNull
    public View root() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
