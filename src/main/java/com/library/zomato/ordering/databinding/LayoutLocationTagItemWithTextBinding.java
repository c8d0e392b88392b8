/*
 * Gives a tag row that holds a text input a typed binding, with the one id-bearing view, an
 * InputFieldView, as a field. LayoutLocationTagItemWithTextBindingImpl finds that view with
 * findViewById on the root after the runtime inflates layout_location_tag_item_with_text. No
 * variables are declared, so any text the user types is read from textLayout by the caller.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.zomato.sushilib.molecules.inputfields.InputFieldView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.application.zomato.R;

/**
 * Binding of the layout_location_tag_item_with_text layout; it declares no variables; its views with ids are the fields below.
 * LayoutLocationTagItemWithTextBindingImpl does the binding.
 */
public abstract class LayoutLocationTagItemWithTextBinding extends ViewDataBinding {

    /**
     * Found by the id text_layout in the Impl; it is assigned once and never changed.
     */
    @NonNull
    public final InputFieldView textLayout;

    /**
     * The Impl passes 0 local fields and the looked-up input view, in that order.
     */
    protected LayoutLocationTagItemWithTextBinding(Object _bindingComponent, View _root, int _localFieldCount, InputFieldView textLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textLayout = textLayout;
    }

    @NonNull
    public static LayoutLocationTagItemWithTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutLocationTagItemWithTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes layout_location_tag_item_with_text to inflateInternal; attachToRoot decides
        // whether the row is also added to root.
        return ViewDataBinding.<LayoutLocationTagItemWithTextBinding>inflateInternal(inflater, R.layout.layout_location_tag_item_with_text, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutLocationTagItemWithTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutLocationTagItemWithTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutLocationTagItemWithTextBinding>inflateInternal(inflater, R.layout.layout_location_tag_item_with_text, null, false, component);
    }

    @NonNull
    public static LayoutLocationTagItemWithTextBinding bind(@NonNull View view) {
        // Routes through the component-taking overload with the default component, so both bind
        // forms end in the same runtime lookup.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutLocationTagItemWithTextBinding bind(@NonNull View view, @Nullable Object component) {
        // The runtime resolves the Impl from the layout id, so a view from any other layout does
        // not produce this binding.
        return (LayoutLocationTagItemWithTextBinding) bind(component, view, R.layout.layout_location_tag_item_with_text);
    }
}
