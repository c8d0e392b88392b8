package com.library.zomato.ordering.menucart.viewmodels

/** The menu page's view model, under the name the page's observers cast it by. */
typealias MenuViewModel = MenuPageViewModel
