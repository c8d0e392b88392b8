package com.application.zomato.newRestaurant.uiHelpers

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** Rows to insert into a list, starting at [index]. */
class ItemsUpdate(val index: Int, val items: List<UniversalRvData>)
