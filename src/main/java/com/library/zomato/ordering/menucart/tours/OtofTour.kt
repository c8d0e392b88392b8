package com.library.zomato.ordering.menucart.tours

import com.application.zomato.R

/** The on-time-or-free row (CartOnTimeOrFreeData) gets this tour. */
object OtofTour : CartTour(R.string.cart_tour_otof_title, R.string.cart_tour_otof_subtitle)
