package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvizo.calvizoCommonsKit.base.gms.CrystalMapView;

/**
 * Binding for the map area of the crystal page: a FrameLayout root holding the map view.
 * FrameContainerBinding and QdFragmentCrystalBaseV2Binding hold one as an included binding.
 */
public final class ErrorStateBinding implements ViewBinding {
    public final FrameLayout rootLayout;
    public final CrystalMapView mapFragmentContainer;

    public ErrorStateBinding(@NonNull FrameLayout frameLayout, @NonNull CrystalMapView mapFragmentContainer) {
        this.rootLayout = frameLayout;
        this.mapFragmentContainer = mapFragmentContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
