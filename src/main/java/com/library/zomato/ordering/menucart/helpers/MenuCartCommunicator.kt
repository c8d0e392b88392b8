package com.library.zomato.ordering.menucart.helpers

import com.library.zomato.ordering.menucart.viewmodels.MenuPageViewModel

/**
 * What the menu list's rows talk to (item taps and steppers, menu and category headers): the menu
 * page's view model.
 */
typealias MenuCartCommunicator = MenuPageViewModel
