/*
 * Bundles the user card's own views with two nested bindings, one for the top info block and one
 * for the bottom "show me" block. Callers reach those parts' views through llTopContainer and
 * llBottomContainer. The subclass builds everything, and this constructor stores it in final
 * fields.
 */
package com.library.zomato.ordering.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * The user card of the leaderboard: the top info part, the user (image, rank tag, title, subtitle, right tag) and the bottom "show me" part.
 */
public abstract class LayoutLbUserHeaderBinding extends ViewDataBinding {
    public final LinearLayout llUserHeader;
    public final ZRoundedImageView ivUser;
    public final ZTextView ivUserTag;
    public final ZTextView tvUserTitle;
    public final ZTextView tvUserSubtitle;
    public final ZTextView rightTag;
    /**
     * A binding rather than a view; its root is the included top container, and its own fields
     * hold the info texts, image and separator.
     */
    public final LayoutLbUserHeaderTopBinding llTopContainer;
    /**
     * Also a binding, whose fields include the "show me" checkbox and its label.
     */
    public final LayoutLbUserHeaderBottomBinding llBottomContainer;

    /**
     * Both nested bindings must already exist when this runs, since they are arguments.
     */
    protected LayoutLbUserHeaderBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout llUserHeader, ZRoundedImageView ivUser, ZTextView ivUserTag, ZTextView tvUserTitle, ZTextView tvUserSubtitle, ZTextView rightTag, LayoutLbUserHeaderTopBinding llTopContainer, LayoutLbUserHeaderBottomBinding llBottomContainer) {
        super(bindingComponent, root, localFieldCount);
        this.llUserHeader = llUserHeader;
        this.ivUser = ivUser;
        this.ivUserTag = ivUserTag;
        this.tvUserTitle = tvUserTitle;
        this.tvUserSubtitle = tvUserSubtitle;
        this.rightTag = rightTag;
        this.llTopContainer = llTopContainer;
        this.llBottomContainer = llBottomContainer;
    }
}
