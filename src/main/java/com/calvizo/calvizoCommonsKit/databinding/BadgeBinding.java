/*
 * Holds typed references to the views of one of two layouts, with layoutType recording which
 * constructor filled the fields. The LinearLayout constructor, which bind calls, gives layout 0:
 * an image and a text inside a LinearLayout. The ConstraintLayout constructor gives layout 1: a
 * guideline, a shimmer and a nested AutoSwitchPullBinding. Several fields point at the same view,
 * so callers read them according to layoutType, and getRoot casts the root to the type that layout
 * uses.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.application.zomato.R;
import androidx.viewbinding.ViewBindings;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.ShimmerView;

public final class BadgeBinding implements ViewBinding {
    // Selects which layout this binding holds, and so the type of its root.
    public final int layoutType;
    public final ViewGroup root;
    public final View imageView;
    /**
     * Typed Object because layout 0 stores a ZTextView here and layout 1 a nested
     * AutoSwitchPullBinding, so any cast has to follow layoutType.
     */
    public final Object textContent;
    public final View container;
    // The badge image of layoutType 0; the shimmer (the same view as imageView) of layoutType 1.
    public final View badgeImage;
    // layoutType 1 only: the bottom sheet's ShimmerView (the same view as imageView); null for 0.
    public final View shimmerViewBottomSheet;

    public BadgeBinding(LinearLayout linearLayout, ZRoundedImageView zRoundedImageView, ZTextView zTextView, LinearLayout linearLayout2) {
        this.layoutType = 0;
        this.root = linearLayout;
        this.imageView = zRoundedImageView;
        this.textContent = zTextView;
        this.container = linearLayout2;
        this.badgeImage = zRoundedImageView;
        this.shimmerViewBottomSheet = null;
    }

    @NonNull
    public static BadgeBinding bind(@NonNull View view) {
        // i always holds the id being looked up, so the exception names the first view not found.
        // For example, if badge_image is present but badge_text is missing, the message carries
        // the resource name of badge_text.
        int i = R.id.badge_image;
        ZRoundedImageView zRoundedImageView = (ZRoundedImageView) ViewBindings.findChildViewById(view, R.id.badge_image);
        if (zRoundedImageView != null) {
            i = R.id.badge_text;
            ZTextView zTextView = (ZTextView) ViewBindings.findChildViewById(view, R.id.badge_text);
            if (zTextView != null) {
                // The bound view is passed twice, as root and as container, so it must itself be a
                // LinearLayout or this cast throws.
                return new BadgeBinding((LinearLayout) view, zRoundedImageView, zTextView, (LinearLayout) view);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        switch (this.layoutType) {
            case 0:
                return (LinearLayout) this.root;
            default:
                return (ConstraintLayout) this.root;
        }
    }

    public BadgeBinding(ConstraintLayout constraintLayout, Guideline guideline, ShimmerView shimmerView, AutoSwitchPullBinding autoSwitchPullBinding) {
        this.layoutType = 1;
        this.root = constraintLayout;
        this.container = guideline;
        this.imageView = shimmerView;
        this.textContent = autoSwitchPullBinding;
        this.badgeImage = shimmerView;
        this.shimmerViewBottomSheet = shimmerView;
    }
}
