/*
 * Gives callers a binding for the opening_hours_timing_layout layout, either by inflating it or by
 * binding a view already inflated from it. Both routes go through the data binding library. The
 * class holds no view fields, so the binding gives access to the root alone.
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
 * Binding of the opening_hours_timing_layout layout; it declares no variables and names no views that the code reads.
 * OpeningHoursTimingLayoutBindingImpl does the binding.
 */
public abstract class OpeningHoursTimingLayoutBinding extends ViewDataBinding {

    /**
     * Subclasses pass 0 observable slots because the layout has no variables.
     */
    protected OpeningHoursTimingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Uses the default component. With attachToRoot false, root only lends layout params.
     */
    @NonNull
    public static OpeningHoursTimingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OpeningHoursTimingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<OpeningHoursTimingLayoutBinding>inflateInternal(inflater, R.layout.opening_hours_timing_layout, root, attachToRoot, component);
    }

    /**
     * With no parent, the layout params declared on the layout root are not applied.
     */
    @NonNull
    public static OpeningHoursTimingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OpeningHoursTimingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<OpeningHoursTimingLayoutBinding>inflateInternal(inflater, R.layout.opening_hours_timing_layout, null, false, component);
    }

    /**
     * The view must come from opening_hours_timing_layout, as the binding is looked up by that
     * layout id.
     */
    @NonNull
    public static OpeningHoursTimingLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OpeningHoursTimingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (OpeningHoursTimingLayoutBinding) bind(component, view, R.layout.opening_hours_timing_layout);
    }
}
