package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.application.zomato.R;

/**
 * Binding of the new_user_location_map layout; it declares no variables and names no views that the code reads.
 * NewUserLocationMapBindingImpl does the binding.
 */
public abstract class NewUserLocationMapBinding extends ViewDataBinding {

    protected NewUserLocationMapBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static NewUserLocationMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NewUserLocationMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<NewUserLocationMapBinding>inflateInternal(inflater, R.layout.new_user_location_map, root, attachToRoot, component);
    }

    @NonNull
    public static NewUserLocationMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NewUserLocationMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<NewUserLocationMapBinding>inflateInternal(inflater, R.layout.new_user_location_map, null, false, component);
    }

    @NonNull
    public static NewUserLocationMapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewUserLocationMapBinding bind(@NonNull View view, @Nullable Object component) {
        return (NewUserLocationMapBinding) bind(component, view, R.layout.new_user_location_map);
    }
}
