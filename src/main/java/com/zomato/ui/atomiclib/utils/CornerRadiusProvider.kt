package com.zomato.ui.atomiclib.utils

/** Data giving the corners of its card; the same type as utils.rv.interfaces.CornerRadiusProvider. */
typealias CornerRadiusProvider = com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusProvider
