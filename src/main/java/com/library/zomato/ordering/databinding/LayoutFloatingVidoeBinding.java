/*
 * Builds a typed binding for layout_floating_vidoe, either by inflating the layout or by wrapping
 * a view that is already its inflated root. Overloads with no component argument pass
 * DataBindingUtil's default component on to the overload taking one. Only those overloads call
 * ViewDataBinding, so the layout id is named in exactly three calls.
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
 * Binding of the layout_floating_vidoe layout; it declares no variables and names no views that the code reads.
 * LayoutFloatingVidoeBindingImpl does the binding.
 */
public abstract class LayoutFloatingVidoeBinding extends ViewDataBinding {

    /**
     * The implementation passes 0 for the field count, as no data in the layout is observed.
     */
    protected LayoutFloatingVidoeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LayoutFloatingVidoeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutFloatingVidoeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Whichever way attachToRoot is set, the binding wraps the inflated layout's root.
        return ViewDataBinding.<LayoutFloatingVidoeBinding>inflateInternal(inflater, R.layout.layout_floating_vidoe, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutFloatingVidoeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutFloatingVidoeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and no attaching, the root has no parent layout params until the
        // caller inserts it.
        return ViewDataBinding.<LayoutFloatingVidoeBinding>inflateInternal(inflater, R.layout.layout_floating_vidoe, null, false, component);
    }

    @NonNull
    public static LayoutFloatingVidoeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutFloatingVidoeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view is the root of an inflated layout_floating_vidoe.
        return (LayoutFloatingVidoeBinding) bind(component, view, R.layout.layout_floating_vidoe);
    }
}
