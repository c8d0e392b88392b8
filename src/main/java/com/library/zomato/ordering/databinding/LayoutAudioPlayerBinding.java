/*
 * Produces a typed binding for layout_audio_player, either by inflating the layout or by wrapping
 * a root that was already inflated. Overloads lacking a component look up DataBindingUtil's
 * default component and pass it to the overload that accepts one. Only those overloads call
 * ViewDataBinding, so the layout id is written in three places.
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
 * Binding of the layout_audio_player layout; it declares no variables and names no views that the code reads.
 * LayoutAudioPlayerBindingImpl does the binding.
 */
public abstract class LayoutAudioPlayerBinding extends ViewDataBinding {

    /**
     * The implementation supplies 0 local fields, as the layout observes no data.
     */
    protected LayoutAudioPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LayoutAudioPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutAudioPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Whether or not attachToRoot adds the view to root, the binding returned wraps the
        // inflated layout's root.
        return ViewDataBinding.<LayoutAudioPlayerBinding>inflateInternal(inflater, R.layout.layout_audio_player, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutAudioPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated with a null parent and not attached, so the root has no parent layout params
        // until it is added somewhere.
        return ViewDataBinding.<LayoutAudioPlayerBinding>inflateInternal(inflater, R.layout.layout_audio_player, null, false, component);
    }

    @NonNull
    public static LayoutAudioPlayerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutAudioPlayerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view is the root of an inflated layout_audio_player.
        return (LayoutAudioPlayerBinding) bind(component, view, R.layout.layout_audio_player);
    }
}
