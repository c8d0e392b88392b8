/*
 * Bundles references to one screen's views whose root is a LinearLayout: an action ZButton, a
 * RecyclerView and a nested StatusBinding. The constructor only stores the four objects it
 * receives, and getRoot returns the root so the caller can attach it.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvizo.calvizoCommonsKit.databinding.StatusBinding;
import com.zomato.ui.atomiclib.atom.ZButton;

public final class ButtonListBinding implements ViewBinding {

    @NonNull
    public final ZButton actionButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final StatusBinding statusBinding;

    @NonNull
    public final LinearLayout rootView;

    /**
     * Arguments are taken by position, with the root first.
     */
    public ButtonListBinding(@NonNull LinearLayout linearLayout, @NonNull ZButton zButton, @NonNull RecyclerView recyclerView, @NonNull StatusBinding statusBinding) {
        this.rootView = linearLayout;
        this.actionButton = zButton;
        this.recyclerView = recyclerView;
        this.statusBinding = statusBinding;
    }


    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
