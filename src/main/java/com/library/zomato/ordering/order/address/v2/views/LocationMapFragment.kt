package com.library.zomato.ordering.order.address.v2.views

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.camera.camera2.internal.d
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.firebase.firestore.remote.b
import com.google.firebase.messaging.ActionRunnable
import com.library.zomato.ordering.dine.suborderCart.view.ViewActionRunnable
import com.library.zomato.ordering.location.LocationFacade
import com.library.zomato.ordering.location.fragment.BaseLocationFragment
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.newuser.ui.fragments.MapReadyHandler
import com.library.zomato.ordering.location.search.ui.LocationSearchListener
import com.library.zomato.ordering.newpromos.view.viewrender.ClickDispatchListener
import com.library.zomato.ordering.order.address.v2.models.MessageData
import com.library.zomato.ordering.order.address.v2.viewmodels.LocationMapViewModel
import com.zomato.commons.ZLatLng
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.gamification.trivia.lobby.LocationConfigBundleHelper
import com.zomato.ui.atomiclib.atom.ZTextView
import java.lang.ref.WeakReference

/**
 * The map of the add-address flow. The pin stays at the centre of the map; when the user drags the
 * map and it settles, the new centre is reported ([LocationMapViewModel.centerLiveData]) and the
 * address of the centre is shown over the pin. The confirm-location sheet moves the map through
 * [LocationSearchListener]; the search screen's state (search results, suggestions, camera moves)
 * comes through [Communicator].
 */
class LocationMapFragment : BaseLocationFragment(), LocationSearchListener {

    /** The screen holding the map (the location search screen). */
    interface LocationMapCommunicator {
        /** The address text of the picked location, shown over the pin. */
        fun getAddressTextLiveData(): MutableLiveData<String>

        /** Whether the map has already been revealed once. */
        fun hasMapBeenShown(): Boolean

        fun setMapTransitionDone()

        /** Fires when the map sheet is revealed. */
        fun getMapRevealEvent(): SingleLiveEvent<*>
    }

    /** The search state the map follows. */
    interface MapSearchData {
        /** Animates the map to a point. */
        val mapCameraData: LiveData<ZLatLng>?

        /** Moves the map to a point without animation. */
        val mapCameraMoveData: LiveData<ZLatLng>?

        /** The location picked from the search results. */
        val searchResultData: LiveData<ZomatoLocation>?

        /** The device location, as it updates. */
        val locationUpdateData: LiveData<ZLatLng>?

        /** True while the search is open over the map. */
        val searchStateData: LiveData<Boolean>?

        /** Suggested places, shown as markers on the map. */
        val searchSuggestionsData: LiveData<List<PromptItem>>?
    }

    /** Told when the user starts moving the map. */
    interface SearchCommunicator {
        fun setMapMoved(moved: Boolean)
    }

    interface Communicator {
        fun getSearchCommunicator(): SearchCommunicator?

        fun getLocationSearchViewModel(): MapSearchData?
    }

    /** Told while the map is moving. */
    interface SearchViewModel {
        fun setMapMoving(moving: Boolean)
    }

    interface Interaction {
        fun getSearchViewModel(): SearchViewModel?
    }

    /** Told while the user drags the map. */
    interface SearchViewCallback {
        fun setMapDragging(dragging: Boolean)
    }

    interface Callback {
        fun getSearchViewCallback(): SearchViewCallback?
    }

    /** The screen that started the map to pick a location; it receives the picked location. */
    interface LocationSearchHost {
        val locationSearchListener: LocationSearchListener?
    }

    /** A place of a suggestion marker. */
    class MarkerData(val latLng: ZLatLng, val title: String?)

    /** A suggested place shown on the map. */
    class PromptItem(val markerData: MarkerData)

    /** A suggestion on the map: its map marker and the chip under the map that selects it. */
    class MarkerItem(val markerView: View, val marker: Marker, val promptItem: PromptItem)

