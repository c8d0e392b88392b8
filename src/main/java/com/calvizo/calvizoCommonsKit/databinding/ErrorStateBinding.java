package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the map area of the crystal page: a FrameLayout root holding the map view.
 * FrameContainerBinding holds one as an included binding. The map view is held as a plain View;
 * callers that need the map's own members cast it.
 */
public final class ErrorStateBinding implements ViewBinding {
    public final FrameLayout rootLayout;
    public final View mapView;

    public ErrorStateBinding(@NonNull FrameLayout frameLayout, @NonNull View mapView) {
        this.rootLayout = frameLayout;
        this.mapView = mapView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
