package com.library.zomato.ordering.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.application.zomato.R;

/**
 * Binds activity_location_search: mapBindings walks the inflated views once and puts each view with one of the
 * ids below into its slot of the bindings array (slot 0 is the root). The layout declares no
 * variables, so the only dirty bit is the one invalidateAll sets.
 */
public class ActivityLocationSearchBindingImpl extends ActivityLocationSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_address_container, 1);
        sViewsWithIds.put(R.id.bottomsheet_container, 2);
        sViewsWithIds.put(R.id.change_location_container, 3);
        sViewsWithIds.put(R.id.constraint_layout, 4);
        sViewsWithIds.put(R.id.dim_background, 5);
        sViewsWithIds.put(R.id.dim_background_container, 6);
        sViewsWithIds.put(R.id.map_container, 7);
        sViewsWithIds.put(R.id.mapless_save_address_container, 8);
        sViewsWithIds.put(R.id.save_address_container, 9);
        sViewsWithIds.put(R.id.select_location_container, 10);
    }

    private long mDirtyFlags = -1;

    public ActivityLocationSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityLocationSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[1],
                (FrameLayout) bindings[2],
                (FrameLayout) bindings[3],
                (ConstraintLayout) bindings[4],
                (View) bindings[5],
                (FrameLayout) bindings[6],
                (FrameLayout) bindings[7],
                (FrameLayout) bindings[8],
                (FrameLayout) bindings[0],
                (FrameLayout) bindings[9],
                (FrameLayout) bindings[10]);
        // The root carried the layout tag that the mapper matched; it is cleared once bound.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so none is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Nothing is bound from data: the views are filled by the screen's own code.
    }
}
