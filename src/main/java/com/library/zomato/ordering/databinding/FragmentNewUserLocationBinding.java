/*
 * Gives the new-user location page a binding whose final fields point at its headers, bottom
 * button and loader, map container, nested map binding, overlay and address list. The protected
 * constructor fills the fields once, and FragmentNewUserLocationBindingImpl calls it with views
 * taken from its mapped array. Screen code obtains an instance through the static inflate and bind
 * helpers. Helpers without a component argument delegate to their deprecated counterparts using
 * DataBindingUtil's default component, and those counterparts pass the fragment_new_user_location
 * layout id to the base class.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import com.zomato.android.zcommons.overlay.NitroOverlayData;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.application.zomato.R;

/**
 * Binding of the fragment_new_user_location layout (the new-user location page): the map with its header and
 * card, the address header and rows, the bottom button with its loader, and the page overlay. It declares no
 * variables.
 * FragmentNewUserLocationBindingImpl does the binding.
 */
public abstract class FragmentNewUserLocationBinding extends ViewDataBinding {

    @NonNull
    public final ZTextView addressHeader;

    @NonNull
    public final ZButton bottomButton;

    /**
     * The loader shown with the bottom button. The binding sets no visibility, since
     * executeBindings writes nothing, so showing and hiding it is left to screen code.
     */
    @NonNull
    public final ProgressBar bottomButtonProgressView;

    @NonNull
    public final FrameLayout mapContainer;

    @NonNull
    public final ZTextView mapHeader;

    /**
     * A nested binding rather than a view: the implementation binds the include's view against
     * new_user_location_map, so the map's own views come from this object's fields.
     */
    @NonNull
    public final NewUserLocationMapBinding mapInclude;

    /**
     * The type argument fixes what data the overlay takes. The implementation's cast cannot check
     * it at run time because generics are erased.
     */
    @NonNull
    public final NitroOverlay<NitroOverlayData> overlay;

    @NonNull
    public final RecyclerView recyclerView;

    protected FragmentNewUserLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ZTextView addressHeader, ZButton bottomButton, ProgressBar bottomButtonProgressView, FrameLayout mapContainer, ZTextView mapHeader, NewUserLocationMapBinding mapInclude, NitroOverlay<NitroOverlayData> overlay, RecyclerView recyclerView) {
        // The base class keeps the component and root; localFieldCount arrives as 0 from the
        // implementation.
        super(_bindingComponent, _root, _localFieldCount);
        this.addressHeader = addressHeader;
        this.bottomButton = bottomButton;
        this.bottomButtonProgressView = bottomButtonProgressView;
        this.mapContainer = mapContainer;
        this.mapHeader = mapHeader;
        this.mapInclude = mapInclude;
        this.overlay = overlay;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentNewUserLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNewUserLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout by id and returns it already bound and typed as this
        // class.
        return ViewDataBinding.<FragmentNewUserLocationBinding>inflateInternal(inflater, R.layout.fragment_new_user_location, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentNewUserLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent with attachToRoot false, so the returned root is not attached to any
     * view.
     */
    @NonNull
    @Deprecated
    public static FragmentNewUserLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentNewUserLocationBinding>inflateInternal(inflater, R.layout.fragment_new_user_location, null, false, component);
    }

    @NonNull
    public static FragmentNewUserLocationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must come from fragment_new_user_location, since the result is cast to this binding
     * type.
     */
    @Deprecated
    public static FragmentNewUserLocationBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentNewUserLocationBinding) bind(component, view, R.layout.fragment_new_user_location);
    }
}
