package com.library.zomato.ordering.dine.suborderCart.view

/**
 * The merged view-action runnable under the name the home runnable posts it by (e.g. 29, which
 * falls to its last branch: the text field type 4's posted run).
 */
typealias SubOrderViewActionRunnable = ViewActionRunnable
