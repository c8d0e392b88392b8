/*
 * Keeps a LinearLayout root, a rounded image, an inner LinearLayout and a text view as given to
 * the constructor. getRoot returns the outer LinearLayout, and callers set the image and text
 * through the typed fields without any lookup.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class RoundedImageRowBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final ZRoundedImageView imageView;
    public final LinearLayout container;
    public final ZTextView textView;

    public RoundedImageRowBinding(LinearLayout linearLayout, ZRoundedImageView zRoundedImageView, LinearLayout linearLayout2, ZTextView zTextView) {
        this.rootLayout = linearLayout;
        this.imageView = zRoundedImageView;
        this.container = linearLayout2;
        this.textView = zTextView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
