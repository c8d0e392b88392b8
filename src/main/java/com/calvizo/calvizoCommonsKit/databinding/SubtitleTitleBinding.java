/*
 * Holds a root, a primary text and two side views for several layouts, with layoutType set by the
 * constructor used. The constructor that bind calls sets 3, and the other two set 0 and 1. getRoot
 * uses layoutType to pick the view it returns and its cast, handing 0 and 3 to getRootLayout.
 * MultiRowItemBinding keeps two of these as nested bindings.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.application.zomato.R;
import androidx.viewbinding.ViewBindings;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class SubtitleTitleBinding implements ViewBinding {
    // Selects which layout this binding holds, and so the type of its root.
    public final int layoutType;
    public final ViewGroup root;
    public final ZTextView primaryText;
    public final View leadingView;
    public final View trailingView;

    /**
     * Layout 3: the subtitle becomes primaryText, the suffix icon leadingView and the title
     * trailingView.
     */
    public SubtitleTitleBinding(LinearLayout linearLayout, ZTextView zTextView, ZIconFontTextView zIconFontTextView, ZTextView zTextView2) {
        this.layoutType = 3;
        this.root = linearLayout;
        this.primaryText = zTextView;
        this.leadingView = zIconFontTextView;
        this.trailingView = zTextView2;
    }

    @NonNull
    public static SubtitleTitleBinding bind(@NonNull View view) {
        // i moves through subtitle, suffixIcon and title as each lookup succeeds, so the exception
        // names the first one missing. The title id is read from another package's R class, not
        // the app's own.
        int i = R.id.subtitle;
        ZTextView zTextView = (ZTextView) ViewBindings.findChildViewById(view, R.id.subtitle);
        if (zTextView != null) {
            i = R.id.suffixIcon;
            ZIconFontTextView zIconFontTextView = (ZIconFontTextView) ViewBindings.findChildViewById(view, R.id.suffixIcon);
            if (zIconFontTextView != null) {
                i = com.appsflyer.R.id.title;
                ZTextView zTextView2 = (ZTextView) ViewBindings.findChildViewById(view, com.appsflyer.R.id.title);
                if (zTextView2 != null) {
                    return new SubtitleTitleBinding((LinearLayout) view, zTextView, zIconFontTextView, zTextView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public final LinearLayout getRootLayout() {
        // Every branch casts the same root to LinearLayout, so the result is root whenever that
        // root is a LinearLayout, whatever the layoutType.
        switch (this.layoutType) {
            case 0:
                return (LinearLayout) this.root;
            case 1:
                return (LinearLayout) this.root;
            case 2:
                return (LinearLayout) this.root;
            default:
                return (LinearLayout) this.root;
        }
    }

    @Override
    @NonNull
    public final View getRoot() {
        int i = this.layoutType;
        switch (i) {
            case 0:
                return getRootLayout();
            case 1:
                // Here i is 1, so the condition picks leadingView: in layout 1 that is the
                // ConstraintLayout passed first, not the LinearLayout stored in root.
                return (ConstraintLayout) (i != 1 ? this.root : this.leadingView);
            case 2:
                return (ConstraintLayout) (i != 1 ? this.root : this.leadingView);
            default:
                return getRootLayout();
        }
    }

    /**
     * Layout 0: the outer LinearLayout is root, the inner LinearLayout is leadingView, the image
     * is trailingView and the text is primaryText.
     */
    public SubtitleTitleBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull ImageView imageView, @NonNull ZTextView zTextView) {
        this.layoutType = 0;
        this.root = linearLayout;
        this.leadingView = linearLayout2;
        this.trailingView = imageView;
        this.primaryText = zTextView;
    }

    /**
     * Layout 1: the first ConstraintLayout becomes leadingView, which getRoot returns, while the
     * LinearLayout is kept as root.
     */
    public SubtitleTitleBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, @NonNull LinearLayout linearLayout, @NonNull ZTextView zTextView) {
        this.layoutType = 1;
        this.leadingView = constraintLayout;
        this.trailingView = constraintLayout2;
        this.root = linearLayout;
        this.primaryText = zTextView;
    }
}
