/*
 * Gives callers typed ways to get a binding for the full-screen video player layout, either by
 * inflating the layout or by wrapping a view that was already inflated. Every factory ends in
 * ViewDataBinding's inflateInternal or bind with the same layout id. The overloads without a
 * component argument fill in DataBindingUtil's default component and delegate to the deprecated
 * component-taking overloads, so those overloads do the work.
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
 * Binding of the layout_full_screen_video_player1 layout; it declares no variables and names no views that the code reads.
 * LayoutFullScreenVideoPlayer1BindingImpl does the binding.
 */
public abstract class LayoutFullScreenVideoPlayer1Binding extends ViewDataBinding {

    /**
     * Only subclasses can build this class; localFieldCount is the number of observed fields the
     * subclass tracks.
     */
    protected LayoutFullScreenVideoPlayer1Binding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LayoutFullScreenVideoPlayer1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever default component DataBindingUtil holds, which may be null if none was
        // registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutFullScreenVideoPlayer1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the parent only supplies layout parameters; with true, the
        // inflated layout is also added to it.
        return ViewDataBinding.<LayoutFullScreenVideoPlayer1Binding>inflateInternal(inflater, R.layout.layout_full_screen_video_player1, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutFullScreenVideoPlayer1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutFullScreenVideoPlayer1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the layout is inflated detached and gets no parent layout
        // parameters.
        return ViewDataBinding.<LayoutFullScreenVideoPlayer1Binding>inflateInternal(inflater, R.layout.layout_full_screen_video_player1, null, false, component);
    }

    @NonNull
    public static LayoutFullScreenVideoPlayer1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutFullScreenVideoPlayer1Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from this layout, because bind picks the
        // binding class from the layout id it is passed.
        return (LayoutFullScreenVideoPlayer1Binding) bind(component, view, R.layout.layout_full_screen_video_player1);
    }
}
