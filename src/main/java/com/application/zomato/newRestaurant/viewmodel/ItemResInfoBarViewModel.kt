package com.application.zomato.newRestaurant.viewmodel

/**
 * View model of the restaurant page's info bar row (item_res_info_bar). The page hands it to its
 * interactions through ReviewTagInteractions.onViewModelAttached, and
 * RestaurantInteractions.getViewModel returns it while the bar is shown (null when there is none).
 */
open class ItemResInfoBarViewModel
