/*
 * Creates or attaches the binding of the hygiene rating item. inflate goes through
 * ViewDataBinding.inflateInternal and bind goes through ViewDataBinding.bind, each with
 * R.layout.item_hygiene_rating, which the mapper turns into ItemHygieneRatingBindingImpl. The
 * overloads without a component fall back to DataBindingUtil.getDefaultComponent().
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
 * Binding of the item_hygiene_rating layout; it declares no variables and names no views that the code reads.
 * ItemHygieneRatingBindingImpl does the binding.
 */
public abstract class ItemHygieneRatingBinding extends ViewDataBinding {

    /**
     * ItemHygieneRatingBindingImpl passes 0 for _localFieldCount because it observes nothing.
     */
    protected ItemHygieneRatingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemHygieneRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHygieneRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent and attachToRoot reach LayoutInflater unchanged.
        return ViewDataBinding.<ItemHygieneRatingBinding>inflateInternal(inflater, R.layout.item_hygiene_rating, root, attachToRoot, component);
    }

    @NonNull
    public static ItemHygieneRatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHygieneRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflating with no parent leaves the root detached and without a parent's layout params.
        return ViewDataBinding.<ItemHygieneRatingBinding>inflateInternal(inflater, R.layout.item_hygiene_rating, null, false, component);
    }

    @NonNull
    public static ItemHygieneRatingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHygieneRatingBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding class that the mapper creates for view.
        return (ItemHygieneRatingBinding) bind(component, view, R.layout.item_hygiene_rating);
    }
}
