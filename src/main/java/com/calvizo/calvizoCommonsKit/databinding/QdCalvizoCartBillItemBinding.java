/*
 * Holds the views of a bill row under a ConstraintLayout root: a progress bar and a content layout
 * with title, subtitle, price, original price, tooltip icon and a dash view. The public
 * constructor only stores what it receives, with no lookup, and getRoot returns rootView as a
 * View.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binds a cart bill row: the loading spinner, the content with the title, subtitle, price, original price, tooltip icon and dash, rooted at a ConstraintLayout (also rootLayout, which gets the padding).
 */
public final class QdCalvizoCartBillItemBinding implements ViewBinding {

    /**
     * A separate field from rootView. The constructor does not require them to be different
     * layouts, so callers may pass the same one for both.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final View dashView;

    @NonNull
    public final ZTextView originalPrice;

    @NonNull
    public final ZTextView price;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final ZTextView subtitle;

    @NonNull
    public final ZTextView title;

    @NonNull
    public final ZRoundedImageView tooltipIcon;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * rootView comes first and rootLayout second. Both are ConstraintLayout, so swapping them
     * compiles but makes getRoot return the other layout.
     */
    public QdCalvizoCartBillItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout content, @NonNull View dashView, @NonNull ZTextView originalPrice, @NonNull ZTextView price, @NonNull ProgressBar progress, @NonNull ZTextView subtitle, @NonNull ZTextView title, @NonNull ZRoundedImageView tooltipIcon) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.content = content;
        this.dashView = dashView;
        this.originalPrice = originalPrice;
        this.price = price;
        this.progress = progress;
        this.subtitle = subtitle;
        this.title = title;
        this.tooltipIcon = tooltipIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
