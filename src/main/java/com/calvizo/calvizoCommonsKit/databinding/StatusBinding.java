package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the status header that list screens include above their content (the row holding the
 * screen's top button). The screens that include it only hold it and reach its root.
 */
public final class StatusBinding implements ViewBinding {

    @NonNull
    public final View rootView;

    public StatusBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
