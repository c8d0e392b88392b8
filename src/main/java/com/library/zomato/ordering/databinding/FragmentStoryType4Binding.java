/*
 * Creates or attaches the binding of the story type 4 layout. The inflate overloads inflate
 * R.layout.fragment_story_type_4 through ViewDataBinding.inflateInternal, and the bind overloads
 * wrap an existing view through ViewDataBinding.bind. Both are keyed by that id, so the mapper
 * builds FragmentStoryType4BindingImpl, and the public overloads without a component supply
 * DataBindingUtil.getDefaultComponent().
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
 * Binding of the fragment_story_type_4 layout; it declares no variables and names no views that the code reads.
 * FragmentStoryType4BindingImpl does the binding.
 */
public abstract class FragmentStoryType4Binding extends ViewDataBinding {

    /**
     * FragmentStoryType4BindingImpl passes 0 for _localFieldCount because it registers no
     * observables.
     */
    protected FragmentStoryType4Binding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentStoryType4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentStoryType4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentStoryType4Binding>inflateInternal(inflater, R.layout.fragment_story_type_4, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentStoryType4Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentStoryType4Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root is neither attached nor given a parent's layout
        // params.
        return ViewDataBinding.<FragmentStoryType4Binding>inflateInternal(inflater, R.layout.fragment_story_type_4, null, false, component);
    }

    @NonNull
    public static FragmentStoryType4Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentStoryType4Binding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the mapper which binding to make for view, which must be this
        // layout's root.
        return (FragmentStoryType4Binding) bind(component, view, R.layout.fragment_story_type_4);
    }
}
