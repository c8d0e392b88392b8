package com.library.zomato.ordering.common

/** The interactions the user performed are remembered by [OrderCommonUtils]; the app names it InteractionTracker. */
typealias InteractionTracker = OrderCommonUtils
