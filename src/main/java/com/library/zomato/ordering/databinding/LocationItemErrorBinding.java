/*
 * Keeps the error row's LocationErrorViewModel in mData and offers typed factories for
 * location_item_error. LocationItemErrorBindingImpl's setData stores the model, registers it for
 * change events and requests a rebind; getData returns it. The inflate and bind overloads route to
 * ViewDataBinding with R.layout.location_item_error.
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
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.LocationErrorViewModel;

/**
 * Binding of the location_item_error layout: the row shown when a location search finds nothing or fails;
 * it is hidden while the view model holds no error item. LocationItemErrorBindingImpl does the binding.
 */
public abstract class LocationItemErrorBinding extends ViewDataBinding {

    /**
     * When this is null, LocationItemErrorBindingImpl hides the row and sets its text to null on
     * the next pass.
     */
    @Bindable
    protected LocationErrorViewModel mData;

    protected LocationItemErrorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Unlike the other location rows, the setter is setData, so setVariable routes the data id
     * here rather than 762.
     */
    public abstract void setData(@Nullable LocationErrorViewModel data);

    @Nullable
    public LocationErrorViewModel getData() {
        return mData;
    }

    @NonNull
    public static LocationItemErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LocationItemErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Same path as the other overloads, with the caller's component in place of the default
        // one.
        return ViewDataBinding.<LocationItemErrorBinding>inflateInternal(inflater, R.layout.location_item_error, root, attachToRoot, component);
    }

    @NonNull
    public static LocationItemErrorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LocationItemErrorBinding bind(@NonNull View view, @Nullable Object component) {
        return (LocationItemErrorBinding) bind(component, view, R.layout.location_item_error);
    }
}
