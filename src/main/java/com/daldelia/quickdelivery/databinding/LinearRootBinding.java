/*
 * Wraps a single LinearLayout with no child references, so the only thing a caller gets back from
 * getRoot is that same layout.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearRootBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    public LinearRootBinding(@NonNull LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }


    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
