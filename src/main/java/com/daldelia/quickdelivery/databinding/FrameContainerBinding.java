/*
 * Holds the views of a ConstraintLayout-rooted layout that pairs a FrameLayout container with a
 * nested AutoSwitchPullBinding stored as includedToolbar. The constructor only assigns fields, and
 * getRoot returns the root.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvizo.calvizoCommonsKit.databinding.AutoSwitchPullBinding;

public final class FrameContainerBinding implements ViewBinding {

    @NonNull
    public final FrameLayout container;

    /**
     * Nested binding kept whole, so its own views are reached through it rather than through this
     * class.
     */
    @NonNull
    public final AutoSwitchPullBinding includedToolbar;

    @NonNull
    public final ConstraintLayout rootView;

    public FrameContainerBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout, @NonNull AutoSwitchPullBinding autoSwitchPullBinding) {
        this.rootView = constraintLayout;
        this.container = frameLayout;
        this.includedToolbar = autoSwitchPullBinding;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
