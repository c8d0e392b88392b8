package com.library.zomato.ordering.data

import java.io.Serializable

/**
 * The cart's settings for its order items, as the cart repository hands it out
 * (CartPageRepository.getItemsConfig). No setting is read by the code at hand.
 */
class OrderItemsConfig : Serializable
