/*
 * Builds the leaderboard binding by looking up each view id directly in the inflated root and
 * wrapping each included section in its own binding implementation, then tracks a single dirty
 * flag for the rebind cycle. The constructor ends with invalidateAll, which sets the flag and
 * requests a rebind. executeBindings later clears the flag without touching any view, and
 * hasPendingBindings reports whether that pass is still due. Every read and write of the flag
 * happens under the instance lock, so a flag set on one thread is seen when the pass runs on
 * another.
 */
package com.library.zomato.ordering.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.application.zomato.R;
import com.google.android.material.appbar.AppBarLayout;
import com.zomato.android.zcommons.nocontentview.NoContentView;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTag;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binds fragment_leaderboard: each view is looked up by its id in the inflated layout, and each included part gets its own binding. No variables, so the only
 * dirty bit is 1.
 */
public final class FragmentLeaderboardBindingImpl extends FragmentLeaderboardBinding {
    /**
     * Bit 1 means a rebind is due and 0 means bound. The field is public, but the methods here
     * only touch it under the instance lock.
     */
    public long dirtyFlags;

    public FragmentLeaderboardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Each cast must match the view's type in the layout, or the constructor throws
        // ClassCastException. Each included section is bound on the view found under its include
        // id.
        super(bindingComponent, root, 0,
                (AppBarLayout) root.findViewById(R.id.toolbar_layout),
                (ZTextView) root.findViewById(R.id.tv_screen_title),
                (ZTextView) root.findViewById(R.id.tv_screen_subtitle),
                (ZTag) root.findViewById(R.id.tag_location),
                (ZButton) root.findViewById(R.id.top_right_button),
                (View) root.findViewById(R.id.iv_shadow_tooltip),
                (SwipeRefreshLayout) root.findViewById(R.id.swipe_refresh_layout),
                (RecyclerView) root.findViewById(R.id.rv_leader_board),
                (NoContentView) root.findViewById(R.id.ncv_leaderboard),
                (FrameLayout) root.findViewById(R.id.overlay),
                new LayoutLbMonthHeaderBindingImpl(bindingComponent, root.findViewById(R.id.ll_month_header)),
                new LayoutLbPrizeHeaderBindingImpl(bindingComponent, root.findViewById(R.id.ll_prize_header)),
                new LayoutLbUserHeaderBindingImpl(bindingComponent, root.findViewById(R.id.ll_user_info)),
                new TooltipLeaderboardBindingImpl(bindingComponent, root.findViewById(R.id.ll_tool_tip)));
        // -1 marks every bit dirty; invalidateAll below narrows it to bit 1.
        this.dirtyFlags = -1;
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * True from construction until the first executeBindings, and again after each invalidateAll.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so none is accepted.
        return false;
    }

    /**
     * Returning false tells the base class that no field change needs a rebind. With zero local
     * fields passed to the constructor, none is registered.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flag: with no variables there is nothing to write to the views.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
