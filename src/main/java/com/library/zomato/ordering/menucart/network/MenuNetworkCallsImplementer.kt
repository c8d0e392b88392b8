package com.library.zomato.ordering.menucart.network

import com.library.zomato.ordering.api.MenuApiService
import com.library.zomato.ordering.data.ResTabItem
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.menucart.footerData.FooterApiDataSource
import com.library.zomato.ordering.menucart.models.CallServerData
import com.zomato.commons.network.Resource
import com.zomato.crystal.data.CrystalNetworkUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The menu page's network calls, run in the host's [scope]: the menu (the menu tab of the master
 * response), the dine-in call-server state, and the menu footer through [footerApiDataSource].
 */
class MenuNetworkCallsImplementer(
    private val scope: CoroutineScope,
    val footerApiDataSource: FooterApiDataSource,
    private val dataFetcher: ResMenuDataFetcherV2 = ResMenuDataFetcherV2Impl(),
) {
    private val menuApi: MenuApiService by lazy { CrystalNetworkUtils.createRetrofitService(MenuApiService::class.java) }

    /**
     * Loads the menu of restaurant [resId] (tab [tabId], default the menu tab) and hands the menu
     * tab's data to [onResult]: loading first, then success, or error when the call fails or the
     * response has no menu tab.
     */
    fun fetchMenu(
        resId: String,
        postParams: Map<String, String>,
        tabId: String = ResTabItem.TYPE_MENU,
        onResult: (Resource<ZMenuInfo>) -> Unit,
    ) {
        onResult(Resource.loading())
        scope.launch {
            val result = try {
                val response = dataFetcher.fetchMasterDataPost(postParams, resId, tabId, 0)
                val tabs = response.tabsMetadata?.tabs
                val menuInfo = (tabs?.firstOrNull { it.isSelected == true }?.tabData as? ZMenuInfo)
                    ?: tabs?.firstNotNullOfOrNull { it.tabData as? ZMenuInfo }
                if (menuInfo != null) Resource.success(menuInfo) else Resource.error<ZMenuInfo>(null)
            } catch (e: Exception) {
                Resource.error<ZMenuInfo>(e.message)
            }
            onResult(result)
        }
    }

    /** The call-server state; null when the call fails. */
    suspend fun fetchCallServerState(params: Map<String, String>): CallServerData? =
        withContext(Dispatchers.IO) {
            try {
                menuApi.fetchCallServerState(params)
            } catch (e: Exception) {
                null
            }
        }
}
