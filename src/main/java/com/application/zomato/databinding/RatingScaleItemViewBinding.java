package com.application.zomato.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds rating_scale_item_view. Nothing in the program reads a view of this layout or sets a variable on
 * it, so the binding holds only the root, and its one dirty bit, 1, is the full invalidation.
 * The layout is bound from its set of root views, so the binding takes a View array.
 */
public final class RatingScaleItemViewBinding extends ViewDataBinding {
    public long dirtyFlags;

    public RatingScaleItemViewBinding(DataBindingComponent bindingComponent, View[] roots) {
        // One slot, for the root; the layout has no other bound views.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 1, null, null));
    }

    private RatingScaleItemViewBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0);
        this.dirtyFlags = -1;
        ((View) bindings[0]).setTag(null);
        setRootTag(roots);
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

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
