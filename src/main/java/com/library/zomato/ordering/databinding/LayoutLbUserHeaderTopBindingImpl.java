/*
 * Resolves the five views of the top info block by id and stores them through the abstract
 * binding's constructor. The constructor marks a single dirty bit and asks for a rebind.
 * executeBindings later clears that bit and binds nothing, leaving the texts and image to the
 * caller. The user card binding builds this class on its included top container view.
 */
package com.library.zomato.ordering.databinding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZSeparator;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binds layout_lb_user_header_top: each view is looked up by its id in the inflated layout. No variables, so the only
 * dirty bit is 1.
 */
public final class LayoutLbUserHeaderTopBindingImpl extends LayoutLbUserHeaderTopBinding {
    /**
     * Nonzero while a rebind is pending; every read and write holds this object's lock.
     */
    public long dirtyFlags;

    public LayoutLbUserHeaderTopBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The lookups run before super is entered, and findViewById yields null for an id this
        // layout lacks.
        super(bindingComponent, root, 0,
                (ConstraintLayout) root.findViewById(R.id.cl_user_top_container),
                (ZTextView) root.findViewById(R.id.tv_info_title),
                (ZTextView) root.findViewById(R.id.tv_info_subtitle),
                (ZRoundedImageView) root.findViewById(R.id.iv_right),
                (ZSeparator) root.findViewById(R.id.separator_1));
        // Every bit is set here only until invalidateAll narrows it to 1.
        this.dirtyFlags = -1;
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        // The flag is set inside the lock, but requestRebind is called outside it, so scheduling
        // never holds this object's monitor.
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

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no variables, this only resets the flag, so hasPendingBindings turns false.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
