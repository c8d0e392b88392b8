/*
 * Gives the location header layout a typed binding. The static inflate and bind methods pass the
 * layout id to the data binding runtime. The runtime builds LayoutLocationHeaderV2BindingImpl,
 * which hands its only view with an id, the error message text, to the constructor here. The
 * layout declares no variables, so callers write to tvErrorMessage directly.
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
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binding of the location header (v2), whose error message line shakes when a location is refused.
 * LayoutLocationHeaderV2BindingImpl does the binding.
 */
public abstract class LayoutLocationHeaderV2Binding extends ViewDataBinding {

    /**
     * Filled from slot 1 of the array that mapBindings builds in the Impl; it is set once at
     * construction.
     */
    @NonNull
    public final ZTextView tvErrorMessage;

    /**
     * The Impl passes 0 for the local field count because the layout observes no fields.
     */
    protected LayoutLocationHeaderV2Binding(Object _bindingComponent, View _root, int _localFieldCount, ZTextView tvErrorMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvErrorMessage = tvErrorMessage;
    }

    @NonNull
    public static LayoutLocationHeaderV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutLocationHeaderV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root only supplies layout parameters unless attachToRoot is true, in which case the
        // header is also added to it.
        return ViewDataBinding.<LayoutLocationHeaderV2Binding>inflateInternal(inflater, R.layout.layout_location_header_v2, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutLocationHeaderV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutLocationHeaderV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutLocationHeaderV2Binding>inflateInternal(inflater, R.layout.layout_location_header_v2, null, false, component);
    }

    @NonNull
    public static LayoutLocationHeaderV2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutLocationHeaderV2Binding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that is already inflated; the runtime chooses the Impl by layout id, so the
        // view must come from layout_location_header_v2.
        return (LayoutLocationHeaderV2Binding) bind(component, view, R.layout.layout_location_header_v2);
    }
}
