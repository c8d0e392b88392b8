package com.daldelia.quickdelivery.ui.base.payments

import com.daldelia.quickdelivery.base.BaseApiRepository
import com.daldelia.quickdelivery.service.api.ApiService

/**
 * The payments' calls to the quick-delivery backend. [apiHolder] is its [ApiService].
 */
class PaymentsRepository : BaseApiRepository(ApiService::class.java) {

    val apiHolder: Any
        get() = apiService
}
