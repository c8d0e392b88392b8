/*
 * Holds the root ConstraintLayout and the nine child views of the membership-unlocked dialog, all
 * passed into the public constructor. There is no inflate or bind here, so whoever creates it
 * looks up every view and must keep them within one inflated layout. The two Lottie views,
 * successImage and crystalSuccessConfetti, are separate fields, so each can be driven on its own.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binds the membership-unlocked dialog: header, image, title, two subtitles, the success animation with its confetti and the action button, rooted at a ConstraintLayout.
 */
public final class QdLayoutProUnlockedBinding implements ViewBinding {

    @NonNull
    public final ZButton actionButton;

    @NonNull
    public final ZLottieAnimationView crystalSuccessConfetti;

    @NonNull
    public final ZTextView header;

    @NonNull
    public final ZRoundedImageView image;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final ZTextView subtitle;

    @NonNull
    public final ZTextView subtitle2;

    @NonNull
    public final ZLottieAnimationView successImage;

    @NonNull
    public final ZTextView title;

    /**
     * Public, so a caller can get the concrete ConstraintLayout, while getRoot exposes it only as
     * a View.
     */
    @NonNull
    public final ConstraintLayout rootView;

    public QdLayoutProUnlockedBinding(@NonNull ConstraintLayout rootView, @NonNull ZButton actionButton, @NonNull ZLottieAnimationView crystalSuccessConfetti, @NonNull ZTextView header, @NonNull ZRoundedImageView image, @NonNull LinearLayout llContainer, @NonNull ZTextView subtitle, @NonNull ZTextView subtitle2, @NonNull ZLottieAnimationView successImage, @NonNull ZTextView title) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.crystalSuccessConfetti = crystalSuccessConfetti;
        this.header = header;
        this.image = image;
        this.llContainer = llContainer;
        this.subtitle = subtitle;
        this.subtitle2 = subtitle2;
        this.successImage = successImage;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
