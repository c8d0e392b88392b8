/*
 * Tracks pending work with one dirty flag, though the layout has nothing to bind. The constructor
 * maps a single view, clears that view's tag, tags the root and invalidates. executeBindings
 * merely zeroes the flag. The flag is read and written only under a lock on this binding.
 */
package com.zomato.ui.atomiclib.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds item_res_zbutton_generic. The layout is its root alone and declares no variables, so the binding holds only
 * the root, and its one dirty bit, 1, is the full invalidation.
 */
public final class ItemResZbuttonGenericBinding extends ViewDataBinding {
    public long dirtyFlags;

    public ItemResZbuttonGenericBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private ItemResZbuttonGenericBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // -1 sets every bit; invalidateAll, called just below, narrows it to 1 and requests a
        // rebind.
        this.dirtyFlags = -1;
        ((View) bindings[0]).setTag(null);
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
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding was built with zero local fields, so no field change calls for a rebind, and
        // this always returns false.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
