/*
 * Exposes the activity_referral layout as a binding with no view fields. The inflate overloads
 * create it through ViewDataBinding.inflateInternal, and the bind overloads wrap a root that is
 * already inflated; all are keyed by R.layout.activity_referral. Overloads without a component
 * argument forward DataBindingUtil's default component to the deprecated ones that take it.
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
 * Binding of the activity_referral layout; it declares no variables and names no views that the code reads.
 * ActivityReferralBindingImpl does the binding.
 */
public abstract class ActivityReferralBinding extends ViewDataBinding {

    /**
     * The subclass passes 0 for _localFieldCount, as no observables are tracked.
     */
    protected ActivityReferralBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * When attachToRoot is false, root only supplies layout params for the inflated view.
     */
    @NonNull
    public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityReferralBinding>inflateInternal(inflater, R.layout.activity_referral, root, attachToRoot, component);
    }

    /**
     * Inflates detached and with no parent; the caller adds the returned root to a view tree.
     */
    @NonNull
    public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityReferralBinding>inflateInternal(inflater, R.layout.activity_referral, null, false, component);
    }

    /**
     * view must be the root of an activity_referral layout that is already inflated.
     */
    @NonNull
    public static ActivityReferralBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityReferralBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityReferralBinding) bind(component, view, R.layout.activity_referral);
    }
}
