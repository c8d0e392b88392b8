package com.library.zomato.ordering.data

import java.io.Serializable

/** One server config entry of an offer. */
class OfferConfig : Serializable
