/*
 * Resolves the four views of the bottom "show me" block by id and stores them through the abstract
 * binding's constructor. Only a single dirty bit is tracked. The constructor marks it and requests
 * a rebind, and executeBindings clears it without changing any view. This binding can also be
 * created by the user card binding, which passes in the included container view as root.
 */
package com.library.zomato.ordering.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZCheckBox;
import com.zomato.ui.atomiclib.atom.ZSeparator;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binds layout_lb_user_header_bottom: each view is looked up by its id in the inflated layout. No variables, so the only
 * dirty bit is 1.
 */
public final class LayoutLbUserHeaderBottomBindingImpl extends LayoutLbUserHeaderBottomBinding {
    public long dirtyFlags;

    public LayoutLbUserHeaderBottomBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A missing id leaves the matching field null; a view of the wrong class fails the cast
        // here, during construction.
        super(bindingComponent, root, 0,
                (FrameLayout) root.findViewById(R.id.fl_user_bottom_container),
                (ZSeparator) root.findViewById(R.id.separator_3),
                (ZCheckBox) root.findViewById(R.id.cb_show_me),
                (ZTextView) root.findViewById(R.id.tv_show_me));
        // Overwritten right away by invalidateAll, so the value observed after construction is 1.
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
     * Returns false because nothing is observed, so no change notification leads to a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing happens under the same lock that invalidateAll takes, so the two never interleave
     * their writes to the flag.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
