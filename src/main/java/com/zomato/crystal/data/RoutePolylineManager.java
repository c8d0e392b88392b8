/*
 * Keeps the map polylines for a route, their fade animators and the shared PolylineOptions in one
 * lazily created instance. Callers reach it through getInstance and set its public fields
 * directly. reset ends and cancels both animators, removes both polylines from the map and clears
 * the options.
 */
package com.zomato.crystal.data;

import android.animation.AnimatorSet;

import com.application.zomato.R;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.zomato.commons.helpers.ResourceHelper;

public final class RoutePolylineManager {
    public static RoutePolylineManager instance;

    public RoutePolylineManager() {
    }

    public static RoutePolylineManager getInstance() {
        if (instance == null) {
            instance = new RoutePolylineManager();
        }
        return instance;
    }
    public final void reset() {
        if (fadeOutAnimator != null) {
            fadeOutAnimator.end();
            fadeOutAnimator.cancel();
        }
        if (fadeInAnimator != null) {
            fadeInAnimator.end();
            fadeInAnimator.cancel();
        }
        if (routePolyline != null) {
            routePolyline.remove();
        }
        if (secondaryPolyline != null) {
            secondaryPolyline.remove();
        }
        if (polylineOptions != null) {
            polylineOptions = null;
        }
        // Clearing the static field means the next getInstance builds a new, empty manager; any
        // reference a caller still holds keeps pointing at the old one.
        instance = null;
    }

    public Polyline secondaryPolyline;
    public Polyline routePolyline;

    public AnimatorSet fadeOutAnimator;
    public AnimatorSet fadeInAnimator;

    /**
     * Both colors are resolved once, when the class is first loaded, and shared by every instance.
     */
    public final static int routeColor = ResourceHelper.getColor(R.color.sushi_blue_600);
    public final static int fadedColor = ResourceHelper.getColorWithAlpha(0.5f, R.color.sushi_blue_200);

    public PolylineOptions polylineOptions;

}
