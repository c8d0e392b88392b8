/*
 * Creates or attaches the binding of the restaurant features menu item. The inflate overloads send
 * R.layout.item_res_features_menu through ViewDataBinding.inflateInternal, and the bind overloads
 * send an existing root through ViewDataBinding.bind, so the mapper produces
 * ItemResFeaturesMenuBindingImpl. Overloads without a component hand
 * DataBindingUtil.getDefaultComponent() to the deprecated variants.
 */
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
 * Binding of the item_res_features_menu layout; it declares no variables and names no views that the code reads.
 * ItemResFeaturesMenuBindingImpl does the binding.
 */
public abstract class ItemResFeaturesMenuBinding extends ViewDataBinding {

    /**
     * ItemResFeaturesMenuBindingImpl gives 0 for _localFieldCount because it tracks no
     * observables.
     */
    protected ItemResFeaturesMenuBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemResFeaturesMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The caller keeps control of the parent and attachToRoot, and the component defaults.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemResFeaturesMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemResFeaturesMenuBinding>inflateInternal(inflater, R.layout.item_res_features_menu, root, attachToRoot, component);
    }

    @NonNull
    public static ItemResFeaturesMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemResFeaturesMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the root comes back unattached and ignores any
        // parent's layout params.
        return ViewDataBinding.<ItemResFeaturesMenuBinding>inflateInternal(inflater, R.layout.item_res_features_menu, null, false, component);
    }

    @NonNull
    public static ItemResFeaturesMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemResFeaturesMenuBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of item_res_features_menu, because that id decides which binding
        // the mapper creates.
        return (ItemResFeaturesMenuBinding) bind(component, view, R.layout.item_res_features_menu);
    }
}
