package com.application.zomato.newRestaurant.viewrenderers

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A row of the restaurant page with an icon and a label beside it. */
class IconLabelData : UniversalRvData
