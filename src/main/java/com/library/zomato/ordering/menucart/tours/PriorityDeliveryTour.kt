package com.library.zomato.ordering.menucart.tours

import com.application.zomato.R

/** The priority delivery row (CartOnTimeOrFreeData) gets this tour. */
object PriorityDeliveryTour : CartTour(R.string.cart_tour_priority_delivery_title, R.string.cart_tour_priority_delivery_subtitle)
