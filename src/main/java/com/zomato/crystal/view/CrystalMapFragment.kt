package com.zomato.crystal.view

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.zomato.commons.ZLatLng
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.crystal.data.MapMarkerData
import com.zomato.crystal.util.MapSmoothingConfig

/**
 * The map of the order tracking page. It draws the rider's marker from [MapMarkerData]: a new
 * position glides the marker there (a [MarkerAnimationListener] moves and turns it frame by
 * frame) and, when the map is smoothed, the camera follows; otherwise the camera moves to the
 * marker and [onMarkerMoveFinished] is told when it arrives.
 */
class CrystalMapFragment : SupportMapFragment(), OnMapReadyCallback {

    var map: GoogleMap? = null

    /** Told once the map's tiles have loaded. */
    var mapLoadedCallback: GoogleMap.OnMapLoadedCallback? = null

    /** The marker data last set; its position is where the marker is heading. */
    var mapMarkerData: MapMarkerData? = null

    /** The marker's image; null draws the default marker. */
    private var markerBitmap: Bitmap? = null

    var marker: Marker? = null

    /** A second marker drawn under the rider's one; moved with it when present. */
    var markerShadow: Marker? = null

    /** The info window drawn over the marker, if any; the marker's info anchor turns with it. */
    var infoWindow: View? = null

    /** Where the marker is drawn now; meaningful once [marker] is drawn. */
    var markerPosition: LatLng = LatLng(0.0, 0.0)

    /** The marker's rotation in degrees, 0 to 359. */
    var markerRotation: Float = 0f

    /** The point the current marker animation started from. */
    var lastPoint: ZLatLng? = null

    /** The path of the current marker animation ... */
    var animationPoints: ArrayList<ZLatLng> = ArrayList()

    /** ... and, for each point, the share of the animation at which the marker reaches it. */
    var animationFractions: ArrayList<Double> = ArrayList()

    /** Marker animations started and not yet ended; only the newest one moves the marker. */
    var pendingAnimations: Int = 0

    var cameraZoom: Float = DEFAULT_ZOOM

    /** What covers the map at its top and bottom, in px (see [setPadding]). */
    var topPadding: Int = 0
    var bottomPadding: Int = 0

    /** The marker whose info window is kept clear of the other marker when the camera settles. */
    var infoWindowMarker: Marker? = null

    /** The data of the marker drawn from the page's data ([dataMarker]); null while only [defaultMarker] shows. */
    var markerData: MapMarkerData? = null

    /** The marker drawn while the page has no marker data, and its view. */
    var defaultMarker: Marker? = null
    var defaultMarkerView: View? = null

    /** The marker drawn from [markerData], and its view. */
    var dataMarker: Marker? = null
    var dataMarkerView: View? = null

    /** The info window's content and the frame around it. */
    var infoWindowView: View? = null
    var infoWindowFrame: View? = null

    /** Where on its view a marker is anchored: half its width, its full height (its bottom centre). */
    var anchorWidthRatio: Float = 0.5f
    var anchorHeightRatio: Float = 1.0f

    /** The share of the screen on each side treated as its edge when placing the info window. */
    var edgeRatio: Float = 0.3f

    /** The two markers whose info windows a marker tap shows (the primary one first), and their data. */
    var primaryMarker: Marker? = null
    var primaryMarkerData: MapMarkerData? = null
    var secondaryMarker: Marker? = null
    var secondaryMarkerData: MapMarkerData? = null

    /** The restaurant's and the destination's markers; a tap on one runs its info window's action. */
    var restaurantMarker: CrystalMapMarker? = null
    var destinationMarker: CrystalMapMarker? = null

    /** Runs the actions of the map's marker taps. */
    var mapActionListener: MapActionListener? = null

    /** Runs the action of a tapped marker's info window. */
    interface MapActionListener {
        fun onActionClicked(actionItemData: ActionItemData)
    }

    fun showPrimaryInfoWindow() {
        primaryMarker?.showInfoWindow()
    }

    fun showSecondaryInfoWindow() {
        secondaryMarker?.showInfoWindow()
    }

