package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the footer included at the bottom of list screens: its root and the information strip
 * snippet inside it. The strip is held as a plain View; callers cast it to the strip snippet type
 * before giving it data.
 */
public final class FooterBinding implements ViewBinding {

    @NonNull
    public final View rootView;

    @NonNull
    public final View stripSnippet;

    public FooterBinding(@NonNull View rootView, @NonNull View stripSnippet) {
        this.rootView = rootView;
        this.stripSnippet = stripSnippet;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
