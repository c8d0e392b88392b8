/*
 * Backs the location search screen: it loads the user's saved addresses, runs text searches for
 * locations, and handles per-row actions such as sharing an address or loading a location's
 * details. Every outcome is published through LiveData and EventLiveData fields that the UI
 * observes. fetchAddresses fills userAddresses either from a section handed in through the starter
 * config or from a preference cache, which a network fetch then refreshes; address results and
 * delete callbacks later read and rewrite that same list. setSearchText merges up to three
 * matching saved addresses into the server's suggestions and keeps one outstanding call in
 * pendingCall, which clearSearch and retryLoad cancel. Most contract getters simply expose these
 * fields or values read from the starter config.
 */
package com.library.zomato.ordering.location.search.model

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.api.AddressEndpointConfig
import com.library.zomato.ordering.api.ApiListenerRegistry
import com.library.zomato.ordering.data.UserAddress
import com.library.zomato.ordering.location.model.CountryModel
import com.library.zomato.ordering.location.model.SavedAddressData
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.model.ZomatoLocationConverter
import com.library.zomato.ordering.location.newuser.models.NewUserLocationInitConfig
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.library.zomato.ordering.location.search.ResultType
import com.library.zomato.ordering.location.search.SearchType
import com.library.zomato.ordering.location.search.api.LocationSearchApi
import com.library.zomato.ordering.location.search.api.LocationSearchResultsResponse
import com.library.zomato.ordering.location.search.api.TopSearchSnippet
import com.library.zomato.ordering.location.search.api.TopSearchSnippetV2
import com.library.zomato.ordering.location.search.recyclerview.data.LocationItemData
import com.library.zomato.ordering.location.search.ui.LocationSearchViewModel
import com.library.zomato.ordering.location.useraddress.AddressShareResponse
import com.library.zomato.ordering.location.useraddress.UserAddressesFetcher
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.order.address.v2.SavedLocationType
import com.library.zomato.ordering.order.address.v2.models.AddressLocationData
import com.library.zomato.ordering.order.address.v2.models.FooterData
import com.library.zomato.ordering.order.address.v2.models.LocationFromLatLngResponse
import com.library.zomato.ordering.order.address.v2.models.MessageData
import com.library.zomato.ordering.order.address.v2.models.PinLocationInfo
import com.library.zomato.ordering.order.address.v2.views.ConfirmLocationFragment
import com.library.zomato.ordering.utils.LocationAnalytics
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResponseCallback
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.ui.atomiclib.data.button.ButtonData
import retrofit2.Call
import java.util.Locale

/**
 * Open so subclasses can extend it, mainly through onAddressAdded, an empty hook called after each
 * address result. All configuration comes from starterConfig, which is read here but never
 * replaced.
 */
