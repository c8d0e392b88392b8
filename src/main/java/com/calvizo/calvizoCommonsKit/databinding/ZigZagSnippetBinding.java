/*
 * Holds the zigzag snippet's root and its top view, both ZigzagView. The public constructor sets
 * them without any lookup or null check. getRoot returns rootView as a plain View.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.calvizo.calvizoCommonsKit.ui.customviews.zigzagview.ZigzagView;

/**
 * Binds the zigzag snippet; the root ZigzagView is also the top view.
 */
public final class ZigZagSnippetBinding implements ViewBinding {

    @NonNull
    public final ZigzagView topView;

    @NonNull
    public final ZigzagView rootView;

    public ZigZagSnippetBinding(@NonNull ZigzagView rootView, @NonNull ZigzagView topView) {
        this.rootView = rootView;
        this.topView = topView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
