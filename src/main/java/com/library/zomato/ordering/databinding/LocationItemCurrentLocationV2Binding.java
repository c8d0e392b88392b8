/*
 * Exposes the five views of location_item_current_location_v2 as final fields and keeps the row's
 * CurrentLocationViewModel. The constructor fixes the view fields once from views a subclass hands
 * in. mViewmodel changes through the subclass's setViewmodel and is read back by getViewmodel. The
 * inflate and bind overloads pass the layout id to ViewDataBinding, adding
 * DataBindingUtil.getDefaultComponent() where the caller gives no component.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.CurrentLocationViewModel;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

/**
 * Binding of the location_item_current_location_v2 layout: the "use current location" row, whose title and
 * subtitle follow the permission and location state. LocationItemCurrentLocationV2BindingImpl does the binding.
 */
public abstract class LocationItemCurrentLocationV2Binding extends ViewDataBinding {

    @NonNull
    public final ZIconFontTextView locationIcon;

    @NonNull
    public final ZTextView locationItem;

    @NonNull
    public final ZTextView locationSubtitle;

    @NonNull
    public final ZIconFontTextView nextIcon;

    @NonNull
    public final NitroZSeparator seperator;

    @Bindable
    protected CurrentLocationViewModel mViewmodel;

    /**
     * Views arrive in the same order as the fields. Swapping two of one type, such as locationItem
     * and locationSubtitle or locationIcon and nextIcon, still compiles but binds the wrong view.
     */
    protected LocationItemCurrentLocationV2Binding(Object _bindingComponent, View _root, int _localFieldCount, ZIconFontTextView locationIcon, ZTextView locationItem, ZTextView locationSubtitle, ZIconFontTextView nextIcon, NitroZSeparator seperator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.locationIcon = locationIcon;
        this.locationItem = locationItem;
        this.locationSubtitle = locationSubtitle;
        this.nextIcon = nextIcon;
        this.seperator = seperator;
    }

    public abstract void setViewmodel(@Nullable CurrentLocationViewModel viewmodel);

    @Nullable
    public CurrentLocationViewModel getViewmodel() {
        // Null until a model is set.
        return mViewmodel;
    }

    @NonNull
    public static LocationItemCurrentLocationV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true with a non-null root adds the row to root; false only borrows root's
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LocationItemCurrentLocationV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LocationItemCurrentLocationV2Binding>inflateInternal(inflater, R.layout.location_item_current_location_v2, root, attachToRoot, component);
    }

    @NonNull
    public static LocationItemCurrentLocationV2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LocationItemCurrentLocationV2Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view came from this layout, since the id passed here chooses the
        // binding class that is built.
        return (LocationItemCurrentLocationV2Binding) bind(component, view, R.layout.location_item_current_location_v2);
    }
}
