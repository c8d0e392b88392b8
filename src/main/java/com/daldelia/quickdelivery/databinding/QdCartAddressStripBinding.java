/*
 * Gives typed access to the cart address strip's title and subtitle. The only inflate takes an
 * explicit parent and attach flag; bind requires both text views and casts the root to
 * ConstraintLayout. The cart page binding also binds this strip through bind, from the view it
 * finds under cart_address_strip.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.application.zomato.R;

/**
 * Binds qd_cart_address_strip, the cart's deliver-to strip: its title and the address line under it.
 */
public final class QdCartAddressStripBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Plain TextViews here, while other bindings in this package use ZTextView; callers that need
     * the ZTextView type must cast.
     */
    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    private QdCartAddressStripBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QdCartAddressStripBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.qd_cart_address_strip, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QdCartAddressStripBinding bind(@NonNull View rootView) {
        TextView title = rootView.findViewById(R.id.title);
        TextView subtitle = rootView.findViewById(R.id.subtitle);
        // Both views are required; the message names only the layout, not the missing view.
        if (title == null || subtitle == null) {
            throw new NullPointerException("Missing required view in qd_cart_address_strip");
        }
        // A root that is not a ConstraintLayout fails this cast with ClassCastException.
        return new QdCartAddressStripBinding((ConstraintLayout) rootView, title, subtitle);
    }
}
