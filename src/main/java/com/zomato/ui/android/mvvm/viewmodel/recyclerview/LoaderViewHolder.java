/*
 * Builds the holder for the loader row. create passes the RecyclerView and the review_loader_item
 * layout id to a.j and binds the view it returns. It then sets the given LoaderItemViewModel on
 * that binding and wraps the binding in a holder, whose constructor also hands the layout's
 * container view to BindingViewHolder.
 */
package com.zomato.ui.android.mvvm.viewmodel.recyclerview;

import android.view.View;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.ui.android.databinding.ReviewLoaderItemBinding;
import com.zomato.ui.atomiclib.utils.rv.BindingViewHolder;

public final class LoaderViewHolder extends BindingViewHolder<Object, LoaderItemViewModel> {
    public LoaderViewHolder(ReviewLoaderItemBinding reviewLoaderItemBinding) {
        super(reviewLoaderItemBinding, reviewLoaderItemBinding.container);
    }

    public static LoaderViewHolder create(RecyclerView recyclerView, LoaderItemViewModel loaderItemViewModel) {
        View view = amazonpay.silentpay.a.j(recyclerView, R.layout.review_loader_item, recyclerView, false);
        int id = ReviewLoaderItemBinding.id;
        ReviewLoaderItemBinding reviewLoaderItemBinding = DataBindingUtil.bind(view);
        // The view model is attached to the binding before the holder is built, so the holder
        // starts out already bound.
        reviewLoaderItemBinding.setViewModel(loaderItemViewModel);
        return new LoaderViewHolder(reviewLoaderItemBinding);
    }
}
