package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the top button of a bottom sheet (the close button shown above the sheet): the button's
 * container is the whole layout.
 */
public final class LayoutTopButtonBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    private LayoutTopButtonBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTopButtonBinding bind(@NonNull View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new LayoutTopButtonBinding(view);
    }
}
