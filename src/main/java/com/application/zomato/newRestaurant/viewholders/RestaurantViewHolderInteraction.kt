package com.application.zomato.newRestaurant.viewholders

/** What the restaurant page's view holders call back into; the page's interactions implement it. */
interface RestaurantViewHolderInteraction
