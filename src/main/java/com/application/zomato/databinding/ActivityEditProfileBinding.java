package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.android.zcommons.overlay.NitroOverlayData;
import com.zomato.ui.android.overlay.NitroOverlay;

/**
 * Binds activity_edit_profile: the page overlay and the view the profile tour points at. No
 * variable is set on it, so its one dirty bit, 1, is the full invalidation.
 */
public final class ActivityEditProfileBinding extends ViewDataBinding {
    /**
     * Maps view ids to slots 1 and 2 of the bindings array; slot 0 is the root, found by its tag.
     */
    public static final SparseIntArray sViewIds;
    public long dirtyFlags;
    /**
     * The page overlay: loader, shimmer and the no-content view.
     */
    public final NitroOverlay<NitroOverlayData> overlay;
    /**
     * The view the profile tour points at.
     */
    public final View tourAnchorView;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.overlay, 1);
        sViewIds.put(R.id.tour_anchor_view, 2);
    }

    public ActivityEditProfileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewIds));
    }

    @SuppressWarnings("unchecked")
    private ActivityEditProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        ((View) bindings[0]).setTag(null);
        this.overlay = (NitroOverlay<NitroOverlayData>) bindings[1];
        this.tourAnchorView = (View) bindings[2];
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
