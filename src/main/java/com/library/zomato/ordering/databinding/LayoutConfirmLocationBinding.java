/*
 * Exposes the confirm-location layout as a typed binding with five public view fields that the
 * screen reads directly. The constructor takes them in the order the implementation pulls them
 * from slots 1 to 5 of its mapped array. The parameter order, the slot table and the casts must
 * therefore stay in step. Since no variable exists, nothing is bound into these fields. Each
 * overload without a component forwards DataBindingUtil's default one.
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
import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binding of the layout_confirm_location layout (the confirm-location sheet): its loading row, footer text, the
 * secondary and save-address buttons and the shine over the save button. It declares no variables.
 * LayoutConfirmLocationBindingImpl does the binding.
 */
public abstract class LayoutConfirmLocationBinding extends ViewDataBinding {

    @NonNull
    public final ZButton buttonSaveAddress;

    @NonNull
    public final ZButton buttonSecondary;

    @NonNull
    public final ZTextView footerText;

    /**
     * Typed only as View, so code needing more than View methods must cast it.
     */
    @NonNull
    public final View shine;

    /**
     * A LinearLayout held in slot 5; changing its type in the layout also needs the cast in the
     * implementation changed.
     */
    @NonNull
    public final LinearLayout shimmerView;

    /**
     * Arguments arrive as bindings[1] to bindings[5], in this parameter order.
     */
    protected LayoutConfirmLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ZButton buttonSaveAddress, ZButton buttonSecondary, ZTextView footerText, View shine,
            LinearLayout shimmerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonSaveAddress = buttonSaveAddress;
        this.buttonSecondary = buttonSecondary;
        this.footerText = footerText;
        this.shine = shine;
        this.shimmerView = shimmerView;
    }

    @NonNull
    public static LayoutConfirmLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutConfirmLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutConfirmLocationBinding>inflateInternal(inflater, R.layout.layout_confirm_location, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutConfirmLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutConfirmLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root gets no parent layout params until the caller attaches it.
        return ViewDataBinding.<LayoutConfirmLocationBinding>inflateInternal(inflater, R.layout.layout_confirm_location, null, false, component);
    }

    @NonNull
    public static LayoutConfirmLocationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutConfirmLocationBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view is the root of an inflated layout_confirm_location.
        return (LayoutConfirmLocationBinding) bind(component, view, R.layout.layout_confirm_location);
    }
}
