package com.daldelia.quickdelivery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for one item of the order tracking page; it holds only the item's root view.
 */
public final class CrystalItemBinding implements ViewBinding {

    @NonNull
    public final View rootView;

    /**
     * The argument is stored as given and is not checked here, so nullness rests on callers.
     */
    public CrystalItemBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
