package com.library.zomato.ordering.order.address.v2.views

import android.view.View

/** [kind] 1: the "my location" button of [fragment] moves its map to the device location. */
class MyLocationClickListener(val fragment: LocationMapFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> fragment.onMyLocationClicked()
        }
    }
}
