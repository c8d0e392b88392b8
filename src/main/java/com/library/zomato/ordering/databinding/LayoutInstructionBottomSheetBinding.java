/*
 * Gives callers typed ways to get a binding for the instruction bottom sheet layout, by inflating
 * it or by wrapping an existing view. Every overload ends in ViewDataBinding's inflateInternal or
 * bind with the same layout id. The overloads without a component delegate to the deprecated
 * overloads and pass DataBindingUtil's default component, so behaviour differs between the two
 * forms only in which component is used.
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
 * Binding of the layout_instruction_bottom_sheet layout; it declares no variables and names no views that the code reads.
 * LayoutInstructionBottomSheetBindingImpl does the binding.
 */
public abstract class LayoutInstructionBottomSheetBinding extends ViewDataBinding {

    /**
     * Protected so that only the concrete binding can be built; the three arguments pass straight
     * through to ViewDataBinding.
     */
    protected LayoutInstructionBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LayoutInstructionBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null when none has been registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutInstructionBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the new layout is added to root; otherwise root only lends
        // layout parameters.
        return ViewDataBinding.<LayoutInstructionBottomSheetBinding>inflateInternal(inflater, R.layout.layout_instruction_bottom_sheet, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutInstructionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the parent-less deprecated overload, but with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutInstructionBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the returned root view is detached and must
        // be added to a parent by the caller.
        return ViewDataBinding.<LayoutInstructionBottomSheetBinding>inflateInternal(inflater, R.layout.layout_instruction_bottom_sheet, null, false, component);
    }

    @NonNull
    public static LayoutInstructionBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutInstructionBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
        // Passing a view from any other layout makes the cast fail, because the layout id decides
        // which binding class bind creates.
        return (LayoutInstructionBottomSheetBinding) bind(component, view, R.layout.layout_instruction_bottom_sheet);
    }
}
