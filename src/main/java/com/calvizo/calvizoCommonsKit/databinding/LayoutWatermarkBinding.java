/*
 * Holds a ConstraintLayout root and the logo image inside it, both set by the public constructor,
 * with getRoot returning the root widened to View.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;

/**
 * Binds the watermark snippet: the logo, rooted at a ConstraintLayout.
 */
public final class LayoutWatermarkBinding implements ViewBinding {

    @NonNull
    public final ZRoundedImageView ivLogo;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * No lookup or check happens here; the caller supplies the logo found under this root.
     */
    public LayoutWatermarkBinding(@NonNull ConstraintLayout rootView, @NonNull ZRoundedImageView ivLogo) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
