package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.application.zomato.R;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.LoaderItemViewModel;

/**
 * The ReviewLoaderItemBinding for an inflated review_loader_item. A loader row binds no data, so
 * setting the view model only stores it. The container is the view with id container, or the
 * root when there is none.
 */
public final class ReviewLoaderItemBindingImpl extends ReviewLoaderItemBinding {

    public ReviewLoaderItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.container) != null ? root.findViewById(R.id.container) : root);
        setRootTag(root);
    }

    @Override
    public void setViewModel(LoaderItemViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variable instanceof LoaderItemViewModel) {
            setViewModel((LoaderItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
