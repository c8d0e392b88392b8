/*
 * Pairs a ConstraintLayout root with a nested ToolbarBinding and holds nothing else. The
 * constructor stores both, and getRoot returns the root.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvizo.calvizoCommonsKit.databinding.ToolbarBinding;

public final class ToolbarSearchBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Nested binding kept whole, so toolbar views are reached as its fields.
     */
    @NonNull
    public final ToolbarBinding toolbarBinding;

    public ToolbarSearchBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ToolbarBinding toolbarBinding) {
        this.rootView = constraintLayout;
        this.toolbarBinding = toolbarBinding;
    }


    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
