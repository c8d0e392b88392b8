/*
 * Supplies a typed binding for fragment_menu_toolbar, obtained either by inflating that layout or
 * by binding a view already inflated from it. Since the binding holds no view fields, its value is
 * in the static helpers. Each overload lacking a component argument forwards DataBindingUtil's
 * default component to a deprecated overload, which gives the base class this layout's id.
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
 * Binding of the fragment_menu_toolbar layout; it declares no variables and names no views that the code reads.
 * FragmentMenuToolbarBindingImpl does the binding.
 */
public abstract class FragmentMenuToolbarBinding extends ViewDataBinding {

    /**
     * FragmentMenuToolbarBindingImpl passes 0 here, so no observable fields are tracked.
     */
    protected FragmentMenuToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentMenuToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMenuToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit type argument makes inflateInternal return the inflated layout's binding
        // already typed as this class.
        return ViewDataBinding.<FragmentMenuToolbarBinding>inflateInternal(inflater, R.layout.fragment_menu_toolbar, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMenuToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMenuToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With root null and attachToRoot false, the toolbar root comes back with no parent.
        return ViewDataBinding.<FragmentMenuToolbarBinding>inflateInternal(inflater, R.layout.fragment_menu_toolbar, null, false, component);
    }

    @NonNull
    public static FragmentMenuToolbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMenuToolbarBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_menu_toolbar inflation for this cast to succeed.
        return (FragmentMenuToolbarBinding) bind(component, view, R.layout.fragment_menu_toolbar);
    }
}
