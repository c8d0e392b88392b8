/*
 * Groups the views of a layout rooted in a ConstraintLayout: a CardView, two FrameLayout slots and
 * two nested bindings, one stored as headerBinding and one as footerBinding. Nothing is looked up
 * here; the constructor stores the references and getRoot exposes the root.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvizo.calvizoCommonsKit.databinding.ButtonLayout1Binding;
import com.calvizo.calvizoCommonsKit.databinding.FooterBinding;

public final class CardBinding implements ViewBinding {

    @NonNull
    public final CardView cardView;

    @NonNull
    public final FrameLayout leftFrame;

    @NonNull
    public final FooterBinding footerBinding;

    @NonNull
    public final ButtonLayout1Binding headerBinding;
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout rightFrame;

    /**
     * Both FrameLayout parameters share a type, so position is the only guard. The first becomes
     * leftFrame and the second becomes rightFrame, and swapping them still compiles but mixes up
     * the slots.
     */
    public CardBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ButtonLayout1Binding buttonLayout1Binding, @NonNull CardView cardView, @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull FooterBinding footerBinding) {
        this.rootView = constraintLayout;
        this.headerBinding = buttonLayout1Binding;
        this.cardView = cardView;
        this.leftFrame = frameLayout;
        this.rightFrame = frameLayout2;
        this.footerBinding = footerBinding;
    }


    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
