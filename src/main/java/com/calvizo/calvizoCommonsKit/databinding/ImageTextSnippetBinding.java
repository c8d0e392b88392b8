/*
 * Holds typed references to the views of an inflated card layout so callers can reach the tag
 * container, image, subtitle, tag and title without repeated lookups. The static bind method
 * searches the given root for each child id in a fixed order and builds the binding only when all
 * five are found. Otherwise it throws, naming the first missing id. getRoot returns the view
 * passed to bind.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binds the grid category card: the image, title, subtitle and the tag in its container.
 */
public final class ImageTextSnippetBinding implements ViewBinding {

    /**
     * The root passed to bind, kept as a plain View, so bind makes no cast and no assumption about
     * the root's layout type.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final View cvTagContainer;

    @NonNull
    public final ZRoundedImageView image;

    @NonNull
    public final ZTextView tvSubtitle;

    @NonNull
    public final ZTextView tvTag;

    @NonNull
    public final ZTextView tvTitle;

    public ImageTextSnippetBinding(@NonNull View rootView, @NonNull View cvTagContainer, @NonNull ZRoundedImageView image, @NonNull ZTextView tvSubtitle, @NonNull ZTextView tvTag, @NonNull ZTextView tvTitle) {
        this.rootView = rootView;
        this.cvTagContainer = cvTagContainer;
        this.image = image;
        this.tvSubtitle = tvSubtitle;
        this.tvTag = tvTag;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ImageTextSnippetBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so that, when a lookup fails, the exception below
        // names the id that was not found. For example, if cv_tag_container, image and tv_subtitle
        // are found but tv_tag is not, the message carries tv_tag's resource name.
        int id = R.id.cv_tag_container;
        View cvTagContainer = ViewBindings.findChildViewById(view, id);
        if (cvTagContainer != null) {
            id = R.id.image;
            ZRoundedImageView image = ViewBindings.findChildViewById(view, id);
            if (image != null) {
                id = R.id.tv_subtitle;
                ZTextView tvSubtitle = ViewBindings.findChildViewById(view, id);
                if (tvSubtitle != null) {
                    id = R.id.tv_tag;
                    ZTextView tvTag = ViewBindings.findChildViewById(view, id);
                    if (tvTag != null) {
                        id = R.id.tv_title;
                        ZTextView tvTitle = ViewBindings.findChildViewById(view, id);
                        if (tvTitle != null) {
                            return new ImageTextSnippetBinding(view, cvTagContainer, image, tvSubtitle, tvTag, tvTitle);
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the last id tried
        // into its readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
