package com.zomato.crystal.view

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.maps.model.LatLng
import com.zomato.crystal.data.MapData
import com.zomato.crystal.data.MapMarkerData
import com.zomato.crystal.data.TimelineDataV2
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.zimageloader.ZImageLoader

/**
 * The map area of the order tracking page: a container for the [CrystalMapFragment] and, over
 * it, a recenter button, a directions button and the offers pill. The rider's position from the
 * page's map data is handed to the map fragment as [MapMarkerData].
 */
class CrystalMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Hears the actions asked for from the map's own views. */
    interface ActionCallback {
        fun onActionClicked(data: ActionItemData)
    }

    var actionCallback: ActionCallback? = null

    /** Set by the page once it has added the map fragment into [mapContainer]. */
    var mapFragment: CrystalMapFragment? = null

    /** Told after the map fragment when the recenter button is tapped. */
    var actionButtonClickListener: View.OnClickListener? = null

    /** Holds the map fragment; its id is made at run time so the fragment can be added into it. */
    val mapContainer: FrameLayout = FrameLayout(context).apply { id = View.generateViewId() }

    /** Brings the camera back to the rider; hidden again once tapped. */
    val actionButton: ImageView = ImageView(context).apply {
        setImageResource(android.R.drawable.ic_menu_mylocation)
        visibility = View.GONE
    }

    val directionsButton: ImageView? = ImageView(context).apply {
        setImageResource(android.R.drawable.ic_menu_directions)
        visibility = View.GONE
    }

    private val offerPill: TextView = TextView(context).apply { visibility = View.GONE }

    /** The order's timeline last shown with the map. */
    var deliveryData: TimelineDataV2? = null
        private set

    /** Whether the map itself shows; the buttons over it stay as they are. */
    var mapVisible: Boolean
        get() = mapContainer.visibility == View.VISIBLE
        set(value) {
            mapContainer.visibility = if (value) View.VISIBLE else View.GONE
        }

    init {
        addView(mapContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val margin = (16 * resources.displayMetrics.density).toInt()
        val size = (40 * resources.displayMetrics.density).toInt()
        addView(
            actionButton,
            LayoutParams(size, size, Gravity.BOTTOM or Gravity.END).apply { setMargins(margin, margin, margin, margin) },
        )
        addView(
            directionsButton,
            LayoutParams(size, size, Gravity.TOP or Gravity.END).apply { setMargins(margin, margin, margin, margin) },
        )
        addView(
            offerPill,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                .apply { setMargins(margin, margin, margin, margin) },
        )
        // The map fragment recenters first, then the outside listener hears the tap; the button
        // hides after both.
        actionButton.setOnClickListener { view ->
            mapFragment?.onActionButtonClicked()
            actionButtonClickListener?.onClick(view)
            actionButton.visibility = View.GONE
        }
    }

    /**
     * The map data and the paddings (left, top, right, bottom) of what covers the map. The rider's position
     * becomes the map's marker; the recenter button shows once a finger moved the map away from it.
     */
    fun setMapData(data: Pair<MapData, ArrayList<Int>>?) {
        val mapData = data?.first ?: return
        val padding = data.second
        mapFragment?.setPadding(padding.getOrNull(1) ?: 0, padding.getOrNull(3) ?: 0)
        val rider = mapData.riderDetails ?: return
        if (rider.latitude == null || rider.longitude == null) return
        loadMarker(MapMarkerData(tag = RIDER_TAG, latitude = rider.latitude, longitude = rider.longitude))
    }

    /** The order's timeline changed: it is kept and the map is drawn again. */
    fun setDeliveryData(data: TimelineDataV2?) {
        deliveryData = data
        mapFragment?.refresh()
    }

    /** The marker's image is loaded first (if it has one); the map fragment then draws it. */
    fun loadMarker(data: MapMarkerData) {
        val url = data.imageUrl
        if (url.isNullOrEmpty()) {
            mapFragment?.onMarkerBitmapLoaded(data, null)
            return
        }
        ZImageLoader.loadImage(ImageView(context), null, url, 0, MapImageLoadCallback(this, data))
    }

    /** Where [data]'s position is on the screen now; null before the map is ready or without a position. */
    fun getMarkerPoint(data: MapMarkerData): Point? {
        val lat = data.latitude ?: return null
        val lng = data.longitude ?: return null
        return mapFragment?.map?.projection?.toScreenLocation(LatLng(lat, lng))
    }

    fun setDirectionButtonVisibility(visible: Boolean) {
        directionsButton?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Clears the map's buttons so the offers that come next show over a plain map. */
    fun prepareForOffers() {
        actionButton.visibility = View.GONE
        setDirectionButtonVisibility(false)
        offerPill.visibility = View.GONE
    }

    /**
     * Shows the offers pill with [button]'s text; a tap runs [onClick]. No text hides the pill.
     * [snippetId] is the offer the pill stands for.
     */
    fun setupOfferPill(snippetId: String?, onClick: Runnable?, button: ButtonData?) {
        val text = button?.text
        if (text.isNullOrEmpty()) {
            offerPill.visibility = View.GONE
            return
        }
        offerPill.text = text
        offerPill.tag = snippetId
        offerPill.setOnClickListener { onClick?.run() }
        offerPill.visibility = View.VISIBLE
    }

    companion object {
        private const val RIDER_TAG = "rider"
    }
}
