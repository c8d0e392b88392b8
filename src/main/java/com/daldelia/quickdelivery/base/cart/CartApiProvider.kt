package com.daldelia.quickdelivery.base.cart

import com.daldelia.quickdelivery.base.BaseApiRepository
import com.daldelia.quickdelivery.service.api.QuickDeliveryService

/**
 * The cart's connection to the quick-delivery backend: [api] is the [QuickDeliveryService].
 */
class CartApiProvider : BaseApiRepository(QuickDeliveryService::class.java) {

    /** The same service as [apiService]. */
    val api: Any
        get() = apiService
}
