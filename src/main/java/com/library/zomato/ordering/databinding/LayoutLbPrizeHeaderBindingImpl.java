/*
 * Builds the prize header binding by looking up the container and all eight prize texts by id in
 * the inflated layout, then hands them to the abstract binding's fields. The class tracks a single
 * dirty bit, which invalidateAll sets and executeBindings clears. No data is bound, so a rebind
 * changes no view.
 */
package com.library.zomato.ordering.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binds layout_lb_prize_header: each view is looked up by its id in the inflated layout. No variables, so the only
 * dirty bit is 1.
 */
public final class LayoutLbPrizeHeaderBindingImpl extends LayoutLbPrizeHeaderBinding {
    /**
     * Any nonzero value means bindings are pending; access is guarded by the object's lock.
     */
    public long dirtyFlags;

    public LayoutLbPrizeHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Each id is looked up once, in argument order. A missing id yields a null field, and a
        // view of another class raises a ClassCastException during construction.
        super(bindingComponent, root, 0,
                (LinearLayout) root.findViewById(R.id.ll_parent_prize_header),
                (ZTextView) root.findViewById(R.id.tv_title_prize_1),
                (ZTextView) root.findViewById(R.id.tv_subtitle_prize_1),
                (ZTextView) root.findViewById(R.id.tv_title_prize_2),
                (ZTextView) root.findViewById(R.id.tv_subtitle_prize_2),
                (ZTextView) root.findViewById(R.id.tv_title_prize_3),
                (ZTextView) root.findViewById(R.id.tv_subtitle_prize_3),
                (ZTextView) root.findViewById(R.id.tv_title_prize_4),
                (ZTextView) root.findViewById(R.id.tv_subtitle_prize_4));
        // Setting all bits is superseded at once by invalidateAll, which leaves only bit 1 set.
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
     * Clears the flag without touching any view, so the texts keep whatever the screen code last
     * set.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
