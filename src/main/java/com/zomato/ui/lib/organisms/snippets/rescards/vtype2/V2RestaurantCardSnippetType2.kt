package com.zomato.ui.lib.organisms.snippets.rescards.vtype2

/** The restaurant card type 2 view, under the name the restaurant page uses. */
typealias V2RestaurantCardSnippetType2 = RestaurantCardVType2
