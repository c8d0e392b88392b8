/*
 * Exposes the timing popup layout as a typed binding: five named views plus the TimingPopupData
 * they are drawn from. The constructor takes the views in a fixed order that matches slots 1 to 5
 * of the array the implementation maps. Adding a view therefore means changing the parameter list,
 * the slot table and the casts together. Callers inflate or bind, then pass data to setViewmodel,
 * and each bind refills the views from it.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.library.zomato.ordering.popup.TimingPopupData;

/**
 * Binding of the item_res_timing_popup layout: the opening hours and happy hours lists of a
 * restaurant with their titles, and a disclaimer line, drawn from the bound TimingPopupData.
 * ItemResTimingPopupBindingImpl does the binding.
 */
public abstract class ItemResTimingPopupBinding extends ViewDataBinding {

    /**
     * Hidden together with its container when there are no opening hours.
     */
    @NonNull
    public final TextView timingPopupOpeningTitle;

    /**
     * Gets one inflated row per opening hours entry, rebuilt from scratch on each bind.
     */
    @NonNull
    public final LinearLayout timingPopupOpeningContainer;

    @NonNull
    public final TextView timingPopupHappyTitle;

    @NonNull
    public final LinearLayout timingPopupHappyContainer;

    /**
     * Hidden when the disclaimer text is null or blank.
     */
    @NonNull
    public final TextView timingPopupDisclaimer;

    /**
     * Read once per rebind; null hides both lists and the disclaimer.
     */
    @Bindable
    protected TimingPopupData mViewmodel;

    protected ItemResTimingPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView timingPopupOpeningTitle, LinearLayout timingPopupOpeningContainer,
            TextView timingPopupHappyTitle, LinearLayout timingPopupHappyContainer,
            TextView timingPopupDisclaimer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.timingPopupOpeningTitle = timingPopupOpeningTitle;
        this.timingPopupOpeningContainer = timingPopupOpeningContainer;
        this.timingPopupHappyTitle = timingPopupHappyTitle;
        this.timingPopupHappyContainer = timingPopupHappyContainer;
        this.timingPopupDisclaimer = timingPopupDisclaimer;
    }

    /**
     * The implementation sets dirty bit 0x1, notifies the viewmodel property and requests a
     * rebind.
     */
    public abstract void setViewmodel(@Nullable TimingPopupData viewmodel);

    @Nullable
    public TimingPopupData getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static ItemResTimingPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemResTimingPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemResTimingPopupBinding>inflateInternal(inflater, R.layout.item_res_timing_popup, root, attachToRoot, component);
    }

    @NonNull
    public static ItemResTimingPopupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemResTimingPopupBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view is the root of an inflated item_res_timing_popup
        // layout.
        return (ItemResTimingPopupBinding) bind(component, view, R.layout.item_res_timing_popup);
    }
}
