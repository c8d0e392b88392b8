/*
 * Routes LiveData emissions on the home screen to one of seven actions, picked by the `type` fixed
 * at construction. For types 0 to 5 the `target` is cast to `HomeActivity`; for any other type it
 * is cast to `HomeViewModel`. Each branch also casts the emitted value to the type it expects, so
 * pairing a type with the wrong target or value throws ClassCastException. The actions are: reload
 * home data, retitle a bottom tab, save and hide an aerobar cart, request tabs with a Wi-Fi cached
 * location, resolve an action item, pass tab font sizes to the pager, and load header data.
 */
package com.application.zomato.tabbed.home

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.application.zomato.app.uikit.resolveActionItem
import com.application.zomato.tabbed.bottomnavigationbar.BottomNavigationBar
import com.application.zomato.tabbed.data.HeaderDataWrapper
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEvent
import com.library.zomato.ordering.common.JumboPerfTrace
import com.library.zomato.ordering.data.Tab
import com.library.zomato.ordering.db.SSIDLocationEntity
import com.library.zomato.ordering.db.SSIDLocationWrapper
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.location.LocationConfig
import com.library.zomato.ordering.location.LocationHelpers
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.zomato.commons.ZLatLng
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.network.Resource
import com.zomato.commons.perftrack.PerfTracker
import com.zomato.crystal.data.CoroutineResultUtils
import com.zomato.ui.android.aerobar.AeroBarConstants
import com.zomato.ui.android.aerobar.AeroBarData
import com.zomato.ui.android.aerobar.AerobarManager
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.zdatakit.upload.UploadListener
import com.zomato.zdatakit.utils.ActivityUtils
import kotlinx.coroutines.launch

