package com.library.zomato.ordering.menucart.gold.views

/** The floating gold button of a page under the name its tap dispatcher uses (kind 27 posts its action after [GoldFabActionHandler.delayMillis]). */
typealias GoldElementView = GoldFabActionHandler
