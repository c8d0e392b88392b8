/*
 * A Runnable that, when run, sends a "restaurant" tracking event through ApiTracker with the
 * stored id and flag.
 */
package com.application.zomato.newRestaurant.domain.presenters;

import com.library.zomato.ordering.api.ApiTracker;

public final class RestaurantTrackingTask implements Runnable {
    public final boolean flag;
    public final int id;

    public RestaurantTrackingTask(boolean flag, int id) {
        this.flag = flag;
        this.id = id;
    }

    @Override // java.lang.Runnable
    public void run() {
        ApiTracker.trackEvent("restaurant", "", this.id, this.flag);
    }
}
