package com.zomato.ui.atomiclib.utils.rv.mvvm

/** An item of a list; the same type as utils.rv.data.UniversalRvData. */
typealias UniversalRvData = com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
