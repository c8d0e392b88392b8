/*
 * Pairs a ConstraintLayout root with a nested ToolbarBinding; the constructor just stores both,
 * and getRoot returns the root, so toolbar views are reached through toolbarBinding.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvizo.calvizoCommonsKit.databinding.ToolbarBinding;

public final class SearchToolbarBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ToolbarBinding toolbarBinding;

    /**
     * The root comes first and the nested binding second.
     */
    public SearchToolbarBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ToolbarBinding toolbarBinding) {
        this.rootView = constraintLayout;
        this.toolbarBinding = toolbarBinding;
    }


    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