    /** The views of the map screen. */
    class Binding(context: Context) {
        val root: FrameLayout = FrameLayout(context)

        /** Holds the map; shown once the map has settled the first time. */
        val content: FrameLayout = FrameLayout(context).apply { id = View.generateViewId(); visibility = View.INVISIBLE }

        /** The pin at the map's centre. */
        val pinMapPin: ImageView = ImageView(context).apply { setImageResource(R.drawable.qd_other_location_pin) }

        /** The title over the pin and its pointer. */
        val poiLayoutV2: LinearLayout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; gravity = Gravity.CENTER_HORIZONTAL }
        val poiTitleContainer: LinearLayout = LinearLayout(context).apply { gravity = Gravity.CENTER; setBackgroundColor(Color.WHITE) }
        val poiTitlePinV2: View = View(context).apply { setBackgroundColor(Color.WHITE) }

        /** The message shown over the pin. */
        val pinMessageLayout: LinearLayout = LinearLayout(context).apply { gravity = Gravity.CENTER; visibility = View.GONE; setBackgroundColor(Color.WHITE) }
        val pinMessageText: ZTextView = ZTextView(context)

        /** Moves the map to the device location. */
        val myLocationV2: ImageView = ImageView(context).apply { setImageResource(android.R.drawable.ic_menu_mylocation) }

        /** The chips of the suggested places. */
        val promptContainer: LinearLayout = LinearLayout(context)

