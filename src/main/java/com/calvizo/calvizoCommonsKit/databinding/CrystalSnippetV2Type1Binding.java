/*
 * Turns an inflated crystal_snippet_v2_type1 layout, rooted at a LinearLayout, into one object
 * with typed references to its seventeen child views. Callers either use inflate, which builds the
 * tree and passes it to bind, or call bind on an existing tree. bind looks up each required id in
 * a fixed order and returns a filled binding only if every one is found. Otherwise it throws
 * naming the first missing id. All view fields are final, so the binding is fixed once built.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTag;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem;
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type2.TagType2View;

/**
 * Binds crystal_snippet_v2_type1: the bordered left image with its gradient, overlay icon and
 * overlay text; the text column (title, subtitle1 with tag, subtitle2, subtitle3, rating, tag);
 * the right and bottom buttons and the footer line.
 */
public final class CrystalSnippetV2Type1Binding implements ViewBinding {

    /**
     * Private root, reached through getRoot, which returns it typed as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZButton bottomButton;

    @NonNull
    public final FrameLayout containerView;

    @NonNull
    public final ZTextView footerData;

    @NonNull
    public final ZRoundedImageView image;

    @NonNull
    public final View imageGradient;

    /**
     * A TagType2View from the snippet library; like every other field, it must be present for bind
     * to succeed.
     */
    @NonNull
    public final TagType2View imageTextTag;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final ZIconFontTextView overlayIcon;

    @NonNull
    public final ZTextView overlayText;

    @NonNull
    public final RatingSnippetItem ratingSnippet;

    @NonNull
    public final ZButton rightButton;

    @NonNull
    public final ZTextView subtitle1;

    /**
     * The LinearLayout holding subtitle1; it is looked up and stored separately from subtitle1 and
     * subtitle1Tag, and all three are required.
     */
    @NonNull
    public final LinearLayout subtitle1Container;

    @NonNull
    public final ZTag subtitle1Tag;

    @NonNull
    public final ZTextView subtitle2;

    @NonNull
    public final ZTextView subtitle3;

    @NonNull
    public final ZTextView title;

    /**
     * Private, so instances come only from bind, after all seventeen views have been found.
     */
    private CrystalSnippetV2Type1Binding(@NonNull LinearLayout rootView, @NonNull ZButton bottomButton,
            @NonNull FrameLayout containerView, @NonNull ZTextView footerData, @NonNull ZRoundedImageView image,
            @NonNull View imageGradient, @NonNull TagType2View imageTextTag, @NonNull LinearLayout llContainer,
            @NonNull ZIconFontTextView overlayIcon, @NonNull ZTextView overlayText,
            @NonNull RatingSnippetItem ratingSnippet, @NonNull ZButton rightButton, @NonNull ZTextView subtitle1,
            @NonNull LinearLayout subtitle1Container, @NonNull ZTag subtitle1Tag, @NonNull ZTextView subtitle2,
            @NonNull ZTextView subtitle3, @NonNull ZTextView title) {
        this.rootView = rootView;
        this.bottomButton = bottomButton;
        this.containerView = containerView;
        this.footerData = footerData;
        this.image = image;
        this.imageGradient = imageGradient;
        this.imageTextTag = imageTextTag;
        this.llContainer = llContainer;
        this.overlayIcon = overlayIcon;
        this.overlayText = overlayText;
        this.ratingSnippet = ratingSnippet;
        this.rightButton = rightButton;
        this.subtitle1 = subtitle1;
        this.subtitle1Container = subtitle1Container;
        this.subtitle1Tag = subtitle1Tag;
        this.subtitle2 = subtitle2;
        this.subtitle3 = subtitle3;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach; the caller must place getRoot() in a container
     * itself.
     */
    @NonNull
    public static CrystalSnippetV2Type1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CrystalSnippetV2Type1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root; the
        // inflater never attaches, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.crystal_snippet_v2_type1, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws even when the root is already in
        // the parent.
        return bind(root);
    }

    @NonNull
    public static CrystalSnippetV2Type1Binding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each failed lookup breaks to the throw after the block with id still set
        // to the id being looked up. For example, if everything up to rating_snippet is found but
        // right_button is absent, id is R.id.right_button and the message names it.
        missingId: {
            id = R.id.bottom_button;
            ZButton bottomButton = ViewBindings.findChildViewById(rootView, id);
            if (bottomButton == null) break missingId;
            id = R.id.container_view;
            FrameLayout containerView = ViewBindings.findChildViewById(rootView, id);
            if (containerView == null) break missingId;
            id = R.id.footer_data;
            ZTextView footerData = ViewBindings.findChildViewById(rootView, id);
            if (footerData == null) break missingId;
            id = R.id.image;
            ZRoundedImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) break missingId;
            id = R.id.image_gradient;
            View imageGradient = ViewBindings.findChildViewById(rootView, id);
            if (imageGradient == null) break missingId;
            id = R.id.image_text_tag;
            TagType2View imageTextTag = ViewBindings.findChildViewById(rootView, id);
            if (imageTextTag == null) break missingId;
            id = R.id.ll_container;
            LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) break missingId;
            id = R.id.overlay_icon;
            ZIconFontTextView overlayIcon = ViewBindings.findChildViewById(rootView, id);
            if (overlayIcon == null) break missingId;
            id = R.id.overlay_text;
            ZTextView overlayText = ViewBindings.findChildViewById(rootView, id);
            if (overlayText == null) break missingId;
            id = R.id.rating_snippet;
            RatingSnippetItem ratingSnippet = ViewBindings.findChildViewById(rootView, id);
            if (ratingSnippet == null) break missingId;
            id = R.id.right_button;
            ZButton rightButton = ViewBindings.findChildViewById(rootView, id);
            if (rightButton == null) break missingId;
            // subtitle1, subtitle1_container and subtitle1_tag are separate ids, each checked in
            // turn; the first of them that is absent is the one reported.
            id = R.id.subtitle1;
            ZTextView subtitle1 = ViewBindings.findChildViewById(rootView, id);
            if (subtitle1 == null) break missingId;
            id = R.id.subtitle1_container;
            LinearLayout subtitle1Container = ViewBindings.findChildViewById(rootView, id);
            if (subtitle1Container == null) break missingId;
            id = R.id.subtitle1_tag;
            ZTag subtitle1Tag = ViewBindings.findChildViewById(rootView, id);
            if (subtitle1Tag == null) break missingId;
            id = R.id.subtitle2;
            ZTextView subtitle2 = ViewBindings.findChildViewById(rootView, id);
            if (subtitle2 == null) break missingId;
            id = R.id.subtitle3;
            ZTextView subtitle3 = ViewBindings.findChildViewById(rootView, id);
            if (subtitle3 == null) break missingId;
            id = R.id.title;
            ZTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;
            // The cast requires the root to be a LinearLayout; another root type fails with
            // ClassCastException only after every lookup has passed.
            return new CrystalSnippetV2Type1Binding((LinearLayout) rootView, bottomButton, containerView, footerData,
                    image, imageGradient, imageTextTag, llContainer, overlayIcon, overlayText, ratingSnippet,
                    rightButton, subtitle1, subtitle1Container, subtitle1Tag, subtitle2, subtitle3, title);
        }
        // Reached only through a break; getResourceName turns the numeric id into its name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
