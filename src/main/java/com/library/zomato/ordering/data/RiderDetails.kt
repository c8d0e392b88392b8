package com.library.zomato.ordering.data

import java.io.Serializable

/**
 * The rider block ("rider_details") of a tip cart. Callers only carry it along with the cart, so
 * no field of it is read yet; it is Serializable because the cart is.
 */
class RiderDetails : Serializable
