/*
 * Wraps the activity_scratch_card_detailed layout in a binding that holds no view fields, so
 * callers reach its views only through the root. Every inflate overload ends in
 * ViewDataBinding.inflateInternal and every bind overload ends in ViewDataBinding's bind, each
 * passing R.layout.activity_scratch_card_detailed. The overloads without a component argument hand
 * DataBindingUtil's default component to the deprecated ones that accept one.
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
 * Binding of the activity_scratch_card_detailed layout; it declares no variables and names no views that the code reads.
 * ActivityScratchCardDetailedBindingImpl does the binding.
 */
public abstract class ActivityScratchCardDetailedBinding extends ViewDataBinding {

    /**
     * _localFieldCount is 0 from the subclass, since the layout has nothing observable to track.
     */
    protected ActivityScratchCardDetailedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * root gives the layout params; the inflated layout is added to it only when attachToRoot is
     * true.
     */
    @NonNull
    public static ActivityScratchCardDetailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityScratchCardDetailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityScratchCardDetailedBinding>inflateInternal(inflater, R.layout.activity_scratch_card_detailed, root, attachToRoot, component);
    }

    /**
     * Inflates with a null parent and no attaching, so the returned root still has to be placed in
     * a view tree.
     */
    @NonNull
    public static ActivityScratchCardDetailedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityScratchCardDetailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityScratchCardDetailedBinding>inflateInternal(inflater, R.layout.activity_scratch_card_detailed, null, false, component);
    }

    /**
     * view has to be the root of an inflated activity_scratch_card_detailed layout; the result is
     * cast to this binding type.
     */
    @NonNull
    public static ActivityScratchCardDetailedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityScratchCardDetailedBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityScratchCardDetailedBinding) bind(component, view, R.layout.activity_scratch_card_detailed);
    }
}
