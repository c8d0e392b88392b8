/*
 * Creates or attaches the binding of the restaurant features item. Every inflate overload reaches
 * ViewDataBinding.inflateInternal, and every bind overload reaches ViewDataBinding.bind, both with
 * R.layout.item_res_features, so the mapper returns ItemResFeaturesBindingImpl. The non-deprecated
 * overloads pass DataBindingUtil.getDefaultComponent() as the component.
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
 * Binding of the item_res_features layout; it declares no variables and names no views that the code reads.
 * ItemResFeaturesBindingImpl does the binding.
 */
public abstract class ItemResFeaturesBinding extends ViewDataBinding {

    /**
     * ItemResFeaturesBindingImpl passes 0 for _localFieldCount because it registers no observable
     * objects.
     */
    protected ItemResFeaturesBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemResFeaturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component so that callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemResFeaturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemResFeaturesBinding>inflateInternal(inflater, R.layout.item_res_features, root, attachToRoot, component);
    }

    @NonNull
    public static ItemResFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemResFeaturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null parent and false attachToRoot return a detached root without a parent's layout
        // params.
        return ViewDataBinding.<ItemResFeaturesBinding>inflateInternal(inflater, R.layout.item_res_features, null, false, component);
    }

    @NonNull
    public static ItemResFeaturesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemResFeaturesBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of item_res_features, whose id decides the
        // binding the mapper makes.
        return (ItemResFeaturesBinding) bind(component, view, R.layout.item_res_features);
    }
}
