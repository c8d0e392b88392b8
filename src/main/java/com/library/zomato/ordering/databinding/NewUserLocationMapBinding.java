/*
 * Declares the seven views of the new_user_location_map layout as fields, together with the static
 * ways to get a binding for it. A caller can inflate the layout fresh or bind a view that was
 * already inflated from it. Both routes go through the data binding library, which creates the
 * subclass for this layout and fills the fields once in the constructor.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.application.zomato.R;

/**
 * Binding of the new_user_location_map layout (the map card of the new-user location page): its top container
 * with the start icon, title, subtitle and end button, and the footer strip. It declares no variables.
 * NewUserLocationMapBindingImpl does the binding.
 */
public abstract class NewUserLocationMapBinding extends ViewDataBinding {

    @NonNull
    public final ZButton endButton;

    @NonNull
    public final LinearLayout mapFooterContainer;

    @NonNull
    public final ZTextView mapFooterText;

    @NonNull
    public final ZIconFontTextView startIcon;

    @NonNull
    public final ZTextView subtitle;

    @NonNull
    public final ZTextView title;

    @NonNull
    public final LinearLayout topContainer;

    /**
     * _localFieldCount is the number of observable slots; NewUserLocationMapBindingImpl passes 0
     * because the layout has no variables.
     */
    protected NewUserLocationMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ZButton endButton, LinearLayout mapFooterContainer, ZTextView mapFooterText, ZIconFontTextView startIcon, ZTextView subtitle, ZTextView title, LinearLayout topContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.endButton = endButton;
        this.mapFooterContainer = mapFooterContainer;
        this.mapFooterText = mapFooterText;
        this.startIcon = startIcon;
        this.subtitle = subtitle;
        this.title = title;
        this.topContainer = topContainer;
    }

    /**
     * Uses the app's default binding component. With attachToRoot false, root only lends layout
     * params and the view is not added to it.
     */
    @NonNull
    public static NewUserLocationMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NewUserLocationMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<NewUserLocationMapBinding>inflateInternal(inflater, R.layout.new_user_location_map, root, attachToRoot, component);
    }

    /**
     * With no parent, the layout root's own layout params are not applied, so the caller sets them
     * when adding the view.
     */
    @NonNull
    public static NewUserLocationMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NewUserLocationMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<NewUserLocationMapBinding>inflateInternal(inflater, R.layout.new_user_location_map, null, false, component);
    }

    /**
     * The view must have been inflated from new_user_location_map, because the binding is looked
     * up by that layout id.
     */
    @NonNull
    public static NewUserLocationMapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewUserLocationMapBinding bind(@NonNull View view, @Nullable Object component) {
        return (NewUserLocationMapBinding) bind(component, view, R.layout.new_user_location_map);
    }
}
