/*
 * Collects the views of a LinearLayout-rooted row: an ImageView, a ZTextView title, two inner
 * LinearLayout rows, a ConstraintLayout and a nested StatusBinding. The constructor maps its seven
 * arguments to fields, and getRoot returns the outer LinearLayout.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvizo.calvizoCommonsKit.databinding.StatusBinding;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class ImageTextBinding implements ViewBinding {

    @NonNull
    public final LinearLayout leftRow;

    @NonNull
    public final ZTextView titleText;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final StatusBinding statusBinding;    @NonNull
    public final LinearLayout rightRow;

    @NonNull
    public final LinearLayout rootView;

    /**
     * Three parameters are LinearLayout: the first is the root, then leftRow, then rightRow. The
     * compiler cannot catch a swap among them, so callers must keep this order.
     */
    public ImageTextBinding(@NonNull LinearLayout linearLayout, @NonNull StatusBinding statusBinding, @NonNull LinearLayout leftRow, @NonNull LinearLayout rightRow, @NonNull ImageView imageView, @NonNull ZTextView zTextView, @NonNull ConstraintLayout constraintLayout) {
        this.rootView = linearLayout;
        this.statusBinding = statusBinding;
        this.leftRow = leftRow;
        this.rightRow = rightRow;
        this.iconImage = imageView;
        this.titleText = zTextView;
        this.containerLayout = constraintLayout;
    }


    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
