/*
 * Builds the user card binding by resolving its views by id. For the two included containers, it
 * constructs the nested top and bottom bindings on the views found under those ids. Each nested
 * binding clears its root tag, registers itself and requests its own rebind in its constructor,
 * and this binding then does the same for itself. The class tracks only one dirty bit, and
 * executeBindings clears it without touching any view or the nested bindings.
 */
package com.library.zomato.ordering.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binds layout_lb_user_header: each view is looked up by its id in the inflated layout, and each included part gets its own binding. No variables, so the only
 * dirty bit is 1.
 */
public final class LayoutLbUserHeaderBindingImpl extends LayoutLbUserHeaderBinding {
    public long dirtyFlags;

    public LayoutLbUserHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The nested constructors call methods on the view they receive, so the ll_top_container
        // and ll_bottom_container ids must exist in this layout; otherwise construction fails with
        // a NullPointerException.
        super(bindingComponent, root, 0,
                (LinearLayout) root.findViewById(R.id.ll_user_header),
                (ZRoundedImageView) root.findViewById(R.id.iv_user),
                (ZTextView) root.findViewById(R.id.iv_user_tag),
                (ZTextView) root.findViewById(R.id.tv_user_title),
                (ZTextView) root.findViewById(R.id.tv_user_subtitle),
                (ZTextView) root.findViewById(R.id.right_tag),
                new LayoutLbUserHeaderTopBindingImpl(bindingComponent, root.findViewById(R.id.ll_top_container)),
                new LayoutLbUserHeaderBottomBindingImpl(bindingComponent, root.findViewById(R.id.ll_bottom_container)));
        // -1 sets every bit, but the invalidateAll call just after it replaces the value with 1.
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

    /**
     * No observable fields are registered, because the local field count is 0, so no field change
     * ever triggers a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The nested bindings keep their own dirty flags; clearing this one does not clear theirs.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
