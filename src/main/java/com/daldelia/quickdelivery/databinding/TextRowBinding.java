/*
 * Holds the views of a LinearLayout-rooted row: a ZTextView, a ConstraintLayout, an inner
 * LinearLayout row and a nested StatusBinding stored as headerBinding. The constructor only
 * assigns fields, and getRoot returns the outer layout.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvizo.calvizoCommonsKit.databinding.StatusBinding;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class TextRowBinding implements ViewBinding {

    @NonNull
    public final LinearLayout contentRow;

    @NonNull
    public final ZTextView textView;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final StatusBinding headerBinding;

    @NonNull
    public final LinearLayout rootView;

    /**
     * Both LinearLayout parameters share a type: the first is the root and the third is
     * contentRow. Swapping them compiles unnoticed.
     */
    public TextRowBinding(@NonNull LinearLayout linearLayout, @NonNull StatusBinding statusBinding, @NonNull LinearLayout contentRow, @NonNull ConstraintLayout constraintLayout, @NonNull ZTextView zTextView) {
        this.rootView = linearLayout;
        this.headerBinding = statusBinding;
        this.contentRow = contentRow;
        this.containerLayout = constraintLayout;
        this.textView = zTextView;
    }


    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