    /** The info window's anchor on [infoWindowMarker] as last set. */
    var infoWindowAnchorU: Float = 0f
    var infoWindowAnchorV: Float = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getMapAsync(this)
    }

    /** Told when a finger starts moving the map (away from the marker). */
    var onMovedByUser: Runnable? = null

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        googleMap.setOnCameraMoveStartedListener { if (it == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) onMovedByUser?.run() }
        googleMap.uiSettings.isMapToolbarEnabled = false
        googleMap.setOnMapLoadedCallback { mapLoadedCallback?.onMapLoaded() }
        googleMap.setPadding(0, topPadding, 0, bottomPadding)
        val data = mapMarkerData
        if (data != null) {
            onMarkerBitmapLoaded(data, markerBitmap)
        }
    }

    override fun onDestroyView() {
        marker = null
        markerShadow = null
        map = null
        super.onDestroyView()
    }

    /** Keeps the marker clear of what covers the map at its top and bottom. */
    fun setPadding(top: Int, bottom: Int) {
        topPadding = top
        bottomPadding = bottom
        map?.setPadding(0, top, 0, bottom)
    }

    /** Draws the marker again where it stands and brings the camera back to it. */
    fun refresh() {
        if (marker == null) return
        val position = markerPosition
        marker?.position = position
        markerShadow?.position = position
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(position, cameraZoom))
    }

    /** The recenter button was tapped: the camera goes back to the marker. */
    fun onActionButtonClicked() {
        if (marker == null) return
        val position = markerPosition
        map?.animateCamera(CameraUpdateFactory.newLatLngZoom(position, cameraZoom))
    }

    fun moveCamera(update: CameraUpdate) {
        map?.moveCamera(update)
    }

    /**
     * The image of [data] has loaded (null when it failed or there is none): the marker is drawn
     * with it, or with the default marker, and moved to the data's position.
     */
    fun onMarkerBitmapLoaded(data: MapMarkerData, bitmap: Bitmap?) {
        mapMarkerData = data
        markerBitmap = bitmap
        val googleMap = map ?: return
        val latitude = data.latitude ?: return
        val longitude = data.longitude ?: return
        val target = LatLng(latitude, longitude)
        val icon = if (bitmap != null) BitmapDescriptorFactory.fromBitmap(bitmap) else BitmapDescriptorFactory.defaultMarker()
        val current = marker
        if (current == null) {
            marker = googleMap.addMarker(
                MarkerOptions().position(target).icon(icon).anchor(0.5f, 0.5f).flat(true)
            )
            markerPosition = target
            lastPoint = ZLatLng(target)
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, cameraZoom))
            logMarkerEvent(data.tag ?: DEFAULT_TAG, latitude, longitude, "marker_added")
            return
        }
        current.setIcon(icon)
        animateMarker(data, target)
    }

    /** The camera reached the marker of [data]. */
    fun onMarkerMoveFinished(data: MapMarkerData) {
        val latitude = data.latitude ?: return
        val longitude = data.longitude ?: return
        lastPoint = ZLatLng(latitude, longitude)
        logMarkerEvent(data.tag ?: DEFAULT_TAG, latitude, longitude, "move_finished")
    }

    fun logMarkerEvent(tag: String, latitude: Double?, longitude: Double?, event: String) {
        Log.d(LOG_TAG, "$tag $event at $latitude,$longitude")
    }

    private fun animateMarker(data: MapMarkerData, target: LatLng) {
        val start = ZLatLng(markerPosition)
        val end = ZLatLng(target)
        if (start == end) return
        if (!MapSmoothingConfig.shouldSmoothenMap) {
            markerPosition = target
            marker?.position = target
            markerShadow?.position = target
            map?.animateCamera(
                CameraUpdateFactory.newLatLng(target),
                CAMERA_DURATION_MS,
                CameraMoveCallback(this, data),
            )
            return
        }
        animationPoints = arrayListOf(start, end)
        animationFractions = arrayListOf(0.0, 1.0)
        pendingAnimations++
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = MARKER_DURATION_MS.toLong()
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener(
            MarkerAnimationListener(this, data.tag ?: DEFAULT_TAG, start, MARKER_DURATION_MS, true)
        )
        animator.start()
    }

    /**
     * The info window's size in marker sizes: half its width over the marker's width, and its
     * height over the marker's height (a view without size counts as 1 px).
     */
    fun infoWindowAnchorOffset(): Pair<Float, Float> {
        val markerView = if (markerData == null) defaultMarkerView else dataMarkerView
        val markerWidth = (markerView?.width ?: 0).coerceAtLeast(1).toFloat()
        val markerHeight = (markerView?.height ?: 0).coerceAtLeast(1).toFloat()
        return Pair((infoWindowView?.width ?: 0) / markerWidth / 2f, (infoWindowView?.height ?: 0) / markerHeight)
    }

    /** Redraws the info window at its marker's current anchor. */
    fun refreshInfoWindow() {
        infoWindowMarker?.showInfoWindow()
    }

    /** Where the info window can sit around its marker: above right, above left, below left, below right. */
    enum class Quadrants { First, Second, Third, Fourth }

    companion object {
        /**
         * The corners (top-left, top-right, bottom-right, bottom-left, in screen px) of the info
         * window placed in [quadrant] of the point ([x], [y]); its size is the larger of the
         * window's and its frame's.
         */
        @JvmStatic
        fun quadrantCorners(
            quadrant: Quadrants, x: Int, y: Int, windowWidth: Int, windowHeight: Int, frameWidth: Int, frameHeight: Int
        ): List<Pair<Int, Int>> {
            val width = maxOf(windowWidth, frameWidth)
            val height = maxOf(windowHeight, frameHeight)
            val left = if (quadrant == Quadrants.First || quadrant == Quadrants.Fourth) x else x - width
            val top = if (quadrant == Quadrants.First || quadrant == Quadrants.Second) y - height else y
            return listOf(Pair(left, top), Pair(left + width, top), Pair(left + width, top + height), Pair(left, top + height))
        }

        /** Whether no corner of [corners] lies inside the box spanned by [box] (true when [box] is empty). */
        @JvmStatic
        fun isOutside(corners: List<Pair<Int, Int>>, box: List<Pair<Int, Int>>): Boolean {
            if (box.isEmpty()) return true
            val left = box.minOf { it.first }
            val right = box.maxOf { it.first }
            val top = box.minOf { it.second }
            val bottom = box.maxOf { it.second }
            return corners.none { (cx, cy) -> cx in left..right && cy in top..bottom }
        }

        private const val LOG_TAG = "CrystalMapFragment"
        private const val DEFAULT_TAG = "rider"
        private const val DEFAULT_ZOOM = 16f
        private const val CAMERA_DURATION_MS = 500
        private const val MARKER_DURATION_MS = 2000
    }
}
