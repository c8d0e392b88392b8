package com.library.zomato.ordering.menucart.tours

import com.application.zomato.R

/** The delivery instructions row (CartDeliveryInstructionData) gets this tour. */
object DeliveryInstructionTour : CartTour(R.string.cart_tour_delivery_instruction_title, R.string.cart_tour_delivery_instruction_subtitle)
