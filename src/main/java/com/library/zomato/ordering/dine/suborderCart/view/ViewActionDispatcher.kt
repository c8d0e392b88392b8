package com.library.zomato.ordering.dine.suborderCart.view

/**
 * The view actions posted by the merged action runnable are the ones [ViewActionRunnable] runs
 * (for example 11: fit the offer item sheet's list padding to its footer).
 */
typealias ViewActionDispatcher = ViewActionRunnable
