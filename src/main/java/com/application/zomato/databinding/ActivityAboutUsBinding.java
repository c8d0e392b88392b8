package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.activities.AboutUsPageView;

/**
 * Binds activity_about_us: the page body. No variable is set on it, so its one dirty bit, 1, is
 * the full invalidation.
 */
public final class ActivityAboutUsBinding extends ViewDataBinding {
    /**
     * Maps view ids to slot 1 of the bindings array; slot 0 is the root, found by its tag.
     */
    public static final SparseIntArray sViewIds;
    public long dirtyFlags;
    /**
     * The page body: the app's name and version.
     */
    public final AboutUsPageView pageView;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.pageView, 1);
    }

    public ActivityAboutUsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewIds));
    }

    private ActivityAboutUsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        ((View) bindings[0]).setTag(null);
        this.pageView = (AboutUsPageView) bindings[1];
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

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
