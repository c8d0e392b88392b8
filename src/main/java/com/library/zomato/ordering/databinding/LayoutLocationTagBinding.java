/*
 * Gives the location tag layout a typed binding with two views: a list of tags and an error text.
 * The runtime builds LayoutLocationTagBindingImpl, which finds both views with findViewById on the
 * root and passes them to the constructor here. No variables are declared, so callers fill the
 * list and the error text themselves.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.application.zomato.R;

/**
 * Binding of the layout_location_tag layout; it declares no variables; its views with ids are the fields below.
 * LayoutLocationTagBindingImpl does the binding.
 */
public abstract class LayoutLocationTagBinding extends ViewDataBinding {

    /**
     * Looked up by the id tags_recycler_view in the Impl; the adapter and layout manager have to
     * be set by the caller.
     */
    @NonNull
    public final RecyclerView tagsRecyclerView;

    /**
     * Looked up by the id text_view_tag_error; nothing here sets its text or visibility.
     */
    @NonNull
    public final TextView textViewTagError;

    /**
     * Both views are stored as final fields, so a binding is tied for its lifetime to the view
     * tree it was built from.
     */
    protected LayoutLocationTagBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView tagsRecyclerView, TextView textViewTagError) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagsRecyclerView = tagsRecyclerView;
        this.textViewTagError = textViewTagError;
    }

    @NonNull
    public static LayoutLocationTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutLocationTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends here or in the detached variant below, both going through
        // ViewDataBinding.inflateInternal with layout_location_tag.
        return ViewDataBinding.<LayoutLocationTagBinding>inflateInternal(inflater, R.layout.layout_location_tag, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutLocationTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutLocationTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutLocationTagBinding>inflateInternal(inflater, R.layout.layout_location_tag, null, false, component);
    }

    @NonNull
    public static LayoutLocationTagBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutLocationTagBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the runtime's result to this type, which holds because the mapper resolves
        // layout_location_tag to LayoutLocationTagBindingImpl.
        return (LayoutLocationTagBinding) bind(component, view, R.layout.layout_location_tag);
    }
}