class HomeEventObserver(val target: UploadListener, val type: Int) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                val self = target as HomeActivity
                // The emitted value is ignored here, and both flags passed to the fetch are false.
                self.fetchHomeData(false, false)
            }

            1 -> {
                // Show the event's text on the matching bottom tab, falling back to the tab's own title
                val self = target as HomeActivity
                val event = t as CommonsEvent
                // Data that is not a Pair gives a null payload, so both the tab id and the new
                // text become null instead of throwing.
                val payload = event.data as? Pair<*, *>
                val tabId = payload?.first as String?
                val newText = payload?.second as String?
                val tabs = (self.viewModel.tabsData.value as Resource<*>?)?.data as List<Tab>?
                val index = tabs?.indexOfFirst { it.id?.id == tabId }
                // The index is null only when there is no tabs list; when no tab id matches,
                // `indexOfFirst` returns -1, which the range check below rejects.
                if (index != null) {
                    val container: ViewGroup = self.binding.container
                    // This assumes the container's children are in the same order as the tabs
                    // list. For example, with 4 children an index of 4 gives a null child and
                    // nothing changes.
                    val child = if (index > -1 && index < container.childCount)
                        container.getChildAt(index) as? BottomNavigationBar.TabItemView
                    else null
                    if (child != null) {
                        // `updated` is Unit only when non-empty text was applied, so the fallback
                        // below runs for null or empty text.
                        val updated = if (!newText.isNullOrEmpty()) {
                            child.titleView.visibility = View.VISIBLE
                            child.titleView.setText(newText)
                            Unit
                        } else null

                        if (updated == null) {
                            val item = child.item
                            val bNavBar = child.outer
                            if (!item.titleData?.text.isNullOrEmpty()) {
                                child.titleView.visibility = View.VISIBLE
                                ViewUtils.setTextFromTextData(
                                    child.titleView,
                                    ZTextData.Companion.create(
                                        33,
                                        item.titleData?.apply {
                                            // `apply` changes the font on the item's own
                                            // `titleData` object, picking the selected or
                                            // unselected tab font from `child.isSelected`. A null
                                            // `fontProvider` leaves the font null.
                                            font = (
                                                if (child.isSelected) bNavBar.fontProvider?.selectedTabFont()
                                                else bNavBar.fontProvider?.unselectedTabFont()
                                            )
                                        }
                                    )
                                )
                            } else {
                                // With no event text and no title of its own, the tab shows no
                                // label.
                                child.titleView.visibility = View.GONE
                            }
                        }
                    }
                }
            }

            2 -> {
                // Save the cart to the aerobar and hide the shown aerobar view
                val self = target as HomeActivity
                val data = t as AeroBarData
                // The cart is saved before the activity check, so it is stored even when the
                // activity is no longer valid.
                AerobarManager.addSavedCart(data, SavedCartIdentifier.INSTANT_CART.name, false)
                // The container and view are looked up only on a valid activity, and each lookup
                // may return null.
                if (!ActivityUtils.isActivityInvalid(self)) {
                    val aerobarContainer: FrameLayout? = AeroBarConstants.findContainer(self)
                    if (aerobarContainer != null) {
                        val aerobarView = AeroBarConstants.findAerobarView(self, aerobarContainer)
                        if (aerobarView != null) {
                            AeroBarConstants.viewAnimator.hide(aerobarView)
                        }
                    }
                }
            }

            3 -> {
                // Use the location cached for the current Wi-Fi network to request tabs
                val self = target as HomeActivity
                // The permission request comes before the Wi-Fi lookup and does not wait for the
                // user's answer.
                self.requestLocationPermission()
                // A null SSID is mapped to the same value that Android reports when the SSID is
                // unavailable, so both cases are tracked as no Wi-Fi.
                val ssid = LocationHelpers.getWifiInfo().ssid ?: "<unknown ssid>"
                var locationData: SSIDLocationEntity.LocationData? = null
                if (ssid != "<unknown ssid>") {
                    JumboTracker.track(
                        AnalyticsEvent.builder().apply {
                            key = "user_wifi_status"
                            value = true.toString()
                        }.build()
                    )
                    // A cached location is looked up, and its presence tracked, only for a known
                    // SSID.
                    locationData = SSIDLocationWrapper.findLocationForSsid(ssid)
                    JumboTracker.track(
                        AnalyticsEvent.Builder().apply {
                            key = "ssid_cached_location_exists"
                            value = (locationData != null).toString()
                        }.build()
                    )
                } else {
                    JumboTracker.track(
                        AnalyticsEvent.builder().apply {
                            key = "user_wifi_status"
                            value = false.toString()
                        }.build()
                    )
                }

                val lat = locationData?.latitude
                val lng = locationData?.longitude
                // Both coordinates must be present; one missing value means no cached location is
                // used.
                val zLatLng = if (locationData != null && lat != null && lng != null) {
                    ZLatLng(lat, lng)
                } else null

                // The cached location is used only when the config flag is on; otherwise only the
                // "not used" log is written.
                if (zLatLng != null && LocationConfig.isCachedLocationEnabled) {
                    LocationPerfLogger.cachedLocationLogged = true
                    LocationPerfLogger.log(
                        "cached_lat_lng_used",
                        LocationConfig.isCachedLocationEnabled.toString(),
                        zLatLng.latitude.toString(),
                        zLatLng.longitude.toString()
                    )
                    self.viewModel.cachedLatitude = zLatLng.latitude
                    self.viewModel.cachedLongitude = zLatLng.longitude
                    // The cached coordinates are always stored, but when a location update is
                    // pending no tab request is made from them.
                    if (!self.viewModel.locationUpdatePending) {
                        self.viewModel.usingCachedLocation = true
                        val repo = self.viewModel.homeRepo
                        val locationSource = LocationSearchSource.APP_LAUNCH_CACHE.source
                        // This is 1 only when the app has location permission and the GPS provider
                        // is on, and -1 in every other case.
                        val gpsPermission =
                            if (LocationHelpers.hasLocationPermission() &&
                                LocationHelpers.isGpsProviderEnabled()
                            ) 1 else -1
                        // Both traces start just before the request, so the "TAB_REQUEST" timing
                        // covers the fetch below.
                        PerfTracker.startTrace("TAB_REQUEST")
                        JumboPerfTrace.startTrace("TAB_REQUEST")
                        // Tabs are set to loading before the fetch, so observers of the tabs
                        // resource see the loading state first.
                        repo.setTabsResource(Resource.Companion.loading(Resource.defaultData))
                        // The request carries the cached coordinates, the APP_LAUNCH_CACHE source,
                        // and the repo's current request id and cache flag.
                        repo.zomatoLocationFetcher.networkFetcher.fetchWithLocation(
                            zLatLng, gpsPermission, null, null, null, 0L,
                            repo.requestId, locationSource, repo.cacheFlag
                        )
                        repo.isRefreshing = false
                    }
                } else {
                    LocationPerfLogger.log(
                        "cached_lat_lng_not_used",
                        LocationConfig.isCachedLocationEnabled.toString()
                    )
                }
            }

            4 -> {
                // Resolve the action item only while the activity is still alive
                val self = target as HomeActivity
                val actionItem = t as ActionItemData?
                val activity: Activity? = self.takeIf { !it.isFinishing && !it.isDestroyed }
                if (activity != null && actionItem != null) {
                    resolveActionItem(activity, actionItem, null)
                }
            }

            5 -> {
                // Pass the tab font sizes to the pager adapter
                val self = target as HomeActivity
                val fontData = t as TabsFontSizeData
                // When there is no pager adapter, both assignments do nothing.
                self.pagerAdapter?.selectedFontSizeData = fontData.selectedFontSizeData
                self.pagerAdapter?.unselectedFontSizeData = fontData.unSelectedFontSizeData
            }

            else -> {
                // Load the header data delivered in the resource
                val self = target as HomeViewModel
                // A null resource or null data skips loading, and loading is started only for
                // non-null header data.
                val resource = t as Resource<*>?
                val data = resource?.data as HeaderDataWrapper?
                if (data != null) {
                    // The load runs in the coroutine scope that `CoroutineResultUtils` gives for
                    // the view model.
                    CoroutineResultUtils.scopeFor(self).launch {
                        self.loadHeaderData(data)
                    }
                }
            }
        }
    }
}
