/*
 * Gives the layout_rv_dialog layout a typed binding with no exposed views and no variables. The
 * static inflate and bind overloads reduce to ViewDataBinding.inflateInternal or bind with this
 * layout id. The runtime then constructs LayoutRvDialogBindingImpl, and callers work on the
 * dialog's root view.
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
 * Binding of the layout_rv_dialog layout; it declares no variables and names no views that the code reads.
 * LayoutRvDialogBindingImpl does the binding.
 */
public abstract class LayoutRvDialogBinding extends ViewDataBinding {

    /**
     * The Impl calls this with 0 local fields, as nothing in the layout is observed.
     */
    protected LayoutRvDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LayoutRvDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component, which is null unless the app registered
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutRvDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutRvDialogBinding>inflateInternal(inflater, R.layout.layout_rv_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutRvDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutRvDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the dialog content is inflated detached and is attached by
        // whoever shows it.
        return ViewDataBinding.<LayoutRvDialogBinding>inflateInternal(inflater, R.layout.layout_rv_dialog, null, false, component);
    }

    @NonNull
    public static LayoutRvDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutRvDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because layout_rv_dialog maps to LayoutRvDialogBindingImpl in the
        // runtime.
        return (LayoutRvDialogBinding) bind(component, view, R.layout.layout_rv_dialog);
    }
}
