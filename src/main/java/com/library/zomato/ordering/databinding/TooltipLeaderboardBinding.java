/*
 * Holds the five views of the leaderboard tooltip as final fields. A subclass sets them once
 * through the constructor, and this class adds no binding logic.
 */
package com.library.zomato.ordering.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * The leaderboard tooltip: a bubble (its box and text) with a two-layer arrow above it.
 */
public abstract class TooltipLeaderboardBinding extends ViewDataBinding {
    public final LinearLayout parentTooltip;
    public final View triangleViewAbove;
    public final View triangleViewBelow;
    public final LinearLayout bottomContainer;
    public final ZTextView bottomContainerText;

    /**
     * localFieldCount is the number of observable slots; the subclass passes 0.
     */
    protected TooltipLeaderboardBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout parentTooltip, View triangleViewAbove, View triangleViewBelow, LinearLayout bottomContainer, ZTextView bottomContainerText) {
        super(bindingComponent, root, localFieldCount);
        this.parentTooltip = parentTooltip;
        this.triangleViewAbove = triangleViewAbove;
        this.triangleViewBelow = triangleViewBelow;
        this.bottomContainer = bottomContainer;
        this.bottomContainerText = bottomContainerText;
    }
}
