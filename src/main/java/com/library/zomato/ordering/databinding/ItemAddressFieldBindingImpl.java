package com.library.zomato.ordering.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zomato.sushilib.molecules.inputfields.InputFieldView;
import com.application.zomato.R;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds item_address_field. The layout declares no variables; its views with ids are looked up once here, and only the root is
 * tracked and the only dirty bit is the one invalidateAll sets.
 */
public class ItemAddressFieldBindingImpl extends ItemAddressFieldBinding {

    private long mDirtyFlags = -1;

    public ItemAddressFieldBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (LinearLayout) root.findViewById(R.id.root_layout),
                (TextView) root.findViewById(R.id.hint_view),
                (InputFieldView) root.findViewById(R.id.edit_text_other_address),
                (View) root.findViewById(R.id.disabled_view));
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
