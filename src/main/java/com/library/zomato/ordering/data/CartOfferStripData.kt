package com.library.zomato.ordering.data

import java.io.Serializable

/** The strip the cart shows when an offer is available. */
class CartOfferStripData : Serializable
