package com.library.zomato.ordering.order.address.v2.views

import androidx.lifecycle.Observer

/**
 * Follows the address text of the map's centre. [kind] 1: the text becomes the title over the pin of
 * [fragment].
 */
class AddressStateObserver(val fragment: LocationMapFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            1 -> fragment.onPoiTitleChanged(value as String?)
        }
    }
}
