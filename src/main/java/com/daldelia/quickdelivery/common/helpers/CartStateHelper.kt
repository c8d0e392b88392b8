package com.daldelia.quickdelivery.common.helpers

import androidx.lifecycle.MutableLiveData
import com.daldelia.quickdelivery.ui.screens.cart.models.CartResponse

/**
 * The cart state shared by the quick-delivery screens: the latest cart answer, or null once the
 * cart has been emptied.
 */
object CartStateHelper {

    @JvmStatic
    val cartLiveData: MutableLiveData<CartResponse?> = MutableLiveData()
}
