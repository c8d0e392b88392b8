/*
 * Holds typed references to the month header's views, so code holding the binding can reach the
 * arrows, both month texts and the shadow without its own lookups. The subclass resolves the views
 * and passes them in once. The fields are final and stay fixed for the binding's life.
 */
package com.library.zomato.ordering.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * The leaderboard month header: the month title between previous/next arrows, and the shadow under it.
 */
public abstract class LayoutLbMonthHeaderBinding extends ViewDataBinding {
    public final ZIconFontTextView ivLeft;
    public final ZTextView tvHeaderMonth;
    public final ZTextView tvTitleMonth;
    public final ZIconFontTextView ivRight;
    public final View ivShadow;

    /**
     * Views arrive already resolved; this constructor only stores them.
     */
    protected LayoutLbMonthHeaderBinding(Object bindingComponent, View root, int localFieldCount, ZIconFontTextView ivLeft, ZTextView tvHeaderMonth, ZTextView tvTitleMonth, ZIconFontTextView ivRight, View ivShadow) {
        super(bindingComponent, root, localFieldCount);
        this.ivLeft = ivLeft;
        this.tvHeaderMonth = tvHeaderMonth;
        this.tvTitleMonth = tvTitleMonth;
        this.ivRight = ivRight;
        this.ivShadow = ivShadow;
    }
}
