/*
 * Holds the views of one of three toolbar layouts in shared fields, with layoutType naming the
 * constructor used. getRoot casts rootLayout to ConstraintLayout for layouts 0 and 2 and to
 * Toolbar otherwise. bind builds layout 1 from a Toolbar root by finding the back image, the right
 * image and the title, and throws if one is missing. Each constructor assigns every field, setting
 * to null the ones its layout lacks.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.application.zomato.R;
import androidx.viewbinding.ViewBindings;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binding for three layouts: layoutType 0 has a ConstraintLayout root, 1 a Toolbar root and 2 the
 * crystal page header (a ConstraintLayout root with a title, three subtitles and a pill container).
 */
public final class ToolbarBinding implements ViewBinding {
    // Selects which layout this binding holds, and so the type of its root.
    public final int layoutType;
    /**
     * Typed ViewGroup so one field can hold either a ConstraintLayout or a Toolbar; the cast in
     * getRoot must match the type the constructor received.
     */
    public final ViewGroup rootLayout;
    /**
     * The Toolbar itself in layout 1, an inner ConstraintLayout in layout 0, and the inner
     * LinearLayout around the title in layout 2.
     */
    public final ViewGroup container;
    /**
     * A plain ImageView in layouts 1 and 2 and a ZRoundedImageView in layout 0.
     */
    public final ImageView leadingImage;
    /**
     * The right image in layout 1, a second text in layout 0 and the pill container in layout 2,
     * so its type varies with layoutType.
     */
    public final View trailingView;
    public final ZTextView titleText;
    // layoutType 2 only; null for the other layouts.
    public final LinearLayout headerPillContainer;
    public final ZTextView headerSubtitle;
    public final ZTextView headerSubtitle2;
    public final ZTextView headerSubtitle3;
    // The Toolbar root of layoutType 1 (what an activity sets as its action bar); null for the others.
    public final Toolbar toolbarContainer;
    // The right-hand view, the same as trailingView.
    public final View rightIcon;

    /**
     * Layout 1: the first Toolbar becomes both rootLayout and toolbarContainer, and the second
     * becomes container. bind passes the same Toolbar for both.
     */
    public ToolbarBinding(Toolbar toolbar, Toolbar toolbar2, ImageView imageView, ImageView imageView2, ZTextView zTextView) {
        this.layoutType = 1;
        this.rootLayout = toolbar;
        this.container = toolbar2;
        this.leadingImage = imageView;
        this.trailingView = imageView2;
        this.titleText = zTextView;
        this.headerPillContainer = null;
        this.headerSubtitle = null;
        this.headerSubtitle2 = null;
        this.headerSubtitle3 = null;
        this.toolbarContainer = toolbar;
        this.rightIcon = imageView2;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View view) {
        // The cast runs before any lookup, so a root that is not a Toolbar throws
        // ClassCastException rather than the missing-view exception below.
        Toolbar toolbar = (Toolbar) view;
        // i tracks the id being looked up. If iv_toolbar_back and iv_toolbar_right are found but
        // tv_toolbar_title is not, the message names tv_toolbar_title.
        int i = R.id.iv_toolbar_back;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_toolbar_back);
        if (imageView != null) {
            i = R.id.iv_toolbar_right;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_toolbar_right);
            if (imageView2 != null) {
                i = R.id.tv_toolbar_title;
                ZTextView zTextView = (ZTextView) ViewBindings.findChildViewById(view, R.id.tv_toolbar_title);
                if (zTextView != null) {
                    return new ToolbarBinding(toolbar, toolbar, imageView, imageView2, zTextView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        switch (this.layoutType) {
            case 0:
            case 2:
                return (ConstraintLayout) this.rootLayout;
            default:
                return (Toolbar) this.rootLayout;
        }
    }

    /**
     * Layout 0: a rounded leading image, a title and a second text in trailingView, with no header
     * fields and no Toolbar.
     */
    public ToolbarBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ZRoundedImageView zRoundedImageView, @NonNull ZTextView zTextView, @NonNull ZTextView zTextView2) {
        this.layoutType = 0;
        this.rootLayout = constraintLayout;
        this.container = constraintLayout2;
        this.leadingImage = zRoundedImageView;
        this.titleText = zTextView;
        this.trailingView = zTextView2;
        this.headerPillContainer = null;
        this.headerSubtitle = null;
        this.headerSubtitle2 = null;
        this.headerSubtitle3 = null;
        this.toolbarContainer = null;
        this.rightIcon = zTextView2;
    }

    /**
     * layoutType 2: leadingImage is the back arrow, container the inner container holding the
     * title, and trailingView the pill container.
     */
    public ToolbarBinding(@NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout headerPillContainer, @NonNull ZTextView headerSubtitle, @NonNull ZTextView headerSubtitle2, @NonNull ZTextView headerSubtitle3, @NonNull ZTextView headerTitle, @NonNull ImageView toolbarArrowBack, @NonNull LinearLayout toolbarInnerContainer) {
        this.layoutType = 2;
        this.rootLayout = constraintLayout;
        this.container = toolbarInnerContainer;
        this.leadingImage = toolbarArrowBack;
        this.titleText = headerTitle;
        // The pill container is stored three times, as trailingView, headerPillContainer and
        // rightIcon, so it can be reached through any of those names.
        this.trailingView = headerPillContainer;
        this.headerPillContainer = headerPillContainer;
        this.headerSubtitle = headerSubtitle;
        this.headerSubtitle2 = headerSubtitle2;
        this.headerSubtitle3 = headerSubtitle3;
        this.toolbarContainer = null;
        this.rightIcon = headerPillContainer;
    }
}
