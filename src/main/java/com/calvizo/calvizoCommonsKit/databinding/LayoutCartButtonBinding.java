/*
 * Binds a FrameLayout layout that holds one cart button view, reached through inflate or bind.
 * Both inflate methods inflate without attaching, optionally add the result to the parent, then
 * pass the root to bind. bind finds the button by id and throws a NullPointerException naming the
 * id when it is absent.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.application.zomato.R;

/**
 * Binds layout_cart_button: a frame holding the floating cart button that quick-delivery screens
 * show at their bottom.
 */
public final class LayoutCartButtonBinding implements ViewBinding {

    /**
     * Private; getRoot returns it typed as FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View cartButton;

    private LayoutCartButtonBinding(@NonNull FrameLayout rootView, @NonNull View cartButton) {
        this.rootView = rootView;
        this.cartButton = cartButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutCartButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCartButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflated detached so that the layout root, not the parent, is returned for bind; the
        // parent still supplies layout params.
        View root = inflater.inflate(R.layout.layout_cart_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCartButtonBinding bind(@NonNull View rootView) {
        // View.findViewById also matches the root itself if it carries this id, and otherwise
        // searches all descendants.
        View cartButton = rootView.findViewById(R.id.cart_button);
        if (cartButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.cart_button)));
        }
        // The cast requires the layout root to be a FrameLayout.
        return new LayoutCartButtonBinding((FrameLayout) rootView, cartButton);
    }
}
