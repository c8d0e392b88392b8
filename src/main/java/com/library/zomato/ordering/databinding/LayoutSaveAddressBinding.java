/*
 * Gives the save-address layout a typed binding with three views: a list of rows, a frame layout,
 * and the save button inside it. The runtime inflates layout_save_address and builds
 * LayoutSaveAddressBindingImpl. The Impl makes one pass with mapBindings into a four-slot array,
 * with the root in slot 0 and these views in slots 1 to 3. The constructor here stores those views
 * as final fields. No variables are declared, so callers set the list adapter and the button's
 * click handling themselves.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZButton;

/**
 * Binding of the layout_save_address layout (the save-address form): the list of address rows and, under it,
 * the layout holding the save button. It declares no variables. LayoutSaveAddressBindingImpl does the binding.
 */
public abstract class LayoutSaveAddressBinding extends ViewDataBinding {

    /**
     * Taken from slot 1 of the mapBindings array; it is the frame that holds the save button.
     */
    @NonNull
    public final FrameLayout buttonLayout;

    /**
     * Taken from slot 2; its text and click listener come from the caller, not from the binding.
     */
    @NonNull
    public final ZButton buttonSaveAddress;

    /**
     * Taken from slot 3; it stays empty until the caller sets an adapter.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The argument order must match the Impl's casts of bindings[1], bindings[2] and bindings[3],
     * or a view would be cast to the wrong type.
     */
    protected LayoutSaveAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout buttonLayout, ZButton buttonSaveAddress, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonLayout = buttonLayout;
        this.buttonSaveAddress = buttonSaveAddress;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static LayoutSaveAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutSaveAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root lends layout parameters; it also receives the inflated form only when attachToRoot
        // is true.
        return ViewDataBinding.<LayoutSaveAddressBinding>inflateInternal(inflater, R.layout.layout_save_address, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutSaveAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutSaveAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutSaveAddressBinding>inflateInternal(inflater, R.layout.layout_save_address, null, false, component);
    }

    @NonNull
    public static LayoutSaveAddressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutSaveAddressBinding bind(@NonNull View view, @Nullable Object component) {
        // The runtime chooses the Impl by layout id, so the view passed in must come from
        // layout_save_address.
        return (LayoutSaveAddressBinding) bind(component, view, R.layout.layout_save_address);
    }
}
