package com.zomato.restaurantkit.newRestaurant.viewmodel;

import com.zomato.restaurantkit.newRestaurant.listeners.ReviewActionListener;
import com.zomato.restaurantkit.newRestaurant.models.ReviewRvData;
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel;

import java.lang.ref.WeakReference;

/**
 * The action row under a review of the restaurant page (opens the review). The listener is held
 * weakly so the row does not keep the page alive.
 */
public class ReviewActionViewModel extends ItemViewModel {
    public ReviewRvData reviewData;
    public final WeakReference<ReviewActionListener> listenerRef;

    public ReviewActionViewModel(ReviewActionListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void setItem(Object item) {
        this.reviewData = (ReviewRvData) item;
        notifyChange();
    }
}
