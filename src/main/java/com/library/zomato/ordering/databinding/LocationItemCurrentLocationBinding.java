/*
 * Holds the current-location row's CurrentLocationItemViewModel and provides typed factories for
 * location_item_current_location. The subclass's setViewmodel stores the model in mViewmodel and
 * requests a rebind; getViewmodel returns whatever was last stored. Every inflate and bind
 * overload passes R.layout.location_item_current_location to ViewDataBinding.
 * DataBindingUtil.getDefaultComponent() is used when no component is given.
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
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.CurrentLocationItemViewModel;

/**
 * Binding of the location_item_current_location layout: the "use current location" row, a tap on which goes
 * to the view model's click listener. LocationItemCurrentLocationBindingImpl does the binding.
 */
public abstract class LocationItemCurrentLocationBinding extends ViewDataBinding {

    /**
     * LocationItemCurrentLocationBindingImpl sets this through setViewmodel, which also marks the
     * binding dirty. Writing the field directly leaves the click handling unchanged until some
     * other rebind.
     */
    @Bindable
    protected CurrentLocationItemViewModel mViewmodel;

    protected LocationItemCurrentLocationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewmodel(@Nullable CurrentLocationItemViewModel viewmodel);

    @Nullable
    public CurrentLocationItemViewModel getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static LocationItemCurrentLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LocationItemCurrentLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Uses the given component for binding adapters; the overloads without one supply the
        // default.
        return ViewDataBinding.<LocationItemCurrentLocationBinding>inflateInternal(inflater, R.layout.location_item_current_location, root, attachToRoot, component);
    }

    @NonNull
    public static LocationItemCurrentLocationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LocationItemCurrentLocationBinding bind(@NonNull View view, @Nullable Object component) {
        return (LocationItemCurrentLocationBinding) bind(component, view, R.layout.location_item_current_location);
    }
}
