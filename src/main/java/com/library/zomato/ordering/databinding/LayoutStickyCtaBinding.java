/*
 * Gives callers typed ways to inflate the layout_sticky_cta layout or to wrap a view already
 * inflated from it. Each inflate and bind overload ends in ViewDataBinding's inflateInternal or
 * bind with R.layout.layout_sticky_cta. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The object returned is whatever the data binding mapper
 * builds for that layout id, cast to this type.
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
 * Binding of the layout_sticky_cta layout; it declares no variables and names no views that the code reads.
 * LayoutStickyCtaBindingImpl does the binding.
 */
public abstract class LayoutStickyCtaBinding extends ViewDataBinding {

    /**
     * _localFieldCount is the number of observable fields a subclass watches.
     * LayoutStickyCtaBindingImpl passes 0 because it observes nothing.
     */
    protected LayoutStickyCtaBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LayoutStickyCtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutStickyCtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutStickyCtaBinding>inflateInternal(inflater, R.layout.layout_sticky_cta, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutStickyCtaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutStickyCtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, the root is not attached and gets no layout params from a
        // parent, so the caller must add it to a container itself.
        return ViewDataBinding.<LayoutStickyCtaBinding>inflateInternal(inflater, R.layout.layout_sticky_cta, null, false, component);
    }

    @NonNull
    public static LayoutStickyCtaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutStickyCtaBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutStickyCtaBinding) bind(component, view, R.layout.layout_sticky_cta);
    }
}
