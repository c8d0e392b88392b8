package com.zomato.ui.lib.organisms.snippets.rescards.v2type8

/** The restaurant card (v2 type 8) view, under the name the click listeners use. */
typealias ResCardV2Type8SnippetView = ZV2RestaurantCardType8
