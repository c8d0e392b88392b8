/*
 * Exposes item_res_separator as a typed binding that also carries the ResSeparatorViewModel the
 * separator is drawn from. Callers inflate or bind the root, then pass the view model to
 * setViewmodel, and getViewmodel returns whatever mViewmodel currently holds. Unlike the bindings
 * without variables, it offers no inflate overload that omits the parent.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.library.zomato.ordering.searchv14.viewmodels.ResSeparatorViewModel;

/**
 * Binding of the item_res_separator layout: a single NitroZSeparator root, drawn from the bound
 * ResSeparatorViewModel. ItemResSeparatorBindingImpl does the binding.
 */
public abstract class ItemResSeparatorBinding extends ViewDataBinding {

    @Bindable
    protected ResSeparatorViewModel mViewmodel;

    protected ItemResSeparatorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implemented by a subclass; the parameter accepts null.
     */
    public abstract void setViewmodel(@Nullable ResSeparatorViewModel viewmodel);

    @Nullable
    public ResSeparatorViewModel getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static ItemResSeparatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemResSeparatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemResSeparatorBinding>inflateInternal(inflater, R.layout.item_res_separator, root, attachToRoot, component);
    }

    @NonNull
    public static ItemResSeparatorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemResSeparatorBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view is the root of an inflated item_res_separator layout.
        return (ItemResSeparatorBinding) bind(component, view, R.layout.item_res_separator);
    }
}
