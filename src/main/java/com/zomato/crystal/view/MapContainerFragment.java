/*
 * Wraps the map fragment's view in a DragInterceptLayout so that touches on the map can be
 * watched. onCreateView gives the wrapper to the framework, while getView returns the inner map
 * view to callers.
 */
package com.zomato.crystal.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.MapFragment;

public class MapContainerFragment extends MapFragment {

    public static final int defaultCode = 0;

    public View mapView;
    public DragInterceptLayout interceptLayout;
    public DragInterceptLayout.DragListener dragListener;

    @Override
    public final View getView() {
        // This is null until onCreateView has run.
        return this.mapView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.mapView = super.onCreateView(inflater, container, savedInstanceState);
        this.interceptLayout = new DragInterceptLayout(this.getActivity());
        this.interceptLayout.addView(this.mapView);
        return this.interceptLayout;
    }
}
