/*
 * Declares the image row binding and its one bindable variable. The inflate overloads inflate
 * R.layout.image_item through ViewDataBinding.inflateInternal, and the bind overloads attach to an
 * existing root through ViewDataBinding.bind. setViewmodel is left to ImageItemBindingImpl, which
 * stores the model in mViewmodel and rebinds.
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
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.ImageItemViewModel;

/**
 * Binding of the image_item layout: an image row of the location search list (the logo at its bottom),
 * hidden while the view model holds no image. ImageItemBindingImpl does the binding.
 */
public abstract class ImageItemBinding extends ViewDataBinding {

    /**
     * ImageItemBindingImpl.setViewmodel sets this field, and it is null until then; getViewmodel
     * returns it unchanged.
     */
    @Bindable
    protected ImageItemViewModel mViewmodel;

    protected ImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations register the model for change events, so a notifyChange on the model rebinds
     * the row.
     */
    public abstract void setViewmodel(@Nullable ImageItemViewModel viewmodel);

    @Nullable
    public ImageItemViewModel getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent and attachToRoot go to the inflater unchanged; the overload above supplies
        // the default component.
        return ViewDataBinding.<ImageItemBinding>inflateInternal(inflater, R.layout.image_item, root, attachToRoot, component);
    }

    @NonNull
    public static ImageItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImageItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ImageItemBinding) bind(component, view, R.layout.image_item);
    }
}
