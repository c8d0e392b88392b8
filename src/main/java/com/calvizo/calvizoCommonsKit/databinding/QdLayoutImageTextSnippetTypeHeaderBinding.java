/*
 * Binds a layout rooted at a LinearLayout. A left ConstraintLayout holds an image, a title, two
 * subtitle texts and a separator text, and a right button, right icon and offer tag sit beside it.
 * The private constructor is reached only through bind, which looks up nine children one after
 * another in nested checks, each step running only if the previous one found its view. A missing
 * child stops the chain and falls through to a single throw that names the last id tried. When all
 * are found, the root is cast to LinearLayout and the binding is returned.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binds qd_layout_image_text_snippet_type_header: the left container (image, title and the two
 * subtitles with their separator) and the right-side button, icon and offer tag, rooted at a
 * LinearLayout.
 */
public final class QdLayoutImageTextSnippetTypeHeaderBinding implements ViewBinding {

    /**
     * Public and typed as LinearLayout, the same instance getRoot returns.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clLeftContainer;

    @NonNull
    public final ZRoundedImageView image;

    @NonNull
    public final ZTextView tvTitle;

    @NonNull
    public final ZTextView tvLeftUnderlineSubtitle;

    @NonNull
    public final ZTextView tvLeftSeparator;

    @NonNull
    public final ZTextView tvSubtitle;

    @NonNull
    public final ZButton rightButton;

    @NonNull
    public final ZIconFontTextView rightIcon;

    @NonNull
    public final ZTextView tvOfferTag;

    /**
     * Private, so instances come only from bind, where every argument has been found as a child of
     * the given root.
     */
    private QdLayoutImageTextSnippetTypeHeaderBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clLeftContainer, @NonNull ZRoundedImageView image, @NonNull ZTextView tvTitle, @NonNull ZTextView tvLeftUnderlineSubtitle, @NonNull ZTextView tvLeftSeparator, @NonNull ZTextView tvSubtitle, @NonNull ZButton rightButton, @NonNull ZIconFontTextView rightIcon, @NonNull ZTextView tvOfferTag) {
        this.rootView = rootView;
        this.clLeftContainer = clLeftContainer;
        this.image = image;
        this.tvTitle = tvTitle;
        this.tvLeftUnderlineSubtitle = tvLeftUnderlineSubtitle;
        this.tvLeftSeparator = tvLeftSeparator;
        this.tvSubtitle = tvSubtitle;
        this.rightButton = rightButton;
        this.rightIcon = rightIcon;
        this.tvOfferTag = tvOfferTag;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /** Binds the inflated layout [view]; throws when one of its views is missing. */
    @NonNull
    public static QdLayoutImageTextSnippetTypeHeaderBinding bind(@NonNull View view) {
        // id is updated before every lookup, so when control falls to the throw it holds the id of
        // the first view not found. For example, if image and tv_title exist but
        // tv_left_underline_subtitle does not, the message names tv_left_underline_subtitle.
        int id = R.id.cl_left_container;
        ConstraintLayout clLeftContainer = ViewBindings.findChildViewById(view, id);
        // Each nested check both guards the next lookup and proves its value non-null, so every
        // constructor argument below is known to be present.
        if (clLeftContainer != null) {
            id = R.id.image;
            ZRoundedImageView image = ViewBindings.findChildViewById(view, id);
            if (image != null) {
                id = R.id.tv_title;
                ZTextView tvTitle = ViewBindings.findChildViewById(view, id);
                if (tvTitle != null) {
                    id = R.id.tv_left_underline_subtitle;
                    ZTextView tvLeftUnderlineSubtitle = ViewBindings.findChildViewById(view, id);
                    if (tvLeftUnderlineSubtitle != null) {
                        id = R.id.tv_left_separator;
                        ZTextView tvLeftSeparator = ViewBindings.findChildViewById(view, id);
                        if (tvLeftSeparator != null) {
                            id = R.id.tv_subtitle;
                            ZTextView tvSubtitle = ViewBindings.findChildViewById(view, id);
                            if (tvSubtitle != null) {
                                id = R.id.right_button;
                                ZButton rightButton = ViewBindings.findChildViewById(view, id);
                                if (rightButton != null) {
                                    id = R.id.right_icon;
                                    ZIconFontTextView rightIcon = ViewBindings.findChildViewById(view, id);
                                    if (rightIcon != null) {
                                        id = R.id.tv_offer_tag;
                                        ZTextView tvOfferTag = ViewBindings.findChildViewById(view, id);
                                        if (tvOfferTag != null) {
                                            // The cast happens only after all nine lookups
                                            // succeed, so a wrong root type surfaces as
                                            // ClassCastException rather than as the missing-view
                                            // message.
                                            return new QdLayoutImageTextSnippetTypeHeaderBinding((LinearLayout) view, clLeftContainer, image, tvTitle, tvLeftUnderlineSubtitle, tvLeftSeparator, tvSubtitle, rightButton, rightIcon, tvOfferTag);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName resolves the numeric id to its resource name for a readable message.
        // This throw is the method's only exit besides the successful return.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
