package com.zomato.ui.atomiclib.utils.rv.mvvm

/** An item of a data-bound list; the same type as utils.rv.data.UniversalRvData. */
typealias MvvmRvItemData = com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
