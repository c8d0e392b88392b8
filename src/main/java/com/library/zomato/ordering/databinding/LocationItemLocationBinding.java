/*
 * Exposes the nine views of location_item_location as final fields and holds the row's
 * LocationItemViewModel. The constructor fixes the view fields once from views passed in by a
 * subclass. mViewmodel is written by the subclass's setViewmodel and read through getViewmodel.
 * The inflate and bind overloads all send R.layout.location_item_location to ViewDataBinding,
 * filling in DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.LocationItemViewModel;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

/**
 * Binding of the location_item_location layout: one saved or searched location row (icon, title, tag, address,
 * distance, the options button and the share button). LocationItemLocationBindingImpl does the binding.
 */
public abstract class LocationItemLocationBinding extends ViewDataBinding {

    @NonNull
    public final ZIconFontTextView btnShare;
    @NonNull
    public final ZTextView distance;
    @NonNull
    public final ZIconFontTextView edit;
    @NonNull
    public final ZIconFontTextView locationIcon;
    @NonNull
    public final ZTextView locationTag;
    @NonNull
    public final NitroZSeparator separator;
    @NonNull
    public final LinearLayout shareContainer;
    @NonNull
    public final ZTextView subtitle;
    @NonNull
    public final ZTextView title;

    @Bindable
    protected LocationItemViewModel mViewmodel;

    /**
     * Parameters follow the field order, which is alphabetical by name. btnShare, edit and
     * locationIcon share a type, as do distance, locationTag, subtitle and title, so a swap among
     * them compiles and binds the wrong view.
     */
    protected LocationItemLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          ZIconFontTextView btnShare, ZTextView distance, ZIconFontTextView edit,
                                          ZIconFontTextView locationIcon, ZTextView locationTag, NitroZSeparator separator,
                                          LinearLayout shareContainer, ZTextView subtitle, ZTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnShare = btnShare;
        this.distance = distance;
        this.edit = edit;
        this.locationIcon = locationIcon;
        this.locationTag = locationTag;
        this.separator = separator;
        this.shareContainer = shareContainer;
        this.subtitle = subtitle;
        this.title = title;
    }

    public abstract void setViewmodel(@Nullable LocationItemViewModel viewmodel);

    @Nullable
    public LocationItemViewModel getViewmodel() {
        // Null until setViewmodel has run.
        return mViewmodel;
    }

    @NonNull
    public static LocationItemLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a parent and attachToRoot false, the row takes the parent's layout params but is
        // not added to it; with true it is added at once.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LocationItemLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // This deprecated overload does the work; the other inflate overload reaches it with the
        // default component.
        return ViewDataBinding.<LocationItemLocationBinding>inflateInternal(inflater, R.layout.location_item_location, root, attachToRoot, component);
    }

    @NonNull
    public static LocationItemLocationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LocationItemLocationBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if view was inflated from location_item_location, because that id
        // decides which binding class is built.
        return (LocationItemLocationBinding) bind(component, view, R.layout.location_item_location);
    }
}
