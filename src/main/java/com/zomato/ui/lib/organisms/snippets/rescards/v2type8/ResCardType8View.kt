package com.zomato.ui.lib.organisms.snippets.rescards.v2type8

/** The restaurant card (v2 type 8) view, under the name the push and list code use. */
typealias ResCardType8View = ZV2RestaurantCardType8
