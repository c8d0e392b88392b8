package com.library.zomato.ordering.location.model

/** The address-to-location conversion; some screens name [ZomatoLocationHelper] this way. */
typealias ZomatoLocationConverter = ZomatoLocationHelper
