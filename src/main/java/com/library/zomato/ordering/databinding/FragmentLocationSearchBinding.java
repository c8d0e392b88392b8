/*
 * Exposes the location search page's text field and result list as final fields, with static
 * helpers that either inflate fragment_location_search or bind a view already inflated from it.
 * Each helper without a component argument delegates to its deprecated twin using
 * DataBindingUtil's default component. Those twins call the base class with this layout's id and
 * cast or type the result to this binding.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.application.zomato.R;

/**
 * Binding of the fragment_location_search layout (the location search list): the search field and the result list.
 * It declares no variables.
 * FragmentLocationSearchBindingImpl does the binding.
 */
public abstract class FragmentLocationSearchBinding extends ViewDataBinding {

    @NonNull
    public final EditText searchEditText;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * FragmentLocationSearchBindingImpl calls this with the views it mapped into slots 1 and 2 of
     * its bindings array.
     */
    protected FragmentLocationSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText searchEditText, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchEditText = searchEditText;
        this.recyclerView = recyclerView;
    }

    /**
     * attachToRoot decides whether the inflated layout is added to root. When root is null,
     * nothing is attached.
     */
    @NonNull
    public static FragmentLocationSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLocationSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal both inflates the layout and returns its binding, typed by the explicit
        // type argument.
        return ViewDataBinding.<FragmentLocationSearchBinding>inflateInternal(inflater, R.layout.fragment_location_search, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLocationSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the returned root is detached and
     * gets no layout parameters from a parent.
     */
    @NonNull
    @Deprecated
    public static FragmentLocationSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentLocationSearchBinding>inflateInternal(inflater, R.layout.fragment_location_search, null, false, component);
    }

    @NonNull
    public static FragmentLocationSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of a fragment_location_search inflation, because the base class's
     * result is cast to this type.
     */
    @Deprecated
    public static FragmentLocationSearchBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentLocationSearchBinding) bind(component, view, R.layout.fragment_location_search);
    }
}
