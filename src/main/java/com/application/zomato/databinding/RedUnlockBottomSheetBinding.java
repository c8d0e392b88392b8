package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.application.zomato.R;
import com.application.zomato.red.nitro.unlockflow.viewModel.UnlockBottomSheetViewModel;

/**
 * Binds red_unlock_bottom_sheet, the bottom sheet of the gold unlock screen, and the sheet's view model;
 * the only dirty bit is the full invalidation, 1.
 */
public final class RedUnlockBottomSheetBinding extends ViewDataBinding {
    public long dirtyFlags;
    /** The screen model the layout shows. */
    protected UnlockBottomSheetViewModel mViewModel;

    public RedUnlockBottomSheetBinding(DataBindingComponent bindingComponent, View root) {
        // One slot, for the root; the layout has no other bound views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private RedUnlockBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static RedUnlockBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.red_unlock_bottom_sheet, parent, attachToParent, null);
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

    public final void setViewModel(UnlockBottomSheetViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    public final UnlockBottomSheetViewModel getViewModel() {
        return this.mViewModel;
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
