package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for qd_fragment_crystal_base_v2, the top half of the crystal page: a FrameLayout root
 * with the delivery background (crystal_delivery_bg_data) and the map area (map_container) as
 * included bindings.
 */
public final class QdFragmentCrystalBaseV2Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout baseContainer;
    @NonNull
    public final LottieFrameBinding crystalDeliveryBgData;
    @NonNull
    public final ErrorStateBinding mapContainer;

    public QdFragmentCrystalBaseV2Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout baseContainer, @NonNull LottieFrameBinding crystalDeliveryBgData, @NonNull ErrorStateBinding mapContainer) {
        this.rootView = rootView;
        this.baseContainer = baseContainer;
        this.crystalDeliveryBgData = crystalDeliveryBgData;
        this.mapContainer = mapContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
