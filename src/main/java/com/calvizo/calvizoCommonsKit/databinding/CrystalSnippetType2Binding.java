/*
 * Turns an inflated crystal_snippet_type_2 layout into one object that holds typed references to
 * its sixteen child views. Two of those views are nested bindings for the included button rows.
 * Callers either pass an inflater to inflate, which builds the tree and hands it to bind, or call
 * bind on a tree they already have. bind looks up every required id in a fixed order and delegates
 * the two button-row subtrees to their own binding classes. It then either returns a fully filled
 * binding or throws naming the first id it could not find. All fields are final, so a binding
 * never changes once built.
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
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem;

/**
 * Binds crystal_snippet_type_2: background image, left image (with gradient and overlay icon) in
 * its container, the text column (title, subtitle, subtitle2, rating), the right image, the
 * button separator and the two button rows (single button, or up to three buttons).
 */
public final class CrystalSnippetType2Binding implements ViewBinding {

    /**
     * The inflated root is kept private and reached only through getRoot, which returns it typed
     * as a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ZRoundedImageView bgImage;

    /**
     * Nested binding built by CrystalSnippetType2SingleButtonBinding.bind on the view found under
     * button_layout_1, so its own views are reached as buttonLayout1.onlyButton and
     * buttonLayout1.spaceView.
     */
    @NonNull
    public final CrystalSnippetType2SingleButtonBinding buttonLayout1;

    /**
     * Nested binding for the row found under button_layout_2; its buttons and separators are
     * reached through this field, for example buttonLayout2.middleButton.
     */
    @NonNull
    public final CrystalSnippetType2ButtonsBinding buttonLayout2;

    @NonNull
    public final View buttonSeparator;

    @NonNull
    public final ZRoundedImageView image;

    @NonNull
    public final View imageGradient;

    @NonNull
    public final FrameLayout leftImageContainer;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final ZIconFontTextView overlayIcon;

    @NonNull
    public final RatingSnippetItem ratingView;

    @NonNull
    public final ZRoundedImageView rightImage;

    @NonNull
    public final ZTextView subtitle;

    @NonNull
    public final ZTextView subtitle2;

    @NonNull
    public final LinearLayout subtitleRatingContainer;

    @NonNull
    public final LinearLayout textLayout;

    @NonNull
    public final ZTextView title;

    /**
     * Private, so instances come only from bind, which has already found every argument; the
     * constructor just stores the references.
     */
    private CrystalSnippetType2Binding(@NonNull FrameLayout rootView, @NonNull ZRoundedImageView bgImage,
            @NonNull CrystalSnippetType2SingleButtonBinding buttonLayout1,
            @NonNull CrystalSnippetType2ButtonsBinding buttonLayout2, @NonNull View buttonSeparator,
            @NonNull ZRoundedImageView image, @NonNull View imageGradient,
            @NonNull FrameLayout leftImageContainer, @NonNull LinearLayout llContainer,
            @NonNull ZIconFontTextView overlayIcon, @NonNull RatingSnippetItem ratingView,
            @NonNull ZRoundedImageView rightImage, @NonNull ZTextView subtitle, @NonNull ZTextView subtitle2,
            @NonNull LinearLayout subtitleRatingContainer, @NonNull LinearLayout textLayout,
            @NonNull ZTextView title) {
        this.rootView = rootView;
        this.bgImage = bgImage;
        this.buttonLayout1 = buttonLayout1;
        this.buttonLayout2 = buttonLayout2;
        this.buttonSeparator = buttonSeparator;
        this.image = image;
        this.imageGradient = imageGradient;
        this.leftImageContainer = leftImageContainer;
        this.llContainer = llContainer;
        this.overlayIcon = overlayIcon;
        this.ratingView = ratingView;
        this.rightImage = rightImage;
        this.subtitle = subtitle;
        this.subtitle2 = subtitle2;
        this.subtitleRatingContainer = subtitleRatingContainer;
        this.textLayout = textLayout;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach, so the root gets no layout params from a container
     * and the caller must add getRoot() somewhere itself.
     */
    @NonNull
    public static CrystalSnippetType2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CrystalSnippetType2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root from it;
        // attaching is done by hand below, so the inflater's own attach stays off.
        View root = inflater.inflate(R.layout.crystal_snippet_type_2, parent, false);
        // With attachToParent true the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a missing view still throws even when the root has
        // already been added to the parent.
        return bind(root);
    }

