package com.daldelia.quickdelivery.ui.base.payments

import com.daldelia.quickdelivery.base.BaseApiRepository
import com.daldelia.quickdelivery.service.api.QuickDeliveryApiService

/**
 * The payments' connection to the quick-delivery backend: its [apiService] is the
 * [QuickDeliveryApiService].
 */
class CalvizoConnectionComponent : BaseApiRepository(QuickDeliveryApiService::class.java)
