package com.library.zomato.ordering.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.application.zomato.R;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import com.zomato.android.zcommons.overlay.NitroOverlayData;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binds fragment_new_user_location: mapBindings walks the inflated views once and puts each view with one of the ids below into
 * its slot of the bindings array (slot 0 is the root). The layout declares no variables, so the only dirty bit
 * is the one invalidateAll sets.
 */
public class FragmentNewUserLocationBindingImpl extends FragmentNewUserLocationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.address_header, 1);
        sViewsWithIds.put(R.id.bottom_button, 2);
        sViewsWithIds.put(R.id.bottom_button_progress_view, 3);
        sViewsWithIds.put(R.id.map_container, 4);
        sViewsWithIds.put(R.id.map_header, 5);
        sViewsWithIds.put(R.id.map_include, 6);
        sViewsWithIds.put(R.id.overlay, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
    }

    private long mDirtyFlags = -1;

    public FragmentNewUserLocationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentNewUserLocationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ZTextView) bindings[1],
                (ZButton) bindings[2],
                (ProgressBar) bindings[3],
                (FrameLayout) bindings[4],
                (ZTextView) bindings[5],
                (NewUserLocationMapBinding) bind(bindingComponent, (View) bindings[6], R.layout.new_user_location_map),
                (NitroOverlay<NitroOverlayData>) bindings[7],
                (RecyclerView) bindings[8]);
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
