package com.library.zomato.ordering.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.application.zomato.R;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds layout_location_tag. The layout declares no variables; its views with ids are looked up once here, and only the root is
 * tracked and the only dirty bit is the one invalidateAll sets.
 */
public class LayoutLocationTagBindingImpl extends LayoutLocationTagBinding {

    private long mDirtyFlags = -1;

    public LayoutLocationTagBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (RecyclerView) root.findViewById(R.id.tags_recycler_view),
                (TextView) root.findViewById(R.id.text_view_tag_error));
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