    @NonNull
    public static CrystalSnippetType2Binding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each failed lookup breaks out to the throw after the block, and id still
        // holds the id being looked up, so the message names the first missing view. For example,
        // if bg_image and button_layout_1 exist but button_layout_2 does not, id is
        // R.id.button_layout_2 at the break.
        missingId: {
            id = R.id.bg_image;
            ZRoundedImageView bgImage = ViewBindings.findChildViewById(rootView, id);
            if (bgImage == null) break missingId;
            id = R.id.button_layout_1;
            View buttonLayout1View = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout1View == null) break missingId;
            // The included row is bound at once; if one of its own views is missing, its bind
            // throws here and the lookups further down never run.
            CrystalSnippetType2SingleButtonBinding buttonLayout1 =
                    CrystalSnippetType2SingleButtonBinding.bind(buttonLayout1View);
            id = R.id.button_layout_2;
            View buttonLayout2View = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout2View == null) break missingId;
            CrystalSnippetType2ButtonsBinding buttonLayout2 = CrystalSnippetType2ButtonsBinding.bind(buttonLayout2View);
            id = R.id.button_separator;
            View buttonSeparator = ViewBindings.findChildViewById(rootView, id);
            if (buttonSeparator == null) break missingId;
            id = R.id.image;
            ZRoundedImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) break missingId;
            id = R.id.image_gradient;
            View imageGradient = ViewBindings.findChildViewById(rootView, id);
            if (imageGradient == null) break missingId;
            id = R.id.left_image_container;
            FrameLayout leftImageContainer = ViewBindings.findChildViewById(rootView, id);
            if (leftImageContainer == null) break missingId;
            id = R.id.ll_container;
            LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) break missingId;
            id = R.id.overlay_icon;
            ZIconFontTextView overlayIcon = ViewBindings.findChildViewById(rootView, id);
            if (overlayIcon == null) break missingId;
            id = R.id.rating_view;
            RatingSnippetItem ratingView = ViewBindings.findChildViewById(rootView, id);
            if (ratingView == null) break missingId;
            id = R.id.right_image;
            ZRoundedImageView rightImage = ViewBindings.findChildViewById(rootView, id);
            if (rightImage == null) break missingId;
            id = R.id.subtitle;
            ZTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) break missingId;
            id = R.id.subtitle2;
            ZTextView subtitle2 = ViewBindings.findChildViewById(rootView, id);
            if (subtitle2 == null) break missingId;
            id = R.id.subtitle_rating_container;
            LinearLayout subtitleRatingContainer = ViewBindings.findChildViewById(rootView, id);
            if (subtitleRatingContainer == null) break missingId;
            id = R.id.text_layout;
            LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
            if (textLayout == null) break missingId;
            id = R.id.title;
            ZTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;
            // The cast requires the root to be a FrameLayout; any other root type fails with
            // ClassCastException, but only after every lookup has passed.
            return new CrystalSnippetType2Binding((FrameLayout) rootView, bgImage, buttonLayout1, buttonLayout2,
                    buttonSeparator, image, imageGradient, leftImageContainer, llContainer, overlayIcon, ratingView,
                    rightImage, subtitle, subtitle2, subtitleRatingContainer, textLayout, title);
        }
        // Reached only through a break. getResourceName turns the numeric id into its name, in the
        // form package:id/entry, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
