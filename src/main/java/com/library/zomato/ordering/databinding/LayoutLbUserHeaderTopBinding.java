package com.library.zomato.ordering.databinding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZSeparator;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * The top part of the user card of the leaderboard: an info title and subtitle with an image on the right, and a separator.
 */
public abstract class LayoutLbUserHeaderTopBinding extends ViewDataBinding {
    public final ConstraintLayout clUserTopContainer;
    public final ZTextView tvInfoTitle;
    public final ZTextView tvInfoSubtitle;
    public final ZRoundedImageView ivRight;
    public final ZSeparator separator1;

    protected LayoutLbUserHeaderTopBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout clUserTopContainer, ZTextView tvInfoTitle, ZTextView tvInfoSubtitle, ZRoundedImageView ivRight, ZSeparator separator1) {
        super(bindingComponent, root, localFieldCount);
        this.clUserTopContainer = clUserTopContainer;
        this.tvInfoTitle = tvInfoTitle;
        this.tvInfoSubtitle = tvInfoSubtitle;
        this.ivRight = ivRight;
        this.separator1 = separator1;
    }
}
