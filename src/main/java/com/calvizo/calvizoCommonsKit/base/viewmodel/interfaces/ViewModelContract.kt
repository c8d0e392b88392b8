package com.calvizo.calvizoCommonsKit.base.viewmodel.interfaces

import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import com.calvizo.calvizoCommonsKit.base.constants.ScreenType
import com.calvizo.calvizoCommonsKit.models.LocationAndAddress
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorOverlayDataType
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * What a list screen's view model offers the list setup (BaseRecyclerViewInitializerImpl): the
 * first load, the states of the loading/error overlay, list updates, work that needs the activity,
 * the page-render handshake, and the app-wide refreshes (address, login, express ETA). [T] is the
 * page's response type.
 */
interface ViewModelContract<T> {

    /** The overlay state to show: loading shimmer, error or content. */
    val loadingErrorOverlayDataType: LiveData<LoadingErrorOverlayDataType?>

    /** Work that needs the hosting activity; the list setup runs it with its activity. */
    val contextProviderEvent: LiveData<((FragmentActivity) -> Unit)?>

    /** Changes to apply to the list's adapter. */
    val universalListUpdateEvent: LiveData<((UniversalAdapter) -> Unit)?>

    /** True once the fetched page is turned into list items, or its error is shown. */
    val isDataTransformationOrErrorComplete: LiveData<Boolean>

    /** True once the list has laid out the page; the sticky overlay shows only then. */
    val isPageRenderComplete: LiveData<Boolean>

    /** Which screen this is (for the loading shimmer and overlay). */
    fun getScreenType(): ScreenType?

    /** The shimmer layout shown while the page loads, or null for the screen's default. */
    @LayoutRes
    fun getShimmerId(): Int?

    /** The size type of the loading/error overlay, or null for the default. */
    fun getOverlaySizeType(): Int?

    /** Loads the first page. */
    fun fetchInitialData()

    /** Called once the list has laid out the fetched page. */
    fun onPageRenderComplete()

    /** The user picked another location or address. */
    fun onAddressChange(locationAndAddress: LocationAndAddress)

    /** The user's access token was refreshed. */
    fun onUserAccessTokenRefresh()

    /** The user logged out. */
    fun onUserLogout()

    /** The express delivery ETA changed. */
    fun onExpressEtaUpdated()
}
