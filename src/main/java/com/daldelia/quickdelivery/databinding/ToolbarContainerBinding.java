/*
 * Pairs a ConstraintLayout root with a nested ToolbarBinding, referenced by its full package name
 * rather than an import. The constructor stores both, and getRoot returns the root.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ToolbarContainerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Nested binding stored whole; toolbar views are reached through it.
     */
    @NonNull
    public final com.calvizo.calvizoCommonsKit.databinding.ToolbarBinding toolbarBinding;

    public ToolbarContainerBinding(@NonNull ConstraintLayout constraintLayout, @NonNull com.calvizo.calvizoCommonsKit.databinding.ToolbarBinding toolbarBinding) {
        this.rootView = constraintLayout;
        this.toolbarBinding = toolbarBinding;
    }


    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
