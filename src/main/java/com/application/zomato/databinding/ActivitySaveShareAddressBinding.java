package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;

/**
 * Binds activity_save_share_address: the shared address page (its close and save buttons, and
 * the address with its choices, hidden until there is an address). No variable is set on it, so
 * its one dirty bit, 1, is the full invalidation.
 */
public final class ActivitySaveShareAddressBinding extends ViewDataBinding {
    /** Maps view ids to slots 1-5 of the bindings array; slot 0 is the root, found by its tag. */
    public static final SparseIntArray sViewIds;
    public long dirtyFlags;
    public final Button closeButton;
    public final LinearLayout addressContainer;
    public final TextView addressText;
    public final RecyclerView recyclerView;
    public final Button saveButton;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.close_button, 1);
        sViewIds.put(R.id.address_container, 2);
        sViewIds.put(R.id.address_text, 3);
        sViewIds.put(R.id.recycler_view, 4);
        sViewIds.put(R.id.save_button, 5);
    }

    public ActivitySaveShareAddressBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewIds));
    }

    private ActivitySaveShareAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        ((View) bindings[0]).setTag(null);
        this.closeButton = (Button) bindings[1];
        this.addressContainer = (LinearLayout) bindings[2];
        this.addressText = (TextView) bindings[3];
        this.recyclerView = (RecyclerView) bindings[4];
        this.saveButton = (Button) bindings[5];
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