open class AddressSearchViewModel(
    protected val userAddressesFetcher: UserAddressesFetcher,
    protected val locationSearchResultsFetcher: LocationSearchApi,
    protected val starterConfig: LocationSearchActivityStarterConfig
) : LocationSearchViewModelContract {

    /**
     * Holds the single in-flight search request; each new search, clearSearch and retryLoad cancel
     * it first, so at most one search call from this view model is outstanding.
     */
    protected var pendingCall: Call<LocationSearchResultsResponse>? = null
    /**
     * Null means no list is shown; fetchAddresses, onAddressResult and onDataLoaded each replace
     * the whole list rather than editing it in place.
     */
    val userAddresses = MutableLiveData<List<UserAddress>?>()
    protected val countriesResource = MutableLiveData<Resource<List<CountryModel>>>()
    /**
     * The first element separates two flows: 1 is posted only by fetchAddresses, and 2 only by the
     * delete path in setSearchMode and onDataLoaded.
     */
    val loadState = MutableLiveData<Pair<Int, LoadState>>()
    /**
     * One-shot event carrying the outcome of each search, handed out through getSearchResults.
     */
    private val searchResults = EventLiveData<SearchResult>()
    @JvmField protected val locationItemEvent = EventLiveData<LocationItemData>()
    private val footerData = MutableLiveData<FooterData>()
    protected val pinMessageData = MutableLiveData<MessageData>()
    protected val gpsMessageData = MutableLiveData<MessageData>()
    protected val confirmButtonData = MutableLiveData<ButtonData>()
    protected val pinLocationInfo = MutableLiveData<PinLocationInfo?>()
    protected val locationResponse = MutableLiveData<LocationFromLatLngResponse?>()
    protected val clearEvent = EventLiveData<Void>()
    var locationMapFooter: MutableLiveData<AddressLocationData?> = MutableLiveData<AddressLocationData?>()
    protected val titleSubtitle = MutableLiveData<Pair<String, String>>()
    protected val errorMessage = EventLiveData<String?>()
    /**
     * Int.MAX_VALUE means no limit on how many saved addresses show at first, until a page section
     * or the preference cache supplies a count.
     */
    override var initialDisplayCount: Int = Int.MAX_VALUE
    override var sectionHeaderTitle: String? = null
    override var hasSectionTitle: Boolean = true
    /**
     * Evaluated once at construction from starterConfig, so later changes to the config's source
     * are not reflected.
     */
    protected val isAddressPrompt = starterConfig.source == LocationSearchSource.MULTIPLE_ADDRESS_PROMPT
    protected val showGoogleLogo = starterConfig.shouldShowGoogleLogo
    protected val shareMessage = EventLiveData<String>()
    /**
     * Carries the navigation actions emitted by hideKeyboard and is exposed as getDialogEvent.
     */
    protected val addressSelectionEvent = EventLiveData<LocationSearchViewModel.Action>()
    protected val locationItemShareEvent = EventLiveData<LocationItemData>()
    /**
     * Bound to the main looper, so posted runnables can set LiveData values directly;
     * ShareCallback uses it to delay the share event.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Replaced on every successful search and cleared by retryLoad.
     */
    override var topSearchSnippets: List<TopSearchSnippet>? = null
    override var topSearchSnippetsV2: List<TopSearchSnippetV2>? = null

    /**
     * Does nothing unless showUserAddresses is set. It uses postValue for LiveData, so it may run
     * off the main thread.
     */
    override suspend fun fetchAddresses() {

        if (starterConfig.showUserAddresses) {
            loadState.postValue(Pair(1, LoadState.LOADING))

            // A saved-address section already present in the page data is preferred; when one is
            // found, neither the cache nor the network fetch is used.
            val cachedSavedAddressesSection = starterConfig.openLocationPageData?.sections?.firstOrNull { sectionData -> sectionData.sectionData is SavedAddressData }
            var savedAddressSectionFromResult = false
            // Using the section marks the load as finished at once and takes the header title from
            // it; a null header title also turns hasSectionTitle off.
            if (cachedSavedAddressesSection?.sectionData is SavedAddressData) {
                val savedAddressData = (cachedSavedAddressesSection.sectionData as SavedAddressData)
                loadState.postValue(Pair(1, LoadState.LOADED))
                val initialCountFromResult = savedAddressData.noOfAddrShownInitially
                // Only a positive count overrides the default; a null or 0 value keeps
                // Int.MAX_VALUE.
                if (initialCountFromResult != null && initialCountFromResult > 0) {
                    initialDisplayCount = initialCountFromResult
                }
                savedAddressSectionFromResult = true
                sectionHeaderTitle = cachedSavedAddressesSection.sectionHeaderTitle
                hasSectionTitle = cachedSavedAddressesSection.sectionHeaderTitle != null
                // A null address list in the section is posted as an empty list, not as null.
                userAddresses.postValue(savedAddressData.addresses?.map { it.userAddress } ?: emptyList())
            }
            if (!savedAddressSectionFromResult) {
                // Show the addresses cached in preferences before the fresh list is fetched
                if (starterConfig.source == LocationSearchSource.ORDER_HOME || starterConfig.source == LocationSearchSource.FOR_YOU || starterConfig.source == LocationSearchSource.GROCERY_HOME) {

                    // Reads the JSON that onDataLoaded writes; any parse failure yields null
                    // instead of throwing.
                    fun getCachedAddresses(): List<UserAddress>? {
                        return SharedPrefsHelper.getString("CACHED_USER_ADDRESSES", null)?.let {
                            try {

                                ZomatoCrystalUtils.getGson().fromJson(it, object :
                                    TypeToken<List<UserAddress>?>() {}.type) as? List<UserAddress>

                            } catch (ignore: Exception) {
                                null
                            }
                        }
                    }

                    // Each cached address gets an empty distance before sorting with
                    // DistanceComparator. An empty or unreadable cache instead removes the
                    // preference key and yields null, which clears the shown list.
                    val cachedAddresses = getCachedAddresses().let {
                        if (!it.isNullOrEmpty()) {
                            it.forEach { address -> address.distance = "" }
                            it.sortedWith(DistanceComparator(this))
                        } else {
                            SharedPrefsHelper.remove("CACHED_USER_ADDRESSES")
                            null
                        }
                    }

                    loadState.postValue(Pair(1, LoadState.LOADED))
                    // The stored count defaults to Int.MAX_VALUE, so when it is missing every
                    // cached address is shown.
                    initialDisplayCount = SharedPrefsHelper.getInt("CACHED_USER_INITIAL_DISPLAY_COUNT", Int.MAX_VALUE)
                    userAddresses.postValue(cachedAddresses)
                }


                // Only the two cart sources force an endpoint, chosen by a preference flag; every
                // other source leaves the choice to the fetcher.
                val endpointConfig = when (starterConfig.source) {
                    LocationSearchSource.ORDER_CART,
                    LocationSearchSource.ORDER_CART_CHECKOUT -> if (SharedPrefsHelper.getBoolean("is_get_address_on_cart_through_gateway", false)) {
                        AddressEndpointConfig.FORCE_GATEWAY
                    } else {
                        AddressEndpointConfig.FORCE_OLD
                    }

                    else -> AddressEndpointConfig.DONT_FORCE
                }

                // Runs even after cached addresses were posted, so the fresh list delivered
                // through AddressesLoadCallback replaces them.
                userAddressesFetcher.fetchUserAddresses(
                    starterConfig.resId,
                    starterConfig.serviceType,
                    starterConfig.source,
                    starterConfig.locationContext,
                    endpointConfig,
                    AddressesLoadCallback(this)
                )
            }
        }
    }

    /**
     * Callback for the shareAddress request made in onItemEdit; it holds the view model so it can
     * write its events, and the row data whose loadingShare flag it clears.
     */
    class ShareCallback(private val location: ZomatoLocation, private val viewModel: AddressSearchViewModel, private val data: LocationItemData) : ResponseCallback<AddressShareResponse> {
        override fun onSuccess(response: AddressShareResponse) {
            this.data.loadingShare = false
            // This drops every pending runnable on the shared handler, including any posted
            // through getHandler, so rapid repeated successes emit only the last share event, 500
            // ms after it arrives.
            viewModel.handler.removeCallbacksAndMessages(null)
            viewModel.handler.postDelayed({ viewModel.locationItemShareEvent.value = this.data }, 500)
            // Analytics and the toast message fire only when the response carries a sharing
            // message; the delayed row event is emitted either way.
            response.sharingMsg?.let {
                LocationAnalytics.trackAddressShare(location.addressId.toString(), viewModel.getQueryText(), null)
                viewModel.shareMessage.value = it
            }
        }

        override fun onFailure(error: Throwable?) {
            // error?.message.toString() yields the text "null" when there is no error or no
            // message.
            LocationAnalytics.trackAddressShare(location.addressId.toString(), viewModel.getQueryText(), error?.message.toString())
            viewModel.errorMessage.value = error?.message
            data.loadingShare = false
            // On failure the row event is emitted at once, without the delay used on success.
            viewModel.locationItemShareEvent.value = data
        }
    }

    open fun onAddressAdded(addressModel: AddressResultModel) {}

    /**
     * Works on a copy rather than the observed list. Example: ids [3, 7], oldState TYPE_ADDRESS
     * with oldId 7, and a new address with id 9 give [3, 9].
     */
    override fun onAddressResult(addressModel: AddressResultModel) {
        var result = false
        var addresses: MutableList<UserAddress> = ArrayList(userAddresses.value ?: emptyList())

        // Removal applies only when the replaced entry was a saved address; every entry with the
        // old id is dropped.
        if (addressModel.oldState == SavedLocationType.TYPE_ADDRESS) {
            addressModel.oldId?.toInt()?.let { id ->
                addresses = addresses.filter { it.id != id }.toMutableList()
                result = true
            }
        }

        if (addressModel.userAddress != null) {
            addresses.add(addressModel.userAddress!!)
            result = true
        }

        // Posts whenever an old id was given or a new address arrived, even if the filter matched
        // nothing; otherwise observers are not notified.
        if (result) {
            userAddresses.postValue(addresses)
        }

        // The hook runs whether or not the list changed.
        onAddressAdded(addressModel)
    }

    /**
     * Rows without a location are ignored; the request sent is shareAddress for the row's
     * addressId, and its result goes to ShareCallback.
     */
    override fun onItemEdit(data: LocationItemData) {
        data.zomatoLocation?.also {
            userAddressesFetcher.shareAddress(it.addressId, ShareCallback(it, this, data))
        }
    }

    class SearchResponse(
        val countries: ArrayList<CountryModel>?,
        val totalCount: Int?,
        val message: String?,
        val success: Boolean,
        val showEmptyMessage: Boolean,
        val footerText: String?,
        val topSnippets: List<TopSearchSnippet>?,
        val topSnippetsV2: List<TopSearchSnippetV2>?
    )

    /**
     * Loads full details for the row's location, sending the source name lowercased in the default
     * locale; rows without a location are ignored.
     */
    override fun onItemDelete(data: LocationItemData) {
        data.zomatoLocation?.also {
            locationSearchResultsFetcher.fetchLocationDetails(getResId(), it, starterConfig.isAddressFlow, starterConfig.source?.source?.lowercase(Locale.getDefault()), object : ResponseCallback<LocationFromLatLngResponse> {
                override fun onSuccess(response: LocationFromLatLngResponse) {
                    var loaded = false
                    // shouldRefresh is cleared on the returned location before it replaces the
                    // row's location and the row is re-emitted.
                    response.location?.also {
                        it.shouldRefresh = false
                        data.zomatoLocation = it
                        locationItemEvent.value = data
                        pinMessageData.value = response.pinMessageData
                        gpsMessageData.value = response.uiData?.locationData?.gpsMessageData
                        // Without a server footer, the label depends on isOrderLocation: 1 picks
                        // the delivery-location text, and any other value picks the generic one.
                        footerData.value = response.footerData ?: FooterData(
                            ResourceHelper.getString(
                                if (response.location?.isOrderLocation == 1) R.string.select_delivery_location else R.string.ordersdk_select_location
                            )
                        )
                        loaded = true
                    }
                    // A response without a location goes to onFailure with the server message,
                    // which nulls the geodata, re-emits the unchanged row and shows the message;
                    // the assignments below still run afterwards.
                    if (!loaded) {
                        onFailure(Throwable(response.message))
                    }
                    confirmButtonData.setValue(response.uiData?.locationData?.confirmButton)
                    locationMapFooter.setValue(response.uiData?.locationData?.locationMapFooter)
                    locationResponse.value = response
                    pinLocationInfo.setValue(response.uiData?.locationData?.pinLocationInfoUI)

                    // The title pair is updated only when both parts are non-empty; otherwise the
                    // previous value stays.
                    if (!response.title.isNullOrEmpty() && !response.subtitle.isNullOrEmpty()) {
                        titleSubtitle.setValue(Pair(response.title!!, response.subtitle!!))
                    }
                }

                override fun onFailure(error: Throwable?) {
                    locationResponse.value = null
                    locationItemEvent.value = data
                    errorMessage.setValue(error?.message)
                }
            })
        }
    }

    override fun onStatusChanged(oldSavedAddressState: Int, newState: Int, error: Any?) {}

    /**
     * Only callbacks with sourceType 1801 are handled; fromNative false marks delete flow 2 as
     * failed.
     */
    override fun onDataLoaded(sourceType: Int, rType: Int, status: Int, extraData: Any?, stringId: String, source: String, fromNative: Boolean) {

        if (sourceType == 1801) {
            if (fromNative) {
                loadState.setValue(Pair(2, LoadState.LOADED))
                // rType is used as the id of the address to remove. Example: ids [3, 7, 9] with
                // rType 7 leave [3, 9].
                val filteredAddresses: List<UserAddress>? = userAddresses.value?.filter { it.id != rType }
                filteredAddresses?.let {
                    userAddresses.postValue(it)
                    // The cache is rewritten only for a non-empty list, so removing the last
                    // address leaves the preference holding the earlier JSON.
                    if (filteredAddresses.isNotEmpty()) {
                        SharedPrefsHelper.putString("CACHED_USER_ADDRESSES", ZomatoCrystalUtils.getGson().toJson(filteredAddresses))
                    }
                }
            } else {
                loadState.setValue(Pair(2, LoadState.FAILED))
            }
        }
    }

    /**
     * True only for the listed order, takeaway and quick-meal sources.
     */
    override fun getIsRefreshing(): Boolean {
        return when (starterConfig.source) {
            LocationSearchSource.ORDER_CART,
            LocationSearchSource.ORDER_HOME,
            LocationSearchSource.TAKEAWAY_HOME,
            LocationSearchSource.ORDER_SEARCH,
            LocationSearchSource.TAKEAWAY_SEARCH,
            LocationSearchSource.ORDER_MENU,
            LocationSearchSource.QUICK_MEALS_MENU,
            LocationSearchSource.QUICK_MEALS_CART -> true
            else -> false
        }
    }

    /**
     * Registers deletion of the address identified by mode with the API registry, tagged with the
     * source name or its non-null fallback, and marks flow 2 as loading; the result arrives later
     * through onDataLoaded.
     */
    override fun setSearchMode(mode: Int) {
        ApiListenerRegistry.deleteUserAddress(mode, ListUtils.toNonNullString(starterConfig.source?.source))
        loadState.setValue(Pair(2, LoadState.LOADING))
    }

    override fun clearSearch() {
        pendingCall?.cancel()
    }

    /**
     * Setting countriesResource to null resets observers to "no result" before a new search
     * starts.
     */
    override fun retryLoad() {
        pendingCall?.cancel()
        topSearchSnippets = null
        topSearchSnippetsV2 = null
        countriesResource.setValue(null)
    }

    /**
     * Marks the results as loading, then builds local suggestions from saved addresses whose title
     * or subtitle contains the text, ignoring case.
     */
    override fun setSearchText(searchText: String) {
        countriesResource.setValue(Resource.loading(null))
        // The matches are cut to the first three: five matching addresses give three suggestions,
        // and two give two.
        val localSuggestions = ArrayList<ZomatoLocation>().apply {
            userAddresses.value?.forEach { userAddress ->
                if ((userAddress.displaySubtitle?.contains(searchText, true) == true)
                    || (userAddress.displayTitle?.contains(searchText, true) == true)
                ) {
                    add(ZomatoLocationConverter.fromUserAddress(userAddress))
                }
            }
        }.let { list -> list.subList(0, if (list.size < 3) list.size else 3) }

        // Cancelling first means only the latest query's call is kept in pendingCall.
        pendingCall?.cancel()
        pendingCall = locationSearchResultsFetcher.searchLocations(
            searchText,
            starterConfig.filterByCityId,
            starterConfig.mapConfig?.zomatoLocation?.addressId,
            starterConfig.searchType,
            starterConfig.isAddressFlow,
            object : ResponseCallback<SearchResponse> {
                override fun onFailure(throwable: Throwable?) {
                    handleResult(null)
                }

                override fun onSuccess(response: SearchResponse) {
                    // Only a successful response updates the snippets and results; an unsuccessful
                    // one goes to handleResult.
                    if (response.success) {

                        topSearchSnippets = response.topSnippets
                        topSearchSnippetsV2 = response.topSnippetsV2

                        // When countries is null, countriesResource keeps the loading state set
                        // above, while searchResults is still emitted with a total of 0.
                        response.countries?.let {
                            val mutableCountryList = it

                            // When both lists are empty, showEmptyMessage selects a success with
                            // null data plus the footer text as a snackbar; otherwise a success
                            // with an empty list is posted.
                            if (localSuggestions.isEmpty() && mutableCountryList.isEmpty()) {
                                if (response.showEmptyMessage) {
                                    response.footerText?.let { msg ->
                                        errorMessage.value = msg
                                    }
                                    countriesResource.setValue(Resource.success(null))
                                } else {
                                    countriesResource.setValue(Resource.success(emptyList<CountryModel>()))
                                }
                            } else {
                                // Local matches are put in front of the first country's
                                // suggestions; if that country has none, a new CountryModel
                                // holding them is appended to the end of the list instead.
                                var suggestions = ListUtils.getSafely(0, mutableCountryList)?.locationSuggestions
                                if (suggestions == null || suggestions.isEmpty()) {
                                    mutableCountryList.add(CountryModel().apply {
                                        locationSuggestions = ArrayList(localSuggestions)
                                    })
                                } else {
                                    suggestions = ListUtils.getSafely(0, mutableCountryList)?.locationSuggestions
                                    suggestions?.addAll(0, localSuggestions)
                                }
                                countriesResource.setValue(Resource.success(mutableCountryList))
                            }
                        }

                        // Counted after the merge, because countries is the same list that was
                        // changed, so local matches are included. Example: 4 server suggestions
                        // plus 2 local ones give 6.
                        var totalResults = 0

                        response.countries?.forEach { country ->
                            totalResults += country.locationSuggestions?.size ?: 0
                        }
                        searchResults.setValue(SearchResult(true, searchText, totalResults, "", ""))
                    } else {
                        handleResult(response)
                    }
                }

                // Transport failures and unsuccessful responses both post an error resource; only
                // a response also emits a search result carrying its message and total count.
                private fun handleResult(response: SearchResponse?) {
                    countriesResource.setValue(Resource.error(null))
                    response?.also {
                        searchResults.setValue(
                            SearchResult(
                                false,
                                searchText,
                                0,
                                it.message,
                                it.totalCount?.toString()
                            )
                        )
                    }
                }
            }
        )
    }

    override fun getResultType(): ResultType? {
        return starterConfig.resultType
    }

    override fun defaultSearchHint(): String = starterConfig.searchHint ?: ResourceHelper.getString(R.string.location_search_hint_v3)

    override fun getQueryText(): String? = starterConfig.source?.source

    /**
     * Only a location with address id 0, location id 0 and an external result type can be
     * selected.
     */
    override fun canSelectLocation(location: ZomatoLocation): Boolean =
        location.addressId == 0 && location.locationId == 0 && starterConfig.resultType == ResultType.EXTERNAL

    override fun getAddressesLiveData(): MutableLiveData<List<UserAddress>?> = userAddresses

    override fun getLocationSelectEvent(): EventLiveData<LocationItemData> = locationItemShareEvent

    override fun getLocationItemEvent(): EventLiveData<LocationItemData> = locationItemEvent

    override fun getLoadStateLiveData(): LiveData<Pair<Int, LoadState>> = loadState

    override fun getFooterData(): LiveData<FooterData> = footerData

    override fun getHandler(): Handler = handler

    override fun getQueryTitle(): String {
        // Uses the configured title first, then the page header title, then a default string.
        return starterConfig.searchTitle ?: starterConfig.openLocationPageData?.headerData?.title?.text ?: ResourceHelper.getString(R.string.ordersdk_search_location_v3)
    }

    override fun getPinLocationLiveData(): LiveData<PinLocationInfo?> = pinLocationInfo

    override fun getGeodataLiveData(): LiveData<LocationFromLatLngResponse?> = locationResponse

    override fun getMapFooterLiveData(): LiveData<AddressLocationData?> = locationMapFooter

    override fun isAddressFlow(): Boolean = isAddressPrompt

    override fun getDismissEvent(): EventLiveData<Void> = clearEvent

    override fun getSnackbarEvent(): EventLiveData<String?> = errorMessage

    override fun getResId(): Int? = starterConfig.resId

    override fun getMessageLiveData(): LiveData<MessageData> = pinMessageData

    override fun getTitleSubtitleLiveData(): LiveData<Pair<String, String>> = titleSubtitle

    override fun getEmptyMessageLiveData(): LiveData<MessageData> = gpsMessageData

    override fun hasSavedLocation(): Boolean = starterConfig.fetchData

    override fun getStarterConfigValue(): LocationSearchActivityStarterConfig = starterConfig

    override fun isSearchEnabled(): Boolean = searchInitiated

    override fun isSearchActive(): Boolean = starterConfig.showAddAddress

    override fun isTopSearchVisible(): Boolean = starterConfig.changeLocationAppWide

    override fun isEmptyState(): Boolean = starterConfig.startKeyboardSearchOnLoad

    override fun isLocationPermissionGranted(): Boolean = starterConfig.showDetectCurrentLocation

    override fun getToastEvent(): EventLiveData<String> = shareMessage

    override fun getButtonData(): LiveData<ButtonData> = confirmButtonData

    override fun isDataLoading(): Boolean = starterConfig.searchType != SearchType.INVALID

    override fun getResultObserver(): MutableLiveData<Resource<List<CountryModel>>> = countriesResource

    override fun isDeleteAllowed(): Boolean = showGoogleLogo

    /**
     * With the new-user flow preference on, it emits an action to open the new-user location
     * screen, seeded from mapConfig's location, with 0 and 0.0 where the resId or coordinates are
     * missing; nothing is emitted if the source is null. Otherwise it opens the confirm-location
     * screen with the starter config.
     */
    override fun hideKeyboard() {
        if (SharedPrefsHelper.getBoolean("is_nu_add_address_flow_enabled", false)) {
            starterConfig.source?.let {
                val zomatoLocation = starterConfig.mapConfig?.zomatoLocation
                addressSelectionEvent.setValue(
                    LocationSearchViewModel.Action.OpenNewUserLocation(
                        NewUserLocationInitConfig(
                            it,
                            starterConfig.resId ?: 0,
                            zomatoLocation?.entityLatitude ?: 0.0,
                            zomatoLocation?.entityLongitude ?: 0.0,
                            NewUserLocationInitConfig.ChangeLocationConfig(
                                starterConfig.resId,
                                it,
                                zomatoLocation?.entityName
                            ),
                            zomatoLocation?.entityName,
                            zomatoLocation?.entityTitle,
                            zomatoLocation?.entitySubtitle,
                            zomatoLocation?.locationType
                        )
                    )
                )
            }
        } else {
            addressSelectionEvent.setValue(LocationSearchViewModel.Action.OpenConfirmLocation(ConfirmLocationFragment.InitModel(starterConfig, true)))
        }
    }

    override fun refreshLocations() {
        // isSearchEnabled reads this flag, and nothing in this class sets it back to false.
        searchInitiated = true
    }

    override fun getDialogEvent(): EventLiveData<LocationSearchViewModel.Action> = addressSelectionEvent


    override fun getSearchResults(): EventLiveData<SearchResult> {
        return searchResults
    }

    private var searchInitiated: Boolean = false

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
