package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the close button container of a bottom sheet; the container itself is the root.
 */
public final class CloseButtonBinding implements ViewBinding {

    @NonNull
    public final View rootView;

    public CloseButtonBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static CloseButtonBinding bind(@NonNull View view) {
        return new CloseButtonBinding(view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
