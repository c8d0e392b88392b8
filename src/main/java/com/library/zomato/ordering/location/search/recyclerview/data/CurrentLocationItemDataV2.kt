package com.library.zomato.ordering.location.search.recyclerview.data

/**
 * The "use current location" row: [title] is the address the device is at now, shown under the
 * row's heading once location services are usable; while [loading] the row reads "detecting".
 */
class CurrentLocationItemDataV2(
    val title: String? = null,
    val loading: Boolean = false
) : LocationSearchRvData() {
    override fun getType(): Int = CURRENT_LOCATION_V2
}
