package com.library.zomato.ordering.utils

/** The commons kit's CleverTap event, under the name the ordering flows use. */
typealias CleverTapEvent = com.library.zomato.commonskit.commons.CleverTapEvent
