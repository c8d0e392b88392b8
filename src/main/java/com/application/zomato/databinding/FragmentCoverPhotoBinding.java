package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.android.zcommons.overlay.NitroOverlayData;
import com.zomato.ui.android.overlay.NitroOverlay;

/**
 * Binds fragment_cover_photo: the grid of cover photos, the submit button, the view laid over the
 * photos while they load and the page overlay. No variable is set on it, so its one dirty bit, 1,
 * is the full invalidation.
 */
public final class FragmentCoverPhotoBinding extends ViewDataBinding {
    /**
     * Maps view ids to slots 1 to 4 of the bindings array; slot 0 is the root, found by its tag.
     */
    public static final SparseIntArray sViewIds;
    public long dirtyFlags;
    public final RecyclerView recyclerView;
    public final Button submitButton;
    public final View overlayView;
    public final NitroOverlay<NitroOverlayData> overlay;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.recycler_view, 1);
        sViewIds.put(R.id.submit_button, 2);
        sViewIds.put(R.id.overlay_view, 3);
        sViewIds.put(R.id.overlay, 4);
    }

    public FragmentCoverPhotoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewIds));
    }

    @SuppressWarnings("unchecked")
    private FragmentCoverPhotoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        ((View) bindings[0]).setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.submitButton = (Button) bindings[2];
        this.overlayView = (View) bindings[3];
        this.overlay = (NitroOverlay<NitroOverlayData>) bindings[4];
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
