/*
 * Holds a FrameLayout root with a Lottie animation view and a rounded image view inside it, all
 * given to the constructor. FrameContainerBinding keeps one of these as a nested binding, and
 * getRoot returns the FrameLayout.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zomato.ui.atomiclib.animation.ZLottieAnimationView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;

public final class LottieFrameBinding implements ViewBinding {
    public final FrameLayout rootLayout;
    public final ZLottieAnimationView animatedImage;
    public final ZRoundedImageView imageView;

    public LottieFrameBinding(@NonNull FrameLayout frameLayout, @NonNull ZLottieAnimationView zLottieAnimationView, @NonNull ZRoundedImageView zRoundedImageView) {
        this.rootLayout = frameLayout;
        this.animatedImage = zLottieAnimationView;
        this.imageView = zRoundedImageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
