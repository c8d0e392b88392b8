/*
 * Keeps the add-address row's view model and offers typed factories for the
 * location_item_add_address layout. mViewmodel is the state shared with the subclass: its
 * setViewmodel stores the model and schedules a rebind, and getViewmodel reads it back. The
 * inflate and bind overloads all go to ViewDataBinding with R.layout.location_item_add_address,
 * using the default component when none is given.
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
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.AddAddressViewModel;

/**
 * Binding of the location_item_add_address layout: the "add address" row, a tap on which goes to the view
 * model's click listener. LocationItemAddAddressBindingImpl does the binding.
 */
public abstract class LocationItemAddAddressBinding extends ViewDataBinding {

    /**
     * LocationItemAddAddressBindingImpl writes this in setViewmodel, which also flags the binding
     * dirty. A bare write to the field does not reach the views until another rebind runs.
     */
    @Bindable
    protected AddAddressViewModel mViewmodel;

    protected LocationItemAddAddressBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewmodel(@Nullable AddAddressViewModel viewmodel);

    @Nullable
    public AddAddressViewModel getViewmodel() {
        // Null until setViewmodel is first called.
        return mViewmodel;
    }

    @NonNull
    public static LocationItemAddAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LocationItemAddAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LocationItemAddAddressBinding>inflateInternal(inflater, R.layout.location_item_add_address, root, attachToRoot, component);
    }

    @NonNull
    public static LocationItemAddAddressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LocationItemAddAddressBinding bind(@NonNull View view, @Nullable Object component) {
        return (LocationItemAddAddressBinding) bind(component, view, R.layout.location_item_add_address);
    }
}
