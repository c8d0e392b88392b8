/*
 * Shows the user's saved delivery addresses as a list, sometimes with sharing-info rows, and lets
 * the user add an address, edit delivery instructions and delete entries. fetchAddresses shows a
 * progress view and enqueues a request, through a gateway endpoint or a location-aware one
 * depending on a preference. The callback hands the result to applyUserResponse, which stores the
 * user, rebuilds listItems through buildListItems and passes them to the adapter, or falls back to
 * showEmptyState. Coming back from the add, edit or instruction screens with RESULT_OK triggers a
 * new fetch. A successful delete reported to onDataLoaded trims the cached address list and the
 * adapter rows together.
 */
package com.library.zomato.ordering.order.address.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.os.Bundle
import android.view.ContextMenu
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.application.zomato.newRestaurant.obp.ObpClickListener
import com.google.android.play.core.assetpacks.h1
import com.library.zomato.ordering.api.AddressEndpointConfig
import com.library.zomato.ordering.api.ApiListenerRegistry
import com.library.zomato.ordering.api.ApiResultListener
import com.library.zomato.ordering.data.User
import com.library.zomato.ordering.data.UserAddress
import com.library.zomato.ordering.instructions.view.DeliveryInstructionActivity
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.newuser.models.NewUserLocationInitConfig
import com.library.zomato.ordering.location.newuser.ui.activities.NewUserLocationActivity
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.library.zomato.ordering.location.useraddress.UserAddressCallback
import com.library.zomato.ordering.location.useraddress.UserAddressRepository
import com.library.zomato.ordering.location.useraddress.UserAddressResponse
import com.library.zomato.ordering.menucart.rv.viewholders.OnClickDispatcher
import com.library.zomato.ordering.menucart.views.ResultObserver
import com.library.zomato.ordering.order.address.network.AddressSyncTask
import com.library.zomato.ordering.order.address.ui.items.FooterItem
import com.library.zomato.ordering.order.address.ui.items.HeaderItem
import com.library.zomato.ordering.order.address.ui.items.UserAddressInfoItem
import com.library.zomato.ordering.order.address.ui.items.UserAddressItem
import com.library.zomato.ordering.order.address.ui.items.UserAddressSeparatorItem
import com.library.zomato.ordering.utils.CartUtils
import com.library.zomato.ordering.utils.LocationAnalytics
import com.library.zomato.ordering.utils.SnippetTrackingHelper
import com.library.zomato.ordering.location.LocationFacade
import com.zomato.android.zcommons.nocontentview.NoContentView
import com.zomato.commons.helpers.CollectionUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.events.EventBus
import com.zomato.commons.network.NetworkCallback
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.gamification.trivia.lobby.AlertFactory
import com.zomato.ui.android.baseClasses.BaseAppActivity
import com.zomato.ui.android.helpers.LinearLayoutManager
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData
import com.zomato.ui.lib.data.interfaces.CardUIData
import com.zomato.ui.lib.organisms.snippets.crystal.data.DeliveryInstructionAction
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.snippets.SnippetResponseData

import java.text.DecimalFormat
import java.util.ArrayList

/**
 * Receives API results through ApiResultListener, and acts as the adapter listener for the
 * AddressTooltipController it creates in onCreate.
 */
