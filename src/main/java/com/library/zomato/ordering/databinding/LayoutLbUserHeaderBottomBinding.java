package com.library.zomato.ordering.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.ViewDataBinding;
import com.zomato.ui.atomiclib.atom.ZCheckBox;
import com.zomato.ui.atomiclib.atom.ZSeparator;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * The bottom part of the user card of the leaderboard: a separator and the "show me" checkbox with its label.
 */
public abstract class LayoutLbUserHeaderBottomBinding extends ViewDataBinding {
    public final FrameLayout flUserBottomContainer;
    public final ZSeparator separator3;
    public final ZCheckBox cbShowMe;
    public final ZTextView tvShowMe;

    protected LayoutLbUserHeaderBottomBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout flUserBottomContainer, ZSeparator separator3, ZCheckBox cbShowMe, ZTextView tvShowMe) {
        super(bindingComponent, root, localFieldCount);
        this.flUserBottomContainer = flUserBottomContainer;
        this.separator3 = separator3;
        this.cbShowMe = cbShowMe;
        this.tvShowMe = tvShowMe;
    }
}
