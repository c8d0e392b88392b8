package com.application.zomato.tabbed.home

import android.location.Location
import androidx.lifecycle.MutableLiveData
import com.application.zomato.tabbed.data.HomeData
import com.application.zomato.tabbed.data.HomeDrawerResponse
import com.application.zomato.tabbed.data.LocationModeResponse
import com.application.zomato.tabbed.data.TabTagData
import com.google.gson.JsonObject
import com.library.zomato.ordering.data.TabEnum
import com.library.zomato.ordering.location.LocationFacade
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.zomato.commons.ZLatLng
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.commons.polling.LifecycleAwarePoller
import com.zomato.restaurantkit.newRestaurant.data.RedData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The home page's data: the home response (tabs and bottom bar) for the user's location, the tab
 * tags, the drawer data that uploads bring back and the location mode. Home fetches go through
 * [zomatoLocationFetcher]; every result lands in [homeLiveData] and [HomeDataHolder].
 */
class HomeRepo(
    private val apiService: HomeApiService = RetrofitHelper.createService(HomeApiService::class.java)
) {

    companion object {
        const val HOME_URL = "tabbed/home"
        const val TAB_TAGS_URL = "tabbed/tab_tags"

        /** The user's membership data of a home response; null without one. */
        @JvmStatic
        fun getRedData(homeData: HomeData?): RedData? = homeData?.redData
    }

    val homeLiveData = MutableLiveData<Resource<HomeData>>()

    /** The tag of a tab, as the last tab tags call returned it. */
    val tabHighlightLiveData = MutableLiveData<TabTagData?>()

    val uploadLiveData = MutableLiveData<Resource<HomeDrawerResponse>>()

    val locationModeLiveData = MutableLiveData<LocationModeResponse?>()

    var poller: LifecycleAwarePoller? = null

    /** True until the first fetch by location after launch. */
    var fromAppLaunch: Boolean = true

    /** The device coordinates last sent with a fetch by location; null while unknown. */
    var zLatLng: ZLatLng? = null

    /** Counts the home requests; a response that is not for the latest request is dropped. */
    var requestId: Int = 0

    /** Whether the coordinates sent are the cached ones rather than a fresh fix. */
    var cacheFlag: Boolean = false

    var isRefreshing: Boolean = false

    /** The partner access token sent with the tab tags call. */
    var partnerAccessToken: String = ""

    val zomatoLocationCallback: LocationResponseCallback = object : LocationResponseCallback {
        override fun onHomeResponse(resource: Resource<HomeData>) {
            isRefreshing = false
            resource.data?.let { HomeDataHolder.data = it }
            homeLiveData.value = resource
        }
    }

    val zomatoLocationFetcher = ZomatoLocationFetcher(NetworkFetcher())

    fun setTabsResource(resource: Resource<HomeData>) {
        homeLiveData.value = resource
    }

    /** Fetches home for a device fix that took [timeTaken] ms to detect. */
    fun fetchHomeData(location: Location, timeTaken: Long) {
        setTabsResource(Resource.loading())
        isRefreshing = true
        zomatoLocationFetcher.networkFetcher.fetchWithLocation(
            ZLatLng(location.latitude, location.longitude),
            1,
            location.accuracy.toInt(),
            null,
            null,
            timeTaken,
            ++requestId,
            LocationSearchSource.APP_HOME.source,
            false
        )
    }

    /** Fetches the tags of the tab [tabEnum] (source says who asked). */
    fun fetchTabTagData(scope: CoroutineScope, tabEnum: TabEnum?, source: String?) {
        fetchTabTags(tabEnum?.id, LocationFacade.cityId, scope, source)
    }

    /** Fetches the tags of the tab [tabId] for [cityId]; the answer goes to [tabHighlightLiveData]. */
    fun fetchTabTags(tabId: String?, cityId: Int, scope: CoroutineScope, source: String? = null) {
        scope.launch {
            val body = JsonObject().apply {
                addProperty("tab_id", tabId)
                addProperty("city_id", cityId)
                source?.let { addProperty("source", it) }
            }
            try {
                val response = apiService.fetchTabTags(TAB_TAGS_URL, partnerAccessToken, body)
                if (response.isSuccessful) tabHighlightLiveData.postValue(response.body())
            } catch (e: Exception) {
                com.google.android.play.core.assetpacks.h1.a0(e)
            }
        }
    }

    /** Loads home from the cache layer's network side. */
    class ZomatoLocationFetcher(val networkFetcher: NetworkFetcher)

    /** The home calls; each answer goes to [zomatoLocationCallback]. */
    inner class NetworkFetcher {

        /** Home for the saved or searched location [location]. */
        fun fetchContentFromNetwork(
            location: ZomatoLocation,
            callback: LocationResponseCallback,
            source: String,
            zLatLng: ZLatLng? = null
        ) {
            this@HomeRepo.zLatLng = zLatLng
            val id = ++requestId
            apiService.fetchHomeDataWithLocation(
                HOME_URL,
                location.entityId.toLong(),
                location.entityName ?: "",
                zLatLng?.latitude,
                zLatLng?.longitude,
                emptyMap(),
                0,
                0,
                location.locationType ?: "",
                null,
                null,
                null,
                null,
                location.entityTitle ?: "",
                location.entitySubtitle ?: "",
                emptyMap(),
                emptyMap(),
                source,
                null,
                null,
                null,
                null
            ).enqueue(HomeCallback(id, callback))
        }

        /**
         * Home for the coordinates [latLng]; [gpsPermission] is 1 with permission and GPS on, else -1;
         * [cacheFlag] says the coordinates are the cached ones.
         */
        fun fetchWithLocation(
            latLng: ZLatLng,
            gpsPermission: Int,
            horizontalAccuracy: Int?,
            isGoldModeOn: Int?,
            extraQueryMap: Map<String, String>?,
            timeTaken: Long,
            requestId: Int,
            source: String,
            cacheFlag: Boolean
        ) {
            apiService.fetchHomeDataByLatLon(
                HOME_URL,
                0L,
                latLng.latitude,
                latLng.longitude,
                latLng.latitude,
                latLng.longitude,
                latLng.latitude,
                latLng.longitude,
                0,
                0,
                horizontalAccuracy,
                timeTaken.toString(),
                isGoldModeOn,
                gpsPermission != 1,
                null,
                emptyMap(),
                (extraQueryMap ?: emptyMap()) + ("is_cached_location" to if (cacheFlag) "1" else "0"),
                source,
                null,
                null,
                null,
                null,
                gpsPermission != 1
            ).enqueue(HomeCallback(requestId, zomatoLocationCallback))
        }
    }

    private inner class HomeCallback(val id: Int, val callback: LocationResponseCallback) : Callback<HomeData> {
        override fun onResponse(call: Call<HomeData>, response: Response<HomeData>) {
            if (id != requestId) return
            val body = response.body()
            callback.onHomeResponse(
                if (response.isSuccessful && body != null) Resource.success(body) else Resource.error(response.message())
            )
        }

        override fun onFailure(call: Call<HomeData>, t: Throwable) {
            if (id != requestId) return
            callback.onHomeResponse(Resource.error(t.message))
        }
    }
}
