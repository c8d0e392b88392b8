/*
 * Wraps the suggested keyword row's image, keyword text and subtext after finding them by id under
 * a given view. bind searches for the three children in a fixed order and builds the binding only
 * when all are found. The public constructor serves callers that already hold the views.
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
 * Binds a suggested search keyword row: the image, the keyword text and its subtext.
 */
public final class QdLayoutImageTextSnippetTypeSuggestedKeywordsBinding implements ViewBinding {

    @NonNull
    public final View rootView;

    @NonNull
    public final ZRoundedImageView image;

    @NonNull
    public final ZTextView tvSubtext;

    @NonNull
    public final ZTextView tvText;

    public QdLayoutImageTextSnippetTypeSuggestedKeywordsBinding(@NonNull View rootView, @NonNull ZRoundedImageView image, @NonNull ZTextView tvSubtext, @NonNull ZTextView tvText) {
        this.rootView = rootView;
        this.image = image;
        this.tvSubtext = tvSubtext;
        this.tvText = tvText;
    }

    @NonNull
    public static QdLayoutImageTextSnippetTypeSuggestedKeywordsBinding bind(@NonNull View view) {
        // id is reassigned before each lookup. When a lookup fails, the throw at the end then
        // names the id that was being searched for.
        int id = R.id.image;
        ZRoundedImageView image = ViewBindings.findChildViewById(view, id);
        if (image != null) {
            id = R.id.tv_subtext;
            ZTextView tvSubtext = ViewBindings.findChildViewById(view, id);
            if (tvSubtext != null) {
                id = R.id.tv_text;
                ZTextView tvText = ViewBindings.findChildViewById(view, id);
                if (tvText != null) {
                    return new QdLayoutImageTextSnippetTypeSuggestedKeywordsBinding(view, image, tvSubtext, tvText);
                }
            }
        }
        // This line is reached only when a lookup returned null. For example, if the image is
        // found but tv_subtext is not, id still holds tv_subtext, and getResourceName puts that
        // resource's name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
