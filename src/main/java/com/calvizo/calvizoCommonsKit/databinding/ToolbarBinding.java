package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.application.zomato.R;
import androidx.viewbinding.ViewBindings;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binding for two layouts: layoutType 0 has a ConstraintLayout root and 1 a Toolbar root.
 */
public final class ToolbarBinding implements ViewBinding {
    // Selects which layout this binding holds, and so the type of its root.
    public final int layoutType;
    public final ViewGroup rootLayout;
    public final ViewGroup container;
    public final ImageView leadingImage;
    public final View trailingView;
    public final ZTextView titleText;

    /**
     * layoutType 1: leadingImage is the back image and trailingView the right image.
     */
    public ToolbarBinding(Toolbar toolbar, Toolbar toolbar2, ImageView imageView, ImageView imageView2, ZTextView zTextView) {
        this.layoutType = 1;
        this.rootLayout = toolbar;
        this.container = toolbar2;
        this.leadingImage = imageView;
        this.trailingView = imageView2;
        this.titleText = zTextView;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View view) {
        // The cast runs first, so a view that is not a Toolbar throws ClassCastException before
        // any lookup.
        Toolbar toolbar = (Toolbar) view;
        int i = R.id.iv_toolbar_back;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_toolbar_back);
        if (imageView != null) {
            i = R.id.iv_toolbar_right;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_toolbar_right);
            if (imageView2 != null) {
                i = R.id.tv_toolbar_title;
                ZTextView zTextView = (ZTextView) ViewBindings.findChildViewById(view, R.id.tv_toolbar_title);
                if (zTextView != null) {
                    // The same toolbar serves as both rootLayout and container.
                    return new ToolbarBinding(toolbar, toolbar, imageView, imageView2, zTextView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        switch (this.layoutType) {
            case 0:
                return (ConstraintLayout) this.rootLayout;
            default:
                return (Toolbar) this.rootLayout;
        }
    }

    /**
     * layoutType 0: leadingImage gets a ZRoundedImageView and trailingView a text view.
     */
    public ToolbarBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ZRoundedImageView zRoundedImageView, @NonNull ZTextView zTextView, @NonNull ZTextView zTextView2) {
        this.layoutType = 0;
        this.rootLayout = constraintLayout;
        this.container = constraintLayout2;
        this.leadingImage = zRoundedImageView;
        this.titleText = zTextView;
        this.trailingView = zTextView2;
    }
}
