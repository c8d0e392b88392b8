/*
 * Animates a map position between two ZLatLng points by moving latitude and longitude separately
 * in a straight line.
 */
package com.zomato.crystal.data;

import android.animation.TypeEvaluator;

import com.zomato.commons.ZLatLng;

public final class LatLngEvaluator implements TypeEvaluator {
    public LatLngEvaluator() {
    }

    // Linear interpolation between two coordinates
    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        ZLatLng startLatLng = (ZLatLng) startValue;
        ZLatLng endLatLng = (ZLatLng) endValue;
        double startLat = startLatLng.latitude;
        double progress = (double) fraction;
        // For example, a start of 10.0, an end of 12.0 and a fraction of 0.25 give 10.5; longitude
        // is blended the same way, so going from 179 to -179 sweeps through 0.
        double lat = startLat + (endLatLng.latitude - startLat) * progress;
        double startLng = startLatLng.longitude;
        double lng = startLng + (endLatLng.longitude - startLng) * progress;
        return new ZLatLng(lat, lng);
    }
}