class UserAddressesActivity : BaseAppActivity(), ApiResultListener,
    AddressTooltipController.UserAddressAdapterListener {

    /**
     * Display width in pixels, read once in onCreate; showEmptyState uses it to bound the
     * empty-state image before decoding.
     */
    var screenWidth = 0
    /**
     * Assigned only by buildListItems, so it must run before removeAddress or setData read this
     * list; otherwise the lateinit access throws.
     */
    lateinit var listItems: ArrayList<CustomRecyclerViewData>
    var recyclerView: RecyclerView? = null
    lateinit var addressAdapter: AddressTooltipController
    /**
     * Stays null until a response with a non-empty address list arrives; removeAddress mutates
     * this list in place.
     */
    var addresses: ArrayList<UserAddress>? = null
    var currentUser: User? = null
    var repository = UserAddressRepository(true)
    /** The same repository, as the share-address click reads it. */
    val addressRepository: UserAddressRepository
        get() = repository
    /**
     * True only between onResume and onPause.
     */
    var isActivityResumed = false
    /**
     * Item id for the delete entry of the context menu; the edit entry uses EDIT_MENU_ID, which is
     * 0.
     */
    var deleteMenuId = 1
    /**
     * onActivityResult compares these two request codes with the returned code to decide whether
     * to reload the list.
     */
    var addAddressRequestCode = 111
    var editAddressRequestCode = 112
    var addressEventListener = ResultObserver(this, 11)

    companion object {

        const val EDIT_MENU_ID = 0

        @JvmStatic
        fun applyUserResponse(
            activity: UserAddressesActivity,
            hasAddresses: Boolean,
            response: UserAddressResponse?
        ) {
            // A failed request arrives here with a null response, which clears the cached user.
            if (response != null) {
                activity.currentUser = response.body
            } else
                activity.currentUser = null
            // A response that arrives while paused is shown too, since onResume does not apply
            // it again; only a destroyed page leaves its views as they are.
            if (!activity.isDestroyed) {
                activity.findViewById<View>(R.id.progress_container).visibility = View.GONE
                // With addresses the list is rebuilt and shown; otherwise the list is still
                // rebuilt and showEmptyState picks which empty view to display.
                if (hasAddresses) {
                    activity.addresses = activity.currentUser!!.addresses
                    activity.buildListItems()
                    activity.addressAdapter.setData(activity.listItems)
                    activity.findViewById<View>(R.id.recycleView).visibility = View.VISIBLE
                    activity.findViewById<View>(R.id.orders_no_data_container).visibility =
                        View.GONE
                } else {
                    activity.buildListItems()
                    activity.showEmptyState()
                }
            }
        }
    }

    /**
     * Builds the rows in display order: header, footer, then for each address its UserAddressItem,
     * any info rows taken from its uiData, and a separator. For example, two addresses where only
     * the second carries one type-33 snippet that passes the limit check give Header, Footer,
     * Address, Address, Info, Separator.
     */
    fun buildListItems() {
        val list = ArrayList<CustomRecyclerViewData>()
        list.add(HeaderItem(ResourceHelper.getString(R.string.my_addresses_label)))
        list.add(FooterItem())
        if (!CollectionUtils.isEmpty(addresses)) {
            for (address in addresses!!) {
                val hasUiData = !CollectionUtils.isEmpty(address.uiData)
                // The second argument is true only when the address carries no uiData.
                val item = UserAddressItem(address, !hasUiData, true)
                list.add(item)
                if (hasUiData) {
                    val iterator = address.uiData.iterator()
                    while (iterator.hasNext()) {
                        val data = iterator.next()
                        val snippetData = data.snippetData
                        val snippetType = data.layoutData?.snippetType
                        // Only list-shaped snippets are examined; any other snippetData is passed
                        // over without adding a row.
                        if (snippetData is SnippetItemListResponse<*>) {
                            val response = snippetData
                            if (response != null && response.itemList != null) {
                                // Moves on to the next uiData entry when the snippet type is not
                                // the type-33 image-text layout, so no info rows come from it.
                                if (snippetType != "image_text_snippet_type_33") {
                                    continue
                                }
                                for (listItem in response.itemList) {
                                    if (listItem is ImageTextSnippetDataType33) {
                                        val type = listItem
                                        // Defaults of 3 dismissals and 5 impressions apply when
                                        // the snippet gives no limits of its own.
                                        var maxDismissCount = 3
                                        if (type.maxUserDismissCount != null) {
                                            maxDismissCount = type.maxUserDismissCount
                                        }
                                        var maxImpressionCount = 5
                                        if (type.maxImpressionCount != null) {
                                            maxImpressionCount = type.maxImpressionCount
                                        }
                                        val isSharingInfoEnabled = SharedPrefsHelper.getBoolean(
                                            "address_sharing_info_enabled",
                                            true
                                        )
                                        // The sharing info is hidden once disabled or after its dismiss or impression limit is reached
                                        var hideInfo = 0
                                        // The stored counters are only read here. With a dismiss
                                        // count of 2 against a limit of 3 and an impression count
                                        // of 5 against a limit of 5, the impression check matches
                                        // and the row is hidden.
                                        if (!isSharingInfoEnabled || SharedPrefsHelper.getInt(
                                                "address_sharing_info_user_dismiss_count",
                                                0
                                            ) >= maxDismissCount || SharedPrefsHelper.getInt(
                                                "address_sharing_info_impression_count",
                                                0
                                            ) >= maxImpressionCount
                                        ) {
                                            hideInfo = 1
                                        }
                                        if (hideInfo == 0) {
                                            // These assignments change the snippet object itself;
                                            // elevation and card data are filled only when the
                                            // server left them null.
                                            type.tooltipPositionX = ResourceHelper.getDimensionPixelOffset(R.dimen.size_96)
                                            if (type.elevation == null) {
                                                type.elevation = getResources().getDimension(R.dimen.dimen_0)
                                            }
                                            if (type.cardUIData == null) {
                                                type.cardUIData =
                                                    CardUIData(
                                                        getResources().getDimension(R.dimen.sushi_spacing_page_side),
                                                        0.0f,
                                                        null
                                                    )
                                            }
                                            list.add(UserAddressInfoItem(type))
                                            // Marks the address row as followed by at least one
                                            // info row.
                                            item.hasInfoItem = true
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Added once per address that has uiData, even when every snippet in it was
                    // skipped or hidden.
                    list.add(UserAddressSeparatorItem())
                }
            }
        }
        listItems = list
    }

    /**
     * Chooses between three states: offline, where the no-content view is set to type 0; a user
     * who is known to have zero addresses, where the illustrated empty view is used; and any other
     * case, including a failed fetch with no user, where type 1 is used.
     */
    fun showEmptyState() {
        val view = findViewById<NoContentView>(R.id.orders_no_data_view)
        if (!NetworkUtils.isNetworkAvailable(applicationContext)) {
            findViewById<View>(R.id.orders_no_data_container).visibility = View.VISIBLE
            view.setNoContentViewType(0)
            findViewById<View>(R.id.empty_results_container).visibility = View.GONE
        } else {
            val user = currentUser
            var sampleSize = 1
            // Needs a non-null user whose address list is non-null and empty; a null user or a
            // null list goes to the else branch.
            if (user != null && user.addresses != null && currentUser!!.addresses.size == 0) {
                findViewById<View>(R.id.recycleView).visibility = View.GONE
                findViewById<View>(R.id.progress_container).visibility = View.GONE
                findViewById<View>(R.id.orders_no_data_container).visibility = View.GONE
                findViewById<View>(R.id.empty_results_container).visibility = View.VISIBLE
                findViewById<View>(R.id.empty_image).visibility = View.VISIBLE
                val emptyImage = findViewById<ImageView>(R.id.empty_image)
                try {
                    val options = BitmapFactory.Options()
                    // With inJustDecodeBounds set, decodeResource fills only outWidth and
                    // outHeight and does not allocate a bitmap.
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeResource(
                        resources,
                        R.drawable.zomato_not_here_yet,
                        options
                    )
                    // Bounds are derived from the screen width: with screenWidth 1080, scaledWidth
                    // is 4320, maxWidth 864 and maxHeight 432.
                    val scaledWidth = screenWidth * 4
                    val maxWidth = scaledWidth / 5
                    val maxHeight = scaledWidth / 10
                    val decimalFormat: DecimalFormat = CartUtils.decimalFormat
                    val outHeight = options.outHeight
                    val outWidth = options.outWidth
                    // Double the sample size while the halved image still exceeds both bounds
                    if (outHeight > maxHeight || outWidth > maxWidth) {
                        val halfHeight = outHeight / 2
                        val halfWidth = outWidth / 2
                        // Worked example with those bounds and a 2000 wide by 1000 high image:
                        // half sizes are 1000 and 500, and 500 > 432 and 1000 > 864 doubles
                        // sampleSize to 2; then 250 > 432 fails, so the image is decoded at half
                        // size.
                        while (halfHeight / sampleSize > maxHeight && halfWidth / sampleSize > maxWidth) {
                            sampleSize *= 2
                        }
                    }
                    options.inSampleSize = sampleSize
                    options.inJustDecodeBounds = false
                    // RGB_565 uses two bytes per pixel instead of four, which halves the bitmap's
                    // memory.
                    options.inPreferredConfig = Bitmap.Config.RGB_565
                    emptyImage.setImageBitmap(
                        BitmapFactory.decodeResource(
                            resources,
                            R.drawable.zomato_no_address,
                            options
                        )
                    )
                } catch (error: OutOfMemoryError) {
                    h1.a0(error)
                    findViewById<View>(R.id.empty_image).visibility = View.GONE
                }

                findViewById<TextView>(R.id.empty_image_text)
                    .setText(ResourceHelper.getString(R.string.no_addresses_message))
            } else {
                findViewById<View>(R.id.orders_no_data_container).visibility = View.VISIBLE
                findViewById<View>(R.id.empty_results_container).visibility = View.GONE
                view.setNoContentViewType(1)
            }
        }
        // Every branch ends with the list hidden.
        findViewById<View>(R.id.recycleView).visibility = View.GONE
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // 401 is the request code used for delivery instructions.
        // Addresses therefore reload after a successful add, edit or instruction change.
        if (resultCode == Activity.RESULT_OK && (requestCode == addAddressRequestCode || requestCode == editAddressRequestCode || requestCode == 401)) {
            // Reloads the whole list from the server instead of patching it with the returned
            // intent.
            fetchAddresses()
        }
        super.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.ordering_user_addresses_activity)
        SharedPrefsHelper.getInt("uid", 0)
        // Measured before fetchAddresses so that showEmptyState has a width when a response comes
        // back.
        screenWidth = windowManager.getDefaultDisplay().getWidth()
        setUpToolbar("", true, 0, null)
        // applyUserResponse reads addressAdapter, which is assigned only further down, so the
        // enqueued callback must not complete before onCreate returns.
        fetchAddresses()
        findViewById<ZTextView>(R.id.ntv_page_header).setText(ResourceHelper.getString(R.string.my_addresses))
        findViewById<NoContentView>(R.id.orders_no_data_view).setOnRefreshClickListener(
            ObpClickListener(
                this,
                10
            )
        )
        findViewById<View>(R.id.add_address_button1).setOnClickListener(
            OnClickDispatcher(
                this,
                20
            )
        )
        recyclerView = findViewById(R.id.recycleView)
        addressAdapter = AddressTooltipController(this)
        recyclerView!!.layoutManager = LinearLayoutManager(applicationContext)
        recyclerView!!.adapter = addressAdapter
        // Long-pressing the list opens the context menu built in onCreateContextMenu.
        registerForContextMenu(recyclerView)
        // This observer and the API listener are registered here and removed again in onDestroy.
        EventBus.instance.addObserver(SnippetTrackingHelper.addressUpdateEvent, addressEventListener)
        ApiListenerRegistry.addListener(this)
    }

    override fun onCreateContextMenu(
        menu: ContextMenu,
        view: View,
        info: ContextMenu.ContextMenuInfo?
    ) {
        // Entries are added only for the address list; the menu gets an edit entry with id 0 and a
        // delete entry with id deleteMenuId.
        if (view.getId() == R.id.recycleView) {
            menu.add(0, 0, 0, ResourceHelper.getString(R.string.edit_text))
            menu.add(0, deleteMenuId, 1, ResourceHelper.getString(R.string.delete_text))
        }
    }

    override fun onDestroy() {
        EventBus.instance.removeObserver(
            SnippetTrackingHelper.addressUpdateEvent,
            addressEventListener
        )
        ApiListenerRegistry.removeListener(this)
        // recyclerView stays null if onCreate stopped before assigning it, so it is checked before
        // unregistering.
        val recycler = recyclerView
        if (recycler != null) {
            unregisterForContextMenu(recycler)
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        isActivityResumed = false
    }

    override fun onResume() {
        super.onResume()
        isActivityResumed = true
    }

    /**
     * Switches the screen to its loading state, chooses an endpoint, and enqueues the request; the
     * result comes back through applyUserResponse on both success and failure.
     */
    fun fetchAddresses() {
        findViewById<View>(R.id.recycleView).visibility = View.GONE
        val view = findViewById<View>(R.id.progress_container)
        var useGateway = false
        view.visibility = View.VISIBLE
        findViewById<View>(R.id.orders_no_data_container).visibility = View.GONE
        findViewById<View>(R.id.empty_results_container).visibility = View.GONE
        // Both source and config are fixed values here, so the when below always takes the
        // DONT_FORCE branch and the stored preference decides the endpoint.
        val source: LocationSearchSource? = LocationSearchSource.ADDRESS_BOOK
        val config = AddressEndpointConfig.DONT_FORCE
        val callback = object : NetworkCallback<Any> {
            override fun onFailure(throwable: Throwable?) {
                applyUserResponse(this@UserAddressesActivity, false, null)
            }

            // hasAddresses is true only for a response with a body whose address list is
            // non-empty.
            override fun onSuccess(result: Any?) {
                val response = result as UserAddressResponse?
                applyUserResponse(
                    this@UserAddressesActivity,
                    response != null && response.body != null && !CollectionUtils.isEmpty(response.body.addresses),
                    response
                )
            }
        }
        val locationReady = LocationFacade.helpers.isLocationReady()
        when (config) {
            AddressEndpointConfig.FORCE_GATEWAY -> useGateway = true
            AddressEndpointConfig.FORCE_OLD -> {}
            AddressEndpointConfig.DONT_FORCE -> useGateway = SharedPrefsHelper.getBoolean(
                "is_get_address_through_gateway",
                false
            )
        }
        val call = if (useGateway) {
            repository.api.getAddressesViaGateway(NetworkUtils.getDefaultParams())
        } else {
            val api = repository.api
            val flag = if (repository.enabled) 1 else 0
            // When location is not ready, latitude, longitude and accuracy are all sent as null
            // rather than as zero.
            val latitude: Double? = if (locationReady) LocationFacade.helpers.getInstance().locationStore.latitude else null
            val longitude: Double? = if (locationReady) LocationFacade.helpers.getInstance().locationStore.longitude else null
            val accuracy: Int? = if (locationReady) LocationFacade.helpers.getInstance().getAccuracy().toInt() else null
            // The address-book source is sent in lower case, and its raw value is also passed to
            // buildSourceParam.
            val lowerCaseSource: String? = source?.source?.lowercase()
            api.getAddresses(
                null,
                null,
                flag,
                latitude,
                longitude,
                accuracy,
                lowerCaseSource,
                null,
                NetworkUtils.getDefaultParams(),
                AlertFactory.buildSourceParam(source?.source)
            )
        }
        // UserAddressCallback wraps the local callback; both of its outcomes end in
        // applyUserResponse.
        call.enqueue(
            UserAddressCallback(
                callback
            )
        )
    }

    /** The "add address" row was tapped. */
    fun onAddAddressClicked() = openAddAddressFlow()

    /**
     * Opens either the new-user location screen or the location search screen, depending on a
     * preference, and starts both for a result under addAddressRequestCode.
     */
    fun openAddAddressFlow() {
        val entityName: String?
        if (LocationFacade.helpers.getAddressId() == 0) {
            val location: ZomatoLocation? = LocationFacade.helpers.getInstance().getZomatoLocation()
            entityName = location?.entityName ?: ""
        } else {
            entityName = null
        }
        if (SharedPrefsHelper.getBoolean("is_nu_add_address_flow_enabled", false)) {
            val location: ZomatoLocation? = LocationFacade.helpers.getLocation()
            var defaultLongitude = 0.0
            val locationType: String?
            val longitude: Double
            val entityTitle: String?
            val entitySubtitle: String?
            val latitude: Double
            // Without a stored location the new-user screen receives coordinates 0.0, 0.0 and null
            // title, subtitle and type.
            if (location != null) {
                latitude = location?.lat ?: 0.0
                longitude = location?.lon ?: defaultLongitude
                entityTitle = location?.entityTitle
                entitySubtitle = location?.entitySubtitle
                locationType = location?.locationType
            } else {
                entityTitle = null
                entitySubtitle = null
                locationType = null
                latitude = 0.0
                longitude = 0.0
            }
            val source = LocationSearchSource.ADDRESS_BOOK
            val config = NewUserLocationInitConfig(
                source,
                0,
                latitude,
                longitude,
                NewUserLocationInitConfig.ChangeLocationConfig(0, source, entityName),
                entityName,
                entityTitle,
                entitySubtitle,
                locationType
            )
            // The tap is logged before the screen is started.
            LocationAnalytics.sendNewUserAddAddressTapped(source.source)
            startActivityForResult(
                NewUserLocationActivity.NewUserLocationIntentFactory.newIntent(
                    this,
                    config
                ), addAddressRequestCode
            )
        } else {
            LocationFacade.helpers.getInstance().startSearchForResult(
                this,
                LocationSearchActivityStarterConfig(
                    0,
                    LocationSearchSource.ADDRESS_BOOK,
                    entityName,
                    false
                ), addAddressRequestCode
            )
        }
    }

    /**
     * The address id, source value and postback parameters are passed as extras; request code 401
     * makes a RESULT_OK reply reload the list.
     */
    fun openDeliveryInstructions(action: DeliveryInstructionAction) {
        val bundle = Bundle()
        bundle.putString("address_id", action.addressId)
        bundle.putString("source", action.source?.value)
        bundle.putString("delivery_postback_params", action.deliveryInstructionPostBackParams)
        val intent = Intent(this, DeliveryInstructionActivity::class.java)
        intent.putExtras(bundle)
        startActivityForResult(intent, 401)
    }

    /**
     * Removes every cached address with this id, writes the list back to the user, starts a sync
     * when online, and then drops the matching rows from the adapter. It expects addresses to be
     * non-null.
     */
    fun removeAddress(addressId: Int) {
        val iterator = addresses!!.iterator()
        while (iterator.hasNext()) {
            val userAddress = iterator.next()
            if (userAddress != null && userAddress.id == addressId) {
                iterator.remove()
            }
        }
        val user = currentUser
        if (user != null) {
            user.addresses = addresses
        }
        val isConnected = NetworkUtils.isNetworkAvailable(applicationContext)
        var position = 0
        if (isConnected) {
            // The sync runs on the shared thread pool and is not awaited; the list is updated at
            // once.
            AddressSyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        }
        val itemCount = addressAdapter.getDataCount()
        // Worked example: rows Header, Footer, Address 5, Info, Separator, Address 7. Removing id
        // 5 matches at position 2, removes that row, then the inner loop removes Info and
        // Separator, leaving Header, Footer, Address 7.
        while (position < itemCount) {
            if (addressAdapter.data[position] is UserAddressItem && (addressAdapter.data[position] as UserAddressItem).address.id == addressId) {
                // Removing at the same index keeps listItems aligned with the adapter data. Only
                // the first matching address item is removed, with the info rows and separator
                // that follow it.
                listItems.removeAt(position)
                addressAdapter.removeItemAt(position)
                // getDataCount is checked again on every pass because each removal shortens the
                // data.
                while (position < addressAdapter.getDataCount() && (addressAdapter.data[position] is UserAddressInfoItem || addressAdapter.data[position] is UserAddressSeparatorItem)) {
                    listItems.removeAt(position)
                    addressAdapter.removeItemAt(position)
                }
                break

            }
            position++
        }
        // When the last address is gone, the empty state replaces the list.
        if (CollectionUtils.isEmpty(addresses)) {
            showEmptyState()
        }
    }

    /**
     * Result from the API listener registry. Only a successful result with code 1801 removes an
     * address, using id as the address id.
     */
    override fun onDataLoaded(
        code: Int,
        id: Int,
        type: Int,
        data: Any?,
        title: String?,
        message: String?,
        isSuccess: Boolean
    ) {
        // Results that arrive after the activity is finishing or destroyed are ignored, because
        // the view lookups below would be unsafe then.
        if (!isFinishing && !isDestroyed) {
            try {
                findViewById<View>(R.id.progress_container).visibility = View.GONE
                if (isSuccess && code == 1801) {
                    removeAddress(id)
                }
            } catch (e: Exception) {
                h1.a0(e)
            }
        }
    }

    /**
     * Status updates are ignored; only onDataLoaded reacts to the registry.
     */
    override fun onStatusChanged(status: Int, id: Int, data: Any?) {}
}
