package com.library.zomato.ordering.location.search.recyclerview.data

import com.zomato.ui.atomiclib.data.text.TextData

/** The "use current location" row, with the address the device is at now. */
class CurrentLocationItemDataV2(
    val title: TextData? = null,
    val subtitle: TextData? = null
) : LocationSearchRvData() {
    override fun getType(): Int = CURRENT_LOCATION_V2
}
