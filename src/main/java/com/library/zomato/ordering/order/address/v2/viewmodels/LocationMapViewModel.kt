package com.library.zomato.ordering.order.address.v2.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zomato.commons.ZLatLng

/**
 * State of the map of the add-address flow: the centre of the map (where the pin stands) and the
 * title shown over the pin, which is the address of that centre; a null title hides it.
 */
class LocationMapViewModel : ViewModel() {

    /** The title over the pin; cleared while the map moves. */
    val poiTitleLiveData: MutableLiveData<String?> = MutableLiveData()

    /** [poiTitleLiveData], under the name the map's move callback reads it by. */
    val textLiveData: MutableLiveData<String?>
        get() = poiTitleLiveData

    /** The last centre the map settled on. */
    val centerLiveData: MutableLiveData<ZLatLng> = MutableLiveData()

    /** Records [latLng] as the map's centre; a repeated centre is not posted again. */
    fun onCenterChanged(latLng: ZLatLng) {
        if (centerLiveData.value != latLng) centerLiveData.value = latLng
    }
}
