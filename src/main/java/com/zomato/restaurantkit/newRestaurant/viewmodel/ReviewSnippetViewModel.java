package com.zomato.restaurantkit.newRestaurant.viewmodel;

import com.zomato.restaurantkit.newRestaurant.listeners.ReviewActionListener;
import com.zomato.restaurantkit.newRestaurant.models.ReviewRvData;
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel;
import com.zomato.zdatakit.restaurantModals.Review;

import java.lang.ref.WeakReference;

/**
 * A review snippet of the restaurant page. The row's tap goes to the listener, held weakly so the
 * row does not keep the page alive.
 */
public class ReviewSnippetViewModel extends ItemViewModel {
    public ReviewRvData reviewRvData;
    public final WeakReference<ReviewActionListener> listenerRef;

    public ReviewSnippetViewModel(ReviewActionListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void setItem(Object item) {
        this.reviewRvData = (ReviewRvData) item;
        notifyChange();
    }

    public String getReviewText() {
        Review review = reviewRvData != null ? reviewRvData.getReview() : null;
        return review != null && review.getReviewText() != null ? review.getReviewText() : "";
    }
}
