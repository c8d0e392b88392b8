/*
 * Turns an inflated delivery instruction card into typed view fields. bind casts the root to
 * LinearLayout, looks up each required child through require, and passes the results to the
 * constructor in its parameter order. The first missing id throws, and getRoot returns the root
 * typed as LinearLayout.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTag;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binds the cart delivery instruction card (qd_cart_delivery_instructions): a left icon, the title
 * and subtitles with their tags, a right button and image, the bottom item rows and the bottom
 * button. The root is the card container.
 */
public final class CartDeliveryInstructionBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final LinearLayout bottomButtonContainer;
    @NonNull public final ZButton bottomButtonView;
    @NonNull public final LinearLayout bottomItemContainer;
    @NonNull public final LinearLayout cardContainer;
    @NonNull public final ZIconFontTextView leftIcon;
    @NonNull public final ZRoundedImageView rightBottomImage;
    @NonNull public final ZButton rightButton;
    /** The card's action button: the top right button. */
    @NonNull public final ZButton actionButton;
    @NonNull public final ZTextView subtitle1;
    @NonNull public final ZTag subtitle1Tag;
    @NonNull public final ZTextView subtitle2;
    @NonNull public final ZTextView title;
    @NonNull public final LinearLayout titleContainer;
    @NonNull public final ZTag titleTag;

    public CartDeliveryInstructionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomButtonContainer, @NonNull ZButton bottomButtonView, @NonNull LinearLayout bottomItemContainer, @NonNull LinearLayout cardContainer, @NonNull ZIconFontTextView leftIcon, @NonNull ZRoundedImageView rightBottomImage, @NonNull ZButton rightButton, @NonNull ZTextView subtitle1, @NonNull ZTag subtitle1Tag, @NonNull ZTextView subtitle2, @NonNull ZTextView title, @NonNull LinearLayout titleContainer, @NonNull ZTag titleTag) {
        this.rootView = rootView;
        this.bottomButtonContainer = bottomButtonContainer;
        this.bottomButtonView = bottomButtonView;
        this.bottomItemContainer = bottomItemContainer;
        this.cardContainer = cardContainer;
        this.leftIcon = leftIcon;
        this.rightBottomImage = rightBottomImage;
        this.rightButton = rightButton;
        // actionButton and rightButton hold the same ZButton, so a listener or state set through
        // either name acts on one view.
        this.actionButton = rightButton;
        this.subtitle1 = subtitle1;
        this.subtitle1Tag = subtitle1Tag;
        this.subtitle2 = subtitle2;
        this.title = title;
        this.titleContainer = titleContainer;
        this.titleTag = titleTag;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * ViewBindings.findChildViewById searches the children of view and their subtrees, but not
     * view itself, and it returns null when view is not a ViewGroup. The result is cast to
     * whatever T the call site needs, so a view of the wrong class fails with ClassCastException
     * in bind, where the value is passed on, not here.
     */
    private static <T extends View> T require(View view, int id) {
        T child = ViewBindings.findChildViewById(view, id);
        if (child == null) {
            // getResourceName turns the id into its full package:type/entry name, so the message
            // says which view the layout lacks.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return child;
    }

    @NonNull
    public static CartDeliveryInstructionBinding bind(@NonNull View view) {
        // A root that is not a LinearLayout throws ClassCastException here, before any child
        // lookup runs.
        LinearLayout root = (LinearLayout) view;
        // root is passed twice because the card container is the root itself. No child lookup is
        // done for it, and the card needs no separate container id.
        return new CartDeliveryInstructionBinding(
                root,
                require(view, R.id.bottom_button_container),
                require(view, R.id.bottom_button_view),
                require(view, R.id.bottom_item_container),
                root,
                require(view, R.id.left_icon),
                require(view, R.id.right_bottom_image),
                require(view, R.id.right_button),
                require(view, R.id.subtitle1),
                require(view, R.id.subtitle1_tag),
                require(view, R.id.subtitle2),
                require(view, R.id.title),
                require(view, R.id.title_container),
                require(view, R.id.title_tag));
    }
}
