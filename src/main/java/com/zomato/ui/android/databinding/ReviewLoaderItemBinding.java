package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.LoaderItemViewModel;

/**
 * Binding of the review_loader_item layout, a loader row: its [container] holds the loader. The
 * generated implementation is ReviewLoaderItemBindingImpl.
 */
public abstract class ReviewLoaderItemBinding extends ViewDataBinding {

    /** The layout this binding is for. */
    public static final int id = R.layout.review_loader_item;

    public final View container;
    protected LoaderItemViewModel viewModel;

    protected ReviewLoaderItemBinding(Object bindingComponent, View root, int localFieldCount, View container) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }

    public LoaderItemViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(LoaderItemViewModel viewModel);
}
