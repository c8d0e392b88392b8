package com.library.zomato.ordering.menucart.tours

import com.application.zomato.R

/** The order for someone else row (CartUserInfoData) gets this tour. */
object OfseTour : CartTour(R.string.cart_tour_ofse_title, R.string.cart_tour_ofse_subtitle)
