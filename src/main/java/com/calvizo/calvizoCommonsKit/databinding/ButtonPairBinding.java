/*
 * Holds the views of one of two layouts in shared fields, with layoutType telling which
 * constructor filled them. Layout 0 is a LinearLayout with two ZButtons, an ImageView and two
 * texts. Layout 1 has a plain View root, a FrameLayout, a rounded image and three texts.
 * primaryView, secondaryView and accessoryView change type with the layout, so callers check
 * layoutType before casting them.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class ButtonPairBinding implements ViewBinding {
    // Selects which layout this binding holds, and so the type of its root.
    public final int layoutType;
    public final View root;
    public final View primaryView;
    public final View secondaryView;
    public final ZTextView titleText;
    public final ZTextView subtitleText;
    public final View accessoryView;

    /**
     * Layout 0: the two buttons become the primary and secondary views, and the image becomes the
     * accessory view.
     */
    public ButtonPairBinding(LinearLayout linearLayout, ZButton zButton, ZButton zButton2, ImageView imageView, ZTextView zTextView, ZTextView zTextView2) {
        this.layoutType = 0;
        this.root = linearLayout;
        this.primaryView = zButton;
        this.secondaryView = zButton2;
        this.accessoryView = imageView;
        this.titleText = zTextView;
        this.subtitleText = zTextView2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Layout 0 is cast to LinearLayout; any other value returns the stored root as it is,
        // whatever its type.
        switch (this.layoutType) {
            case 0:
                return (LinearLayout) this.root;
            default:
                return this.root;
        }
    }

    public ButtonPairBinding(View view, FrameLayout frameLayout, ZRoundedImageView zRoundedImageView, ZTextView zTextView, ZTextView zTextView2, ZTextView zTextView3) {
        this.layoutType = 1;
        this.root = view;
        this.primaryView = frameLayout;
        this.secondaryView = zRoundedImageView;
        this.titleText = zTextView;
        this.subtitleText = zTextView2;
        this.accessoryView = zTextView3;
    }
}
