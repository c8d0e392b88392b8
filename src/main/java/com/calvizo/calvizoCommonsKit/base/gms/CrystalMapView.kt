package com.calvizo.calvizoCommonsKit.base.gms

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.zomato.crystal.data.MapData
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * The map area of the order tracking screen: it holds the map and, over it, a recenter button.
 * A tap on the recenter button goes to [mapListener] and hides the button until the map is moved
 * away again; actions the map's own views ask for go to [mapActionListener] and [topActionListener].
 */
class CrystalMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Hears actions asked for from inside the map (a map button or marker tap). */
    interface ActionListener {
        fun onAction(actionItemData: ActionItemData)
    }

    /** Hears the map's own controls. */
    interface MapListener {
        fun onRecenterClicked()
    }

    /** The views the map area draws over the map. */
    class Binding(val recenterButton: ImageView)

    /**
     * Wraps the map and tells its drag listener true when a finger starts moving the map and
     * false when it is lifted (or the gesture is cancelled).
     */
    class TouchWrapper(context: Context) : FrameLayout(context) {

        private var onDrag: ((Boolean) -> Any?)? = null
        private var dragging = false

        fun setOnDragListener(listener: ((Boolean) -> Any?)?) {
            onDrag = listener
        }

        override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
            when (ev.actionMasked) {
                MotionEvent.ACTION_MOVE -> if (!dragging) {
                    dragging = true
                    onDrag?.invoke(true)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                    dragging = false
                    onDrag?.invoke(false)
                }
            }
            return super.dispatchTouchEvent(ev)
        }
    }

    /** The map's touch wrapper, and the drag listener attached to it (kept so it can be read back). */
    class MapTouchHandler(val touchWrapper: TouchWrapper?) {
        var dragListener: ((Boolean) -> Any?)? = null
    }

    /** Same listener role as [mapActionListener], for the top fragment's handler. */
    var topActionListener: MapActionListener? = null
    var mapActionListener: ActionListener? = null
    var mapListener: MapListener? = null

    /** Runs once the map is ready, so data posted before that is applied then. */
    var cameraCallback: (() -> Unit)? = null

    val binding: Binding = Binding(ImageView(context).apply {
        setImageResource(android.R.drawable.ic_menu_mylocation)
        visibility = View.GONE
    })

    private val touchWrapper = TouchWrapper(context)
    val mapTouchHandler: MapTouchHandler? = MapTouchHandler(touchWrapper)

    private val mapView = MapView(context)
    private var googleMap: GoogleMap? = null
    private var mapData: MapData? = null
    private var padding: List<Int> = emptyList()
    private var mapCreated = false

    init {
        touchWrapper.addView(mapView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(touchWrapper, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(binding.recenterButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
        binding.recenterButton.setOnClickListener {
            mapListener?.onRecenterClicked()
            resetMap()
            it.visibility = View.GONE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!mapCreated) {
            mapCreated = true
            mapView.onCreate(null)
            mapView.getMapAsync { map ->
                googleMap = map
                map.setOnCameraMoveStartedListener { reason ->
                    if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) showRecenterButton()
                }
                cameraCallback?.invoke()
            }
        }
        mapView.onStart()
        mapView.onResume()
    }

    override fun onDetachedFromWindow() {
        mapView.onPause()
        mapView.onStop()
        mapView.onDestroy()
        googleMap = null
        mapCreated = false
        super.onDetachedFromWindow()
    }

    /** Passes [actionItemData] on to [mapActionListener] and [topActionListener]. */
    fun onAction(actionItemData: ActionItemData) {
        mapActionListener?.onAction(actionItemData)
        topActionListener?.onAction(actionItemData)
    }

    /** Shows the recenter button, once the map has been moved away from the rider. */
    fun showRecenterButton() {
        binding.recenterButton.visibility = View.VISIBLE
    }

    /**
     * Draws [data]'s rider and paths, keeping clear the paddings (left, top, right, bottom) of
     * its second part. Null keeps what is drawn.
     */
    fun setMapDataAndPadding(data: Pair<MapData, ArrayList<Int>>?) {
        data ?: return
        mapData = data.first
        padding = data.second
        val map = googleMap ?: return
        map.setPadding(
            padding.getOrElse(0) { 0 },
            padding.getOrElse(1) { 0 },
            padding.getOrElse(2) { 0 },
            padding.getOrElse(3) { 0 }
        )
        map.clear()
        val points = ArrayList<LatLng>()
        data.first.riderDetails?.let { rider ->
            if (rider.latitude != null && rider.longitude != null) {
                val position = LatLng(rider.latitude, rider.longitude)
                map.addMarker(MarkerOptions().position(position))
                points.add(position)
            }
        }
        data.first.paths?.forEach { path ->
            val line = decodePolyline(path.pathData ?: return@forEach)
            if (line.isNotEmpty()) {
                map.addPolyline(PolylineOptions().addAll(line))
                points.addAll(line)
            }
        }
        moveCamera(points, animate = false)
    }

    /** Moves the camera back over the rider and the paths, and hides the recenter button. */
    fun resetMap() {
        binding.recenterButton.visibility = View.GONE
        val data = mapData ?: return
        val points = ArrayList<LatLng>()
        data.riderDetails?.let { rider ->
            if (rider.latitude != null && rider.longitude != null) points.add(LatLng(rider.latitude, rider.longitude))
        }
        data.paths?.forEach { path -> points.addAll(decodePolyline(path.pathData ?: return@forEach)) }
        moveCamera(points, animate = true)
    }

    /** Zooms the map view out from twice its size to its own size. */
    fun animateScale2xTo1x() {
        touchWrapper.scaleX = 2f
        touchWrapper.scaleY = 2f
        touchWrapper.animate().scaleX(1f).scaleY(1f).setDuration(SCALE_DURATION_MS).start()
    }

    private fun moveCamera(points: List<LatLng>, animate: Boolean) {
        val map = googleMap ?: return
        val update = when {
            points.isEmpty() -> return
            points.size == 1 -> CameraUpdateFactory.newLatLngZoom(points[0], DEFAULT_ZOOM)
            else -> {
                val bounds = LatLngBounds.Builder().apply { points.forEach { include(it) } }.build()
                CameraUpdateFactory.newLatLngBounds(bounds, 0)
            }
        }
        if (animate) map.animateCamera(update) else map.moveCamera(update)
    }

    companion object {
        private const val DEFAULT_ZOOM = 16f
        private const val SCALE_DURATION_MS = 500L

        /** Decodes an encoded polyline (five bits a chunk, 1e5 precision) into its points. */
        fun decodePolyline(encoded: String): List<LatLng> {
            val points = ArrayList<LatLng>()
            var index = 0
            var lat = 0
            var lng = 0
            while (index < encoded.length) {
                var result = 0
                var shift = 0
                var chunk: Int
                do {
                    if (index >= encoded.length) return points
                    chunk = encoded[index++].code - 63
                    result = result or ((chunk and 0x1f) shl shift)
                    shift += 5
                } while (chunk >= 0x20)
                lat += if (result and 1 != 0) (result shr 1).inv() else result shr 1
                result = 0
                shift = 0
                do {
                    if (index >= encoded.length) return points
                    chunk = encoded[index++].code - 63
                    result = result or ((chunk and 0x1f) shl shift)
                    shift += 5
                } while (chunk >= 0x20)
                lng += if (result and 1 != 0) (result shr 1).inv() else result shr 1
                points.add(LatLng(lat / 1e5, lng / 1e5))
            }
            return points
        }
    }
}
