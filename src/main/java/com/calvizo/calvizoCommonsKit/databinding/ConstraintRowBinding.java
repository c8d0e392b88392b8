/*
 * Keeps typed references to a ConstraintLayout root, an inner LinearLayout and a text view, all
 * supplied by the constructor. getRoot hands back the ConstraintLayout so the caller can add it to
 * a parent and fill the text through textView.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zomato.ui.atomiclib.atom.ZTextView;

public final class ConstraintRowBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final LinearLayout container;
    public final ZTextView textView;

    public ConstraintRowBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, ZTextView zTextView) {
        this.rootLayout = constraintLayout;
        this.container = linearLayout;
        this.textView = zTextView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
