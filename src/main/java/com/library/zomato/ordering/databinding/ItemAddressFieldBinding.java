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
 * Binding of the item_address_field layout; it declares no variables and names no views that the code reads.
 * ItemAddressFieldBindingImpl does the binding.
 */
public abstract class ItemAddressFieldBinding extends ViewDataBinding {

    protected ItemAddressFieldBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemAddressFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAddressFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemAddressFieldBinding>inflateInternal(inflater, R.layout.item_address_field, root, attachToRoot, component);
    }

    @NonNull
    public static ItemAddressFieldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAddressFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemAddressFieldBinding>inflateInternal(inflater, R.layout.item_address_field, null, false, component);
    }

    @NonNull
    public static ItemAddressFieldBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAddressFieldBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemAddressFieldBinding) bind(component, view, R.layout.item_address_field);
    }
}
