package com.zomato.ui.atomiclib.data.config


/** Data laid out with margins and paddings from [layoutConfigData]. */
interface LayoutConfigDataHolder {
    var layoutConfigData: LayoutConfigData
}
