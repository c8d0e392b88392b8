/*
 * Builds the status page view model. A retrofit service for the pay API feeds a data source, which
 * is passed with a new repository and the fragment's init model.
 */
package com.application.zomato.zomatoPayV2.statusPage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.zomatoPayV2.ZomatoPayV2Api
import com.application.zomato.zomatoPayV2.statusPage.domain.ZPayDiningStatusDataSource
import com.application.zomato.zomatoPayV2.statusPage.domain.ZPayDiningStatusRepository
import com.application.zomato.zomatoPayV2.statusPage.domain.ZPayDiningStatusVMImpl
import com.zomato.crystal.data.ZomatoCrystalUtils

internal class StatusPageViewModelFactory(
        val fragment: ZPayDiningStatusFragment
    ) : ViewModelProvider.Factory {

    /**
     * Each call creates a new service, repository and data source. The requested modelClass is not
     * consulted, and the result is always a ZPayDiningStatusVMImpl.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val retroCallApi = ZomatoCrystalUtils.createRetrofitService(ZomatoPayV2Api::class.java)
        val repo = ZPayDiningStatusRepository()
        val source = ZPayDiningStatusDataSource(retroCallApi)
        @Suppress("UNCHECKED_CAST")
        return ZPayDiningStatusVMImpl(fragment.initModel, source, repo) as T
    }
}
