/*
 * Keeps a ConstraintLayout root, a FrameLayout slot and a nested ToolbarBinding together so
 * callers need not search the view tree for them. The constructor just stores them, and getRoot
 * returns the root.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvizo.calvizoCommonsKit.databinding.ToolbarBinding;

public final class FrameToolbarBinding implements ViewBinding {

    /**
     * Plain FrameLayout; this class puts nothing into it.
     */
    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ToolbarBinding toolbarBinding;

    public FrameToolbarBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout, @NonNull ToolbarBinding toolbarBinding) {
        this.rootView = constraintLayout;
        this.frameContainer = frameLayout;
        this.toolbarBinding = toolbarBinding;
    }


    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
