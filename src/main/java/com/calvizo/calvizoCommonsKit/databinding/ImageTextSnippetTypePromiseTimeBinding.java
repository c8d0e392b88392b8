/*
 * Collects the eleven child views of a row layout whose root is a LinearLayout, giving callers
 * typed fields for the left image, title, subtitles, the second subtitle's tag and icon, the right
 * animation and the separator. bind casts the root and resolves each child through the shared
 * require helper, which throws as soon as one id is missing. Java evaluates arguments left to
 * right, so the lookups run in the order written and the exception names the first absent id.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.zomato.R;
import com.calvizo.calvizoCommonsKit.ui.customviews.ImageLottieView;
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binds the promise-time snippet (qd_layout_image_text_snippet_type_promise_time): a row of a left
 * image, the title, subtitle and subtitle2 line (with its left tag and right icon) and a right
 * animation, over a bottom separator.
 */
public final class ImageTextSnippetTypePromiseTimeBinding implements ViewBinding {
    /**
     * Private, unlike the child fields; callers reach it only through getRoot, which returns it
     * typed as LinearLayout.
     */
    @NonNull private final LinearLayout rootView;
    @NonNull public final View bottomSeparator;
    @NonNull public final LinearLayout container;
    @NonNull public final ImageLottieView leftImage;
    @NonNull public final LinearLayout llSubitle2;
    @NonNull public final ZLottieAnimationView rightImage;
    @NonNull public final ZTextView subtitle;
    @NonNull public final ZTextView subtitle2;
    @NonNull public final ZTextView subtitle2LeftTag;
    @NonNull public final ZIconFontTextView subtitle2RightIcon;
    @NonNull public final ZTextView title;
    @NonNull public final LinearLayout titleSubtitleContainer;

    public ImageTextSnippetTypePromiseTimeBinding(@NonNull LinearLayout rootView, @NonNull View bottomSeparator, @NonNull LinearLayout container, @NonNull ImageLottieView leftImage, @NonNull LinearLayout llSubitle2, @NonNull ZLottieAnimationView rightImage, @NonNull ZTextView subtitle, @NonNull ZTextView subtitle2, @NonNull ZTextView subtitle2LeftTag, @NonNull ZIconFontTextView subtitle2RightIcon, @NonNull ZTextView title, @NonNull LinearLayout titleSubtitleContainer) {
        this.rootView = rootView;
        this.bottomSeparator = bottomSeparator;
        this.container = container;
        this.leftImage = leftImage;
        this.llSubitle2 = llSubitle2;
        this.rightImage = rightImage;
        this.subtitle = subtitle;
        this.subtitle2 = subtitle2;
        this.subtitle2LeftTag = subtitle2LeftTag;
        this.subtitle2RightIcon = subtitle2RightIcon;
        this.title = title;
        this.titleSubtitleContainer = titleSubtitleContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Generic lookup shared by every field. T is inferred from the constructor parameter each call
     * feeds, so the value is cast to that parameter's type where it is passed. A view of a
     * different class under the id therefore fails with ClassCastException rather than this
     * NullPointerException.
     */
    private static <T extends View> T require(View view, int id) {
        T child = ViewBindings.findChildViewById(view, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return child;
    }

    /**
     * The root must itself be a LinearLayout. Its cast is the first argument evaluated, so a
     * different root type throws ClassCastException before any child lookup runs.
     */
    @NonNull
    public static ImageTextSnippetTypePromiseTimeBinding bind(@NonNull View view) {
        return new ImageTextSnippetTypePromiseTimeBinding(
                (LinearLayout) view,
                require(view, R.id.bottom_separator),
                require(view, R.id.container),
                require(view, R.id.left_image),
                require(view, R.id.ll_subitle2),
                require(view, R.id.right_image),
                require(view, R.id.subtitle),
                require(view, R.id.subtitle2),
                require(view, R.id.subtitle2_left_tag),
                require(view, R.id.subtitle2_right_icon),
                require(view, R.id.title),
                require(view, R.id.title_subtitle_container));
    }
}
