package com.zomato.restaurantkit.newRestaurant.models;

import com.zomato.zdatakit.restaurantModals.Review;

import java.io.Serializable;

/** A review row of the restaurant page: the review it shows. */
public class ReviewRvData implements Serializable {
    private final Review review;

    public ReviewRvData(Review review) {
        this.review = review;
    }

    public Review getReview() {
        return review;
    }
}
