/*
 * Creates or attaches the binding of the address field item and exposes four of its views as
 * fields. The inflate overloads inflate R.layout.item_address_field through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an existing root through
 * ViewDataBinding.bind. The mapper builds ItemAddressFieldBindingImpl for that id. The Impl looks
 * the views up by id and passes them to the constructor, and the fields are final afterwards.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zomato.sushilib.molecules.inputfields.InputFieldView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.application.zomato.R;

/**
 * Binding of the item_address_field layout; it declares no variables; its views with ids are the fields below.
 * ItemAddressFieldBindingImpl does the binding.
 */
public abstract class ItemAddressFieldBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView hintView;

    @NonNull
    public final InputFieldView editTextOtherAddress;

    @NonNull
    public final View disabledView;

    /**
     * ItemAddressFieldBindingImpl passes the findViewById results for root_layout, hint_view,
     * edit_text_other_address and disabled_view in this parameter order, with 0 observable slots.
     */
    protected ItemAddressFieldBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, TextView hintView, InputFieldView editTextOtherAddress, View disabledView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.hintView = hintView;
        this.editTextOtherAddress = editTextOtherAddress;
        this.disabledView = disabledView;
    }

    @NonNull
    public static ItemAddressFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Callers without a component get DataBindingUtil.getDefaultComponent() through the
        // deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAddressFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemAddressFieldBinding>inflateInternal(inflater, R.layout.item_address_field, root, attachToRoot, component);
    }

    @NonNull
    public static ItemAddressFieldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAddressFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the returned root stays detached until the caller
        // adds it to a parent.
        return ViewDataBinding.<ItemAddressFieldBinding>inflateInternal(inflater, R.layout.item_address_field, null, false, component);
    }

    @NonNull
    public static ItemAddressFieldBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAddressFieldBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of this layout, and the layout id picks the binding class.
        return (ItemAddressFieldBinding) bind(component, view, R.layout.item_address_field);
    }
}
