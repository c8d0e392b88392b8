package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the zlistitem layout. The layout declares no variables and observes nothing,
 * so the binding only ties the inflated root to its layout.
 */
public class ZlistitemBinding extends ViewDataBinding {

    public ZlistitemBinding(DataBindingComponent bindingComponent, View[] roots) {
        // A layout with a merge root may inflate to several top-level views; the first one
        // carries the binding.
        super(bindingComponent, roots[0], 0);
        setRootTag(roots);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