        init {
            val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
            root.addView(content, FrameLayout.LayoutParams(-1, -1))
            poiLayoutV2.addView(poiTitleContainer, LinearLayout.LayoutParams(wrap, wrap))
            poiLayoutV2.addView(poiTitlePinV2, LinearLayout.LayoutParams(2, 24))
            pinMessageLayout.addView(pinMessageText, LinearLayout.LayoutParams(wrap, wrap))
            val centre = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; gravity = Gravity.CENTER_HORIZONTAL }
            centre.addView(pinMessageLayout, LinearLayout.LayoutParams(wrap, wrap))
            centre.addView(poiLayoutV2, LinearLayout.LayoutParams(wrap, wrap))
            centre.addView(pinMapPin, LinearLayout.LayoutParams(wrap, wrap))
            root.addView(centre, FrameLayout.LayoutParams(wrap, wrap, Gravity.CENTER))
            root.addView(myLocationV2, FrameLayout.LayoutParams(wrap, wrap, Gravity.BOTTOM or Gravity.END))
            val strip = HorizontalScrollView(context).apply { addView(promptContainer) }
            root.addView(strip, FrameLayout.LayoutParams(-1, wrap, Gravity.TOP))
        }
    }

    lateinit var binding: Binding
    lateinit var map: GoogleMap

    val viewmodel: LocationMapViewModel by lazy {
        // Scoped to the activity, so the confirm-location sheet beside the map reads the same centre.
        ViewModelProvider(requireActivity()).get(LocationMapViewModel::class.java)
    }

    var communicatorRef: WeakReference<Communicator>? = null
    var callbackReference: WeakReference<Callback>? = null

    /** The screen holding the map, whatever it implements. */
    var hostReference: WeakReference<Any>? = null

    /** [hostReference], under the name the camera idle callback reads it by. */
    val interactionRef: WeakReference<Any>?
        get() = hostReference

    var mapCommunicatorRef: WeakReference<LocationMapCommunicator>? = null

    val handler = Handler(Looper.getMainLooper())

    var isMapReady = false

    /** True while the camera moves because the code moved it, not the user. */
    var isProgrammaticCameraMove = false

    /** [isProgrammaticCameraMove], under the name the move callback reads it by. */
    val suppressMoveCallbacks: Boolean
        get() = isProgrammaticCameraMove

    var isCameraMoveStarted = false

    /** Keeps the title over the pin while the map moves. */
    var isPinTitleHidden = false

    /** [isPinTitleHidden], under the name the move callback reads it by. */
    val keepPoiTitle: Boolean
        get() = isPinTitleHidden

    var isFirstIdle = true
    var isAddressPrefilled = false
    var showPoiTitle = true
    var shouldAnimatePin = true
    var pinAnimated = false
    var hideMyLocationOnMove = false
    @set:JvmName("setIsLocationEnabledProperty") var isLocationEnabled = true

    /** The title last shown over the pin. */
    var poiTitleData: String? = null

    /** The location the map shows. */
    var selectedLocation: ZomatoLocation? = null

    var snappingConfig: ZomatoLocation.SnappingConfig? = null

    val markers = ArrayList<MarkerItem>()

    override val isSnippetEnabled: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val host: Any = parentFragment ?: context
        hostReference = WeakReference(host)
        communicatorRef = (host as? Communicator)?.let { WeakReference(it) }
        callbackReference = (host as? Callback)?.let { WeakReference(it) }
        mapCommunicatorRef = (host as? LocationMapCommunicator)?.let { WeakReference(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Binding(inflater.context)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val config = LocationConfigBundleHelper.getStarterConfig(arguments)
        selectedLocation = config.mapConfig?.zomatoLocation
        isAddressPrefilled = selectedLocation != null
        val mapFragment = SupportMapFragment.newInstance()
        childFragmentManager.beginTransaction().replace(binding.content.id, mapFragment).commitNowAllowingStateLoss()
        mapFragment.getMapAsync(MapReadyHandler(this, 1))
        mapCommunicatorRef?.get()?.let { communicator ->
            communicator.getAddressTextLiveData().observe(viewLifecycleOwner) { viewmodel.poiTitleLiveData.value = it }
            communicator.getMapRevealEvent().observe(viewLifecycleOwner) {
                if (!communicator.hasMapBeenShown()) {
                    communicator.setMapTransitionDone()
                    refreshMap(false)
                }
            }
        }
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        isMapReady = false
        markers.clear()
        super.onDestroyView()
    }

    /** Sets up the map once it is ready: no built-in buttons, flat gestures, starts at the location. */
    fun setupMapUi() {
        map.uiSettings.isMyLocationButtonEnabled = false
        map.uiSettings.isCompassEnabled = false
        map.uiSettings.isMapToolbarEnabled = false
        map.uiSettings.isRotateGesturesEnabled = false
        map.uiSettings.isTiltGesturesEnabled = false
        map.uiSettings.setAllGesturesEnabled(isLocationEnabled)
        map.setOnCameraIdleListener(d(this, 0))
        map.setOnMarkerClickListener { marker ->
            markers.find { it.marker == marker }?.markerView?.performClick()
            true
        }
        isMapReady = true
        refreshMap(false)
    }

    /**
     * The map has settled. The first time ([afterMove] false) its centre is reported at once; later
     * the centre is reported by the runnable posted after the settle, so quick drags report once.
     */
    fun handleCameraIdle(afterMove: Boolean) {
        isCameraMoveStarted = false
        isProgrammaticCameraMove = false
        if (!afterMove) onMapCenterChanged(ZLatLng(map.cameraPosition.target))
    }

    /** The map's centre moved to [latLng]: the location follows it and the centre is reported. */
    fun onMapCenterChanged(latLng: ZLatLng) {
        selectedLocation?.let {
            it.userDefinedLatitude = latLng.latitude
            it.userDefinedLongitude = latLng.longitude
        }
        viewmodel.onCenterChanged(latLng)
    }

    /** Animates the map to [latLng]. */
    fun updateLocation(latLng: ZLatLng) {
        if (!isMapReady) return
        isProgrammaticCameraMove = true
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng.toLatLng(), maxOf(map.cameraPosition.zoom, DEFAULT_ZOOM)))
    }

    /** Moves the map to [latLng] at once. */
    fun moveCamera(latLng: ZLatLng) {
        if (!isMapReady) return
        isProgrammaticCameraMove = true
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng.toLatLng(), maxOf(map.cameraPosition.zoom, DEFAULT_ZOOM)))
    }

    /** Brings the map back to the shown location (or the device location), animated or not. */
    fun refreshMap(animate: Boolean) {
        val latLng = selectedLocation?.let { getLatLng(it) } ?: getDeviceLatLng() ?: return
        if (animate) updateLocation(latLng) else moveCamera(latLng)
    }

    /** Moves the map to the device location, if one is known. */
    fun onMyLocationClicked() {
        getDeviceLatLng()?.let { updateLocation(it) }
    }

    /** Shows [title] over the pin; null or empty clears it. */
    fun updatePoiTitle(title: String?) {
        poiTitleData = title
        binding.poiTitleContainer.removeAllViews()
        if (title.isNullOrEmpty()) {
            binding.poiLayoutV2.visibility = View.GONE
            return
        }
        val text = ZTextView(binding.poiTitleContainer.context)
        text.text = title
        binding.poiTitleContainer.addView(text)
        binding.poiLayoutV2.visibility = View.VISIBLE
    }

    /** Title text from the address state: kept, then shown with a fade once the pin is laid out. */
    fun onPoiTitleChanged(title: String?) {
        poiTitleData = title
        if (title.isNullOrEmpty()) {
            updatePoiTitle(null)
        } else {
            handler.post(ActionRunnable(this, 16))
        }
    }

    /** Shows or hides the map parts that the search covers. */
    fun setSearchActive(active: Boolean) {
        val visibility = if (active) View.GONE else View.VISIBLE
        binding.myLocationV2.visibility = visibility
        binding.poiLayoutV2.visibility = if (active || poiTitleData.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** Replaces the suggestion markers with [items]. */
    fun showSuggestions(items: List<PromptItem>?) {
        markers.forEach { it.marker.remove() }
        markers.clear()
        binding.promptContainer.removeAllViews()
        if (!isMapReady) return
        items?.forEachIndexed { index, item ->
            val latLng = item.markerData.latLng
            val marker = map.addMarker(MarkerOptions().position(latLng.toLatLng()).title(item.markerData.title)) ?: return@forEachIndexed
            val chip = ZTextView(binding.promptContainer.context)
            chip.text = item.markerData.title
            chip.tag = index
            chip.setOnClickListener(ClickDispatchListener(this, 1, item))
            binding.promptContainer.addView(chip)
            markers.add(MarkerItem(chip, marker, item))
        }
    }

    override fun onCenterChanged(latLng: ZLatLng?) {
        latLng?.let { handler.post(b(this, 8, it)) }
    }

    override fun onLocationSelected(location: ZomatoLocation?) {
        location ?: return
        selectedLocation = location
        getLatLng(location)?.let { updateLocation(it) }
    }

    override fun onMessage(messageData: MessageData?) {
        val title = messageData?.title?.text
        binding.pinMessageText.text = title
        binding.pinMessageLayout.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun setLocationEnabled(enabled: Boolean) {
        isLocationEnabled = enabled
        if (isMapReady) map.uiSettings.setAllGesturesEnabled(enabled)
    }

    override fun onSnappingConfig(config: ZomatoLocation.SnappingConfig?) {
        snappingConfig = config
    }

    override fun onLocationChanged() {
        view?.post(ViewActionRunnable(this, 16))
    }

    override fun onLocationCleared() {
        viewmodel.poiTitleLiveData.value = null
    }

    private fun getLatLng(location: ZomatoLocation): ZLatLng? {
        val lat = location.userDefinedLatitude ?: location.entityLatitude
        val lng = location.userDefinedLongitude ?: location.entityLongitude
        return if (lat == 0.0 && lng == 0.0) null else ZLatLng(lat, lng)
    }

    private fun getDeviceLatLng(): ZLatLng? =
        LocationFacade.getInstance().deviceLocationState.lastLocation?.let { ZLatLng(it.latitude, it.longitude) }

    companion object {
        const val DEFAULT_ZOOM = 17f
    }
}
