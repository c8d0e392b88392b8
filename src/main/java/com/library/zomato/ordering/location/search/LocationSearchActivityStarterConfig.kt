package com.library.zomato.ordering.location.search

import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.model.ZomatoLocationHelper
import com.library.zomato.ordering.data.UserAddress
import com.library.zomato.ordering.location.model.OpenLocationPageData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable
import java.util.UUID

/**
 * How the location search screen opens and what it shows: the search mode, the map's start point,
 * the restaurant it is opened for, its texts, which sections (saved addresses, current location,
 * add address) appear, and where the result goes. [locationSearchSource] tells the server and
 * analytics which screen opened it.
 */
class LocationSearchActivityStarterConfig(
    val repositoryType: SearchType = SearchType.DEFAULT,
    val shouldFinishActivity: Boolean = true,
    val shouldEnableCurrentLocation: Boolean = true,
    val showUserAddresses: Boolean = true,
    val showAddAddress: Boolean = true,
    val mapConfig: MapConfig? = null,
    val resId: Int? = null,
    val mapHintText: String? = null,
    val serviceType: String? = null,
    val locationSearchSource: LocationSearchSource? = null,
    val toolbarTitle: String? = null,
    val showOnlyOrderingAddresses: Boolean = false,
    val isComingFromTrialPage: Boolean = false,
    val isComingFromMatjarPage: Boolean = false,
    val isAddressFlow: Boolean = false,
    val resultType: ResultType? = null,
    val shouldShowGoogleLogo: Boolean = true,
    val locationContext: String? = null,
    val filterByCityId: Int? = null,
    val isComingFromPickupFlow: Boolean = false,
    val shouldHideSavedAddresses: Boolean = false,
    val currentCityEntityName: String? = null,
    val locationContextCheckpoint: String? = null,
    val isGoldTagClicked: Boolean = false,
    val isLocationFullScreen: Boolean = false,
    val startKeyboardSearchOnLoad: Boolean = false,
    val changeLocationAppWide: Boolean = false,
    val fetchData: Boolean = true,
    var forceEntityName: String? = null,
    /** The location page action that opened the search, with any sections it already carries. */
    val openLocationPageData: OpenLocationPageData? = null,
    /** The search is part of the new-user location flow (its session is not tracked). */
    val isNewUserFlow: Boolean = false,
    /** Dismissing the add-address form asks the user first. */
    val confirmUserDismissOnAddAddress: Boolean = false,
    /** Sent back with the location picked (the page that asked for it reads them). */
    val postbackParams: String? = null,
    /** Run once an address is saved from the search. */
    val addressUpdateSuccessAction: ActionItemData? = null,
    /** Whether the screen shows its header, and whether the page reloads on a pick. */
    val showHeader: Boolean = true,
    val reloadOnSelection: Boolean = false,
    /** Which sections the screen lists besides the saved addresses. */
    val showRecentLocations: Boolean = true,
    val showNearbyLocations: Boolean = true,
    /** The search only picks one of the saved addresses (no location change app-wide). */
    val isChooseAddressFlow: Boolean = false,
    /** The current location is detected as the screen opens. */
    val shouldAutoDetectLocation: Boolean = false
) : Serializable {

    /** The kind of location flow (map or mapless) the save-address form belongs to; set by the search screen. */
    var locationFlowType: String? = null

    /** Opens the search for [resId] from [source]; with [forceEntityName] the entity name shown is fixed. */
    constructor(
        resId: Int?,
        source: LocationSearchSource?,
        forceEntityName: String? = null,
        isAddressFlow: Boolean = false
    ) : this(
        resId = resId,
        locationSearchSource = source,
        forceEntityName = forceEntityName,
        isAddressFlow = isAddressFlow,
        mapConfig = MapConfig()
    )

    /**
     * Opens the map at the saved address [userAddress] for [resId] from [source]; with
     * [doPinCorrection] the address's pin is being corrected (the address flow).
     */
    constructor(
        userAddress: UserAddress,
        resId: Int?,
        source: LocationSearchSource?,
        doPinCorrection: Boolean? = false
    ) : this(
        resId = resId,
        locationSearchSource = source,
        isAddressFlow = doPinCorrection == true,
        mapConfig = MapConfig(ZomatoLocationHelper.fromUserAddress(userAddress), false, userAddress)
    )

    /**
     * Opens the map at [zomatoLocation] from [source], in [locationContext] (the screen asking);
     * [postbackParams] go back with the location picked.
     */
    constructor(
        zomatoLocation: ZomatoLocation,
        locationContext: String?,
        source: LocationSearchSource?,
        postbackParams: String? = null
    ) : this(
        locationSearchSource = source,
        locationContext = locationContext,
        postbackParams = postbackParams,
        mapConfig = MapConfig(zomatoLocation)
    )

    /** Opens the normal search from [source]. */
    constructor(repositoryType: SearchType, source: LocationSearchSource?, isGoldTagClicked: Boolean) : this(
        repositoryType = repositoryType,
        locationSearchSource = source,
        isGoldTagClicked = isGoldTagClicked,
        shouldFinishActivity = true
    )

    /** Identifies one opening of the search in analytics. */
    val sessionId: String = UUID.randomUUID().toString()

    val searchType: SearchType
        get() = repositoryType

    val source: LocationSearchSource?
        get() = locationSearchSource

    val searchHint: String?
        get() = mapHintText

    val searchTitle: String?
        get() = toolbarTitle

    val showDetectCurrentLocation: Boolean
        get() = shouldEnableCurrentLocation
}
