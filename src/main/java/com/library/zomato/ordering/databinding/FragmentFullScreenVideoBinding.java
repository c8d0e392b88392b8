/*
 * Turns the fragment_full_screen_video layout into a binding without view fields, so callers reach
 * its views only through the root. The inflate overloads build the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an inflated root; both use
 * R.layout.fragment_full_screen_video. The overloads that take no component supply
 * DataBindingUtil's default component to the deprecated overloads that do.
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
 * Binding of the fragment_full_screen_video layout; it declares no variables and names no views that the code reads.
 * FragmentFullScreenVideoBindingImpl does the binding.
 */
public abstract class FragmentFullScreenVideoBinding extends ViewDataBinding {

    /**
     * The subclass calls this with _localFieldCount 0, since no observables are watched.
     */
    protected FragmentFullScreenVideoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * With attachToRoot false, root is used only for layout params and the view is returned
     * unattached.
     */
    @NonNull
    public static FragmentFullScreenVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFullScreenVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentFullScreenVideoBinding>inflateInternal(inflater, R.layout.fragment_full_screen_video, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent; attaching the returned root is left to the caller.
     */
    @NonNull
    public static FragmentFullScreenVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFullScreenVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentFullScreenVideoBinding>inflateInternal(inflater, R.layout.fragment_full_screen_video, null, false, component);
    }

    /**
     * view must be the root of an inflated fragment_full_screen_video layout; the result is cast
     * to this binding type.
     */
    @NonNull
    public static FragmentFullScreenVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFullScreenVideoBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentFullScreenVideoBinding) bind(component, view, R.layout.fragment_full_screen_video);
    }
}
