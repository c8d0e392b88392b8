/*
 * Resolves each month-header view by id once, in the constructor, and passes it to the abstract
 * binding's final fields. After that it tracks a single dirty bit. Construction marks the binding
 * dirty and requests a rebind, and executeBindings only clears the flag, because no data flows
 * into these views.
 */
package com.library.zomato.ordering.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binds layout_lb_month_header: each view is looked up by its id in the inflated layout. No variables, so the only
 * dirty bit is 1.
 */
public final class LayoutLbMonthHeaderBindingImpl extends LayoutLbMonthHeaderBinding {
    /**
     * Nonzero means a rebind is pending; it is read and written under this object's lock.
     */
    public long dirtyFlags;

    public LayoutLbMonthHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // findViewById returns null when the layout has no view with that id, so a field can end
        // up null instead of failing here.
        super(bindingComponent, root, 0,
                (ZIconFontTextView) root.findViewById(R.id.iv_left),
                (ZTextView) root.findViewById(R.id.tv_header_month),
                (ZTextView) root.findViewById(R.id.tv_title_month),
                (ZIconFontTextView) root.findViewById(R.id.iv_right),
                (View) root.findViewById(R.id.iv_shadow));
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
     * Leaves the views untouched; hasPendingBindings reports false from here until the next
     * invalidateAll.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
