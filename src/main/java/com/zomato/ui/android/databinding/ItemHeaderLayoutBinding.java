/*
 * Shows the title of a NitroHeaderViewModel in the header's title view. The model is not observed:
 * setData or setVariable stores it, sets the dirty flag and schedules a rebind, and
 * executeBindings then clears the flag and writes the title. hasPendingBindings reports that flag.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.android.nitro.header.mvvm.viewmodel.NitroHeaderViewModel;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binding of the item_header_layout layout: the header's title view shows the title of the bound
 * NitroHeaderViewModel. The model is not observed; setting it or invalidateAll rebinds.
 */
public class ItemHeaderLayoutBinding extends ViewDataBinding {

    public final ZTextView title;
    private NitroHeaderViewModel<?> data;
    private boolean dirty = true;

    public ItemHeaderLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Null when the layout has no view with this id; executeBindings checks for that.
        this.title = root.findViewById(R.id.title);
        setRootTag(root);
        // Marks the binding dirty at creation, so the first pass writes the title, or clears it if
        // no model is set yet.
        invalidateAll();
    }

    public static ItemHeaderLayoutBinding bind(View view) {
        return new ItemHeaderLayoutBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public NitroHeaderViewModel<?> getData() {
        return data;
    }

    public void setData(NitroHeaderViewModel<?> data) {
        this.data = data;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any NitroHeaderViewModel is taken whatever variableId holds; other values return false
        // and keep the current model.
        if (variable instanceof NitroHeaderViewModel) {
            setData((NitroHeaderViewModel<?>) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before data is read, so a setData during the write sets it again
            // and schedules another pass.
            dirty = false;
        }
        if (title != null) {
            // A null model clears the text.
            title.setText(data == null ? null : data.getTitle());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }
}
