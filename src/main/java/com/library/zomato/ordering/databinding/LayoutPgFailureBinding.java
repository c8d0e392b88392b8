/*
 * Gives the layout_pg_failure layout a typed binding that exposes nothing beyond the root. The
 * inflate and bind methods hand the layout id to the data binding runtime, which constructs
 * LayoutPgFailureBindingImpl. Any content on the failure screen is filled in by callers working on
 * getRoot.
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
 * Binding of the layout_pg_failure layout; it declares no variables and names no views that the code reads.
 * LayoutPgFailureBindingImpl does the binding.
 */
public abstract class LayoutPgFailureBinding extends ViewDataBinding {

    /**
     * Has no view parameters, since the layout has no views with ids; the Impl passes 0 local
     * fields.
     */
    protected LayoutPgFailureBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LayoutPgFailureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutPgFailureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root, otherwise root only lends
        // layout parameters.
        return ViewDataBinding.<LayoutPgFailureBinding>inflateInternal(inflater, R.layout.layout_pg_failure, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutPgFailureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutPgFailureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Detached inflation for callers that attach the root themselves.
        return ViewDataBinding.<LayoutPgFailureBinding>inflateInternal(inflater, R.layout.layout_pg_failure, null, false, component);
    }

    @NonNull
    public static LayoutPgFailureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutPgFailureBinding bind(@NonNull View view, @Nullable Object component) {
        // Relies on the runtime's layout-id mapping to return LayoutPgFailureBindingImpl, which
        // makes the cast hold.
        return (LayoutPgFailureBinding) bind(component, view, R.layout.layout_pg_failure);
    }
}
