package com.library.zomato.ordering.order.address.v2.viewmodels

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.order.address.v2.models.AddressTag
import com.library.zomato.ordering.order.address.v2.models.AddressTagWithSelection

/**
 * One tag of the tag chooser. [selectedTag] carries the tag when it is the selected one and null
 * otherwise; taps go to [parentViewModel].
 */
class LocationTagItemViewModel(val parentViewModel: AddressTagViewModel?) {

    var addressTagWithText: AddressTagWithSelection? = null
        private set

    val selectedTag: MutableLiveData<AddressTag?> = MutableLiveData()

    fun setItem(item: AddressTagWithSelection?) {
        addressTagWithText = item
        selectedTag.value = if (item?.isSelected == true) item.addressTag else null
    }

    fun onClick() {
        addressTagWithText?.addressTag?.let { parentViewModel?.onTagClicked(it) }
    }
}
