/*
 * Ties a FrameLayout root to an inner FrameLayout and two nested bindings, one for a Lottie
 * animation frame and one for an error state. A caller reaches the views of both included layouts
 * through this object, and getRoot returns the outer FrameLayout.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameContainerBinding implements ViewBinding {
    public final FrameLayout rootLayout;
    public final FrameLayout container;
    public final LottieFrameBinding lottieFrameBinding;
    public final ErrorStateBinding errorStateBinding;

    public FrameContainerBinding(FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull LottieFrameBinding lottieFrameBinding, @NonNull ErrorStateBinding errorStateBinding) {
        this.rootLayout = frameLayout;
        this.container = frameLayout2;
        this.lottieFrameBinding = lottieFrameBinding;
        this.errorStateBinding = errorStateBinding;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
