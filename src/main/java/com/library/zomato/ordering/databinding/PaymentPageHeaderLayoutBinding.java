/*
 * Gives callers a binding for the payment_page_header_layout layout, either by inflating it or by
 * binding a view already inflated from it. Both routes go through the data binding library. No
 * view fields are kept, so only the root is reachable through the binding.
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
 * Binding of the payment_page_header_layout layout; it declares no variables and names no views that the code reads.
 * PaymentPageHeaderLayoutBindingImpl does the binding.
 */
public abstract class PaymentPageHeaderLayoutBinding extends ViewDataBinding {

    /**
     * Subclasses pass 0 observable slots, since there is nothing to observe.
     */
    protected PaymentPageHeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Uses the default component. With attachToRoot false, the view is not added to root, which
     * only lends layout params.
     */
    @NonNull
    public static PaymentPageHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PaymentPageHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PaymentPageHeaderLayoutBinding>inflateInternal(inflater, R.layout.payment_page_header_layout, root, attachToRoot, component);
    }

    /**
     * With no parent, the layout params declared on the header's root are dropped.
     */
    @NonNull
    public static PaymentPageHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PaymentPageHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PaymentPageHeaderLayoutBinding>inflateInternal(inflater, R.layout.payment_page_header_layout, null, false, component);
    }

    /**
     * The view must have been inflated from payment_page_header_layout, because the lookup uses
     * that layout id.
     */
    @NonNull
    public static PaymentPageHeaderLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PaymentPageHeaderLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PaymentPageHeaderLayoutBinding) bind(component, view, R.layout.payment_page_header_layout);
    }
}
