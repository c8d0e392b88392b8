/*
 * Holds the cancel-order sheet's views, which the caller finds and passes in through the public
 * constructor. No inflate or bind methods exist here, so no lookup or null check happens in this
 * class; the nulls the annotations rule out must be prevented by the caller.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvizo.calvizoCommonsKit.databinding.CloseButtonBinding;
import com.zomato.ui.atomiclib.atom.ZButton;

/**
 * Binds the cancel-order bottom sheet: the cancel button, the list of reasons and the close
 * button, rooted at a LinearLayout.
 */
public final class QdCancelOrderBottomsheetBinding implements ViewBinding {

    @NonNull
    public final ZButton cancelButton;

    @NonNull
    public final RecyclerView cancelDialog;

    /**
     * A nested binding for the close button include; the caller must have bound it already.
     */
    @NonNull
    public final CloseButtonBinding closeButtonContainer;

    @NonNull
    public final LinearLayout rootView;

    public QdCancelOrderBottomsheetBinding(@NonNull LinearLayout linearLayout, @NonNull ZButton cancelButton, @NonNull RecyclerView cancelDialog, @NonNull CloseButtonBinding closeButtonContainer) {
        this.rootView = linearLayout;
        this.cancelButton = cancelButton;
        this.cancelDialog = cancelDialog;
        this.closeButtonContainer = closeButtonContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the LinearLayout passed to the constructor, typed as View.
        return this.rootView;
    }
}
