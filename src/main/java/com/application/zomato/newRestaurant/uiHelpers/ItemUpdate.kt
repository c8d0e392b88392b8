package com.application.zomato.newRestaurant.uiHelpers

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A row to add to a list. */
class ItemUpdate(val rvData: UniversalRvData)
