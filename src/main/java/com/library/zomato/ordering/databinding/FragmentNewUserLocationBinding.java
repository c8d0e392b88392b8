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
 * Binding of the fragment_new_user_location layout; it declares no variables and names no views that the code reads.
 * FragmentNewUserLocationBindingImpl does the binding.
 */
public abstract class FragmentNewUserLocationBinding extends ViewDataBinding {

    protected FragmentNewUserLocationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentNewUserLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNewUserLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentNewUserLocationBinding>inflateInternal(inflater, R.layout.fragment_new_user_location, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentNewUserLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNewUserLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentNewUserLocationBinding>inflateInternal(inflater, R.layout.fragment_new_user_location, null, false, component);
    }

    @NonNull
    public static FragmentNewUserLocationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentNewUserLocationBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentNewUserLocationBinding) bind(component, view, R.layout.fragment_new_user_location);
    }
}
