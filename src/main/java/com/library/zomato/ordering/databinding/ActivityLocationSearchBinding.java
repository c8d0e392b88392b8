/*
 * Gives typed access to the eleven views of activity_location_search and offers static ways to
 * obtain one. The inflate overloads build the layout through ViewDataBinding.inflateInternal, and
 * the bind overloads wrap views that were already inflated; all of them are keyed by
 * R.layout.activity_location_search. Each overload without a component argument passes
 * DataBindingUtil's default component on to the one that takes it. The fields are final and set
 * only by the constructor, which ActivityLocationSearchBindingImpl calls with the views it found
 * by id, so they are ready as soon as any factory method returns.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.application.zomato.R;

/**
 * Binding of the location search screen: a dimmed backdrop, the map and the bottom sheet whose containers hold the change-location, select-location, add-address and save-address pages (plus the map-less save-address container).
 * ActivityLocationSearchBindingImpl does the binding.
 */
public abstract class ActivityLocationSearchBinding extends ViewDataBinding {

    /**
     * Each view field is read from the slot of the bindings array that
     * ActivityLocationSearchBindingImpl maps its id to; this one comes from slot 1.
     */
    @NonNull
    public final FrameLayout addAddressContainer;

    @NonNull
    public final FrameLayout bottomsheetContainer;

    @NonNull
    public final FrameLayout changeLocationContainer;

    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * A plain View rather than a FrameLayout, unlike the dimBackgroundContainer that holds it.
     */
    @NonNull
    public final View dimBackground;

    @NonNull
    public final FrameLayout dimBackgroundContainer;

    @NonNull
    public final FrameLayout mapContainer;

    @NonNull
    public final FrameLayout maplessSaveAddressContainer;

    /**
     * Has no entry in the id table: it is slot 0, the root view of the layout.
     */
    @NonNull
    public final FrameLayout parentLayout;

    @NonNull
    public final FrameLayout saveAddressContainer;

    @NonNull
    public final FrameLayout selectLocationContainer;

    /**
     * _localFieldCount is the number of observables the binding tracks; the subclass passes 0
     * because the layout declares no variables.
     */
    protected ActivityLocationSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout addAddressContainer, FrameLayout bottomsheetContainer, FrameLayout changeLocationContainer, ConstraintLayout constraintLayout, View dimBackground, FrameLayout dimBackgroundContainer, FrameLayout mapContainer, FrameLayout maplessSaveAddressContainer, FrameLayout parentLayout, FrameLayout saveAddressContainer, FrameLayout selectLocationContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addAddressContainer = addAddressContainer;
        this.bottomsheetContainer = bottomsheetContainer;
        this.changeLocationContainer = changeLocationContainer;
        this.constraintLayout = constraintLayout;
        this.dimBackground = dimBackground;
        this.dimBackgroundContainer = dimBackgroundContainer;
        this.mapContainer = mapContainer;
        this.maplessSaveAddressContainer = maplessSaveAddressContainer;
        this.parentLayout = parentLayout;
        this.saveAddressContainer = saveAddressContainer;
        this.selectLocationContainer = selectLocationContainer;
    }

    /**
     * root supplies the layout params, and when attachToRoot is true it also becomes the parent
     * the inflated layout is added to.
     */
    @NonNull
    public static ActivityLocationSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLocationSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityLocationSearchBinding>inflateInternal(inflater, R.layout.activity_location_search, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * to a view tree itself.
     */
    @NonNull
    public static ActivityLocationSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLocationSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityLocationSearchBinding>inflateInternal(inflater, R.layout.activity_location_search, null, false, component);
    }

    /**
     * view must be the root of an activity_location_search layout that is already inflated; its
     * views are found in it rather than inflated anew.
     */
    @NonNull
    public static ActivityLocationSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLocationSearchBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLocationSearchBinding) bind(component, view, R.layout.activity_location_search);
    }
}
