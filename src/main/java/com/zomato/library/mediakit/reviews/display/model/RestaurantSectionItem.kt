package com.zomato.library.mediakit.reviews.display.model

/** Marks a row of a restaurant page section (menus, titles, the action buttons). */
interface RestaurantSectionItem
