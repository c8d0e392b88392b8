package com.zomato.crystal.view

import android.graphics.Point
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetView

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.zomato.crystal.data.CrystalOffersData
import com.zomato.crystal.data.CrystalStateData
import com.zomato.crystal.viewmodel.CrystalActionHandler
import com.zomato.ui.atomiclib.utils.rv.helper.RvAnimationHelper
import com.zomato.zimageloader.ZImageLoader

/**
 * The top half of the order tracking page: the live map (a [CrystalMapView] holding a
 * [CrystalMapFragment]) over the delivery background image, and the offers shown over the map.
 * Its state comes from the page's [actionHandler] (set by the page that adds this fragment, or
 * taken from the parent fragment or activity when they handle crystal actions).
 */
class CrystalTopFragmentV2 : Fragment() {

    var actionHandler: CrystalActionHandler? = null

    /** Runs the fragment's delayed steps (map setup, the end of the loading delay). */
    val handler: Handler = Handler(Looper.getMainLooper())

    /** Runs the offers' delayed steps. */
    val offersHandler: Handler = Handler(Looper.getMainLooper())

    /** How long the map's opening animation runs, in ms; map setup follows it. */
    val animationDuration: Long = 300L

    /** How long after the offers arrive they are shown, in ms. */
    val offersDelay: Long = 1000L

    /** Between the steps of the offers animation, in ms. */
    val offersAnimationDelay: Long = 600L

    var mapView: CrystalMapView? = null
    var topContainer: FrameLayout? = null

    /** Dims the map while offers show over it. */
    var offersOverlay: View? = null

    private var deliveryBgImage: ImageView? = null

    /** Set once offers were scheduled, so later emissions do not show them again. */
    var offersShown: Boolean = false

    /** Set once the map is set up after the opening animation. */
    var mapReady: Boolean = false

    /** The offer snippet waiting to be shown, and the one the user picked. */
    var pendingSnippetId: String? = null
    var selectedSnippetId: String? = null

    /** The offer snippets placed over the map, around the rider's marker. */
    val offerSnippetViews: MutableList<View> = ArrayList()

    /** The page's state, as the offers read it. */
    val viewModel: CrystalActionHandler?
        get() = actionHandler

    /** The page's view model, as the map's actions reach it. */
    val crystalViewModel: CrystalActionHandler?
        get() = actionHandler

    /** The offers last shown over the map. */
    var offersData: CrystalOffersData? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (actionHandler == null) {
            actionHandler = (parentFragment as? CrystalActionHandler) ?: (activity as? CrystalActionHandler)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = FrameLayout(context)
        val bg = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            visibility = View.GONE
        }
        root.addView(bg, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val top = FrameLayout(context).apply { visibility = View.INVISIBLE }
        val map = CrystalMapView(context)
        top.addView(map, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        root.addView(top, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val overlay = View(context).apply {
            setBackgroundColor(OVERLAY_COLOR)
            visibility = View.GONE
        }
        root.addView(overlay, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        deliveryBgImage = bg
        topContainer = top
        mapView = map
        offersOverlay = overlay
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val map = mapView ?: return
        val fragment = CrystalMapFragment()
        childFragmentManager.beginTransaction().replace(map.mapContainer.id, fragment).commitNow()
        map.mapFragment = fragment
        fragment.onMovedByUser = Runnable { map.actionButton.visibility = View.VISIBLE }
        map.actionCallback = TopMapActionListener(this)
        fragment.mapLoadedCallback = com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback {
            try {
                actionHandler?.onMapLoadedCallBackReceived(true)
            } catch (e: Exception) {
                fragment.logMarkerEvent("map", null, null, "map_load_failed")
            }
        }
        val owner = viewLifecycleOwner
        actionHandler?.let { vm ->
            vm.mapDataAndPaddingLiveData.observe(owner, CrystalTopMapObserver(this, 0))
            vm.shouldShowMap.observe(owner, CrystalTopVisibilityObserver(this, 0))
            vm.resetMapLiveData.observe(owner, CrystalTopVisibilityObserver(this, 1))
            vm.animateMapScale2xTo1x.observe(owner, CrystalTopObserver(this, 0))
            vm.offersLiveData.observe(owner, CrystalTopObserver(this, 1))
            vm.timelineLiveData2.observe(owner, CrystalTopDeliveryObserver(this, 0))
            vm.deliveryBgLiveData.observe(owner, CrystalTopDeliveryObserver(this, 1))
        }
        // The map comes in with a short fade; it is set up once the fade has run.
        RvAnimationHelper.fadeIn(topContainer!!, animationDuration).start()
        topContainer?.visibility = View.VISIBLE
        handler.postDelayed(CrystalTopDelayedTask(this, 0), animationDuration)
        handler.postDelayed(CrystalTopDelayedTask(this, 1), LOAD_DELAY_MS)
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        offersHandler.removeCallbacksAndMessages(null)
        mapView?.mapFragment = null
        mapView = null
        topContainer = null
        offersOverlay = null
        deliveryBgImage = null
        offerSnippetViews.clear()
        mapReady = false
        super.onDestroyView()
    }

    /**
     * The delivery background: (peek height of the bottom sheet, the state's images, bottom
     * padding). The state's image (or its fallback) fills the area the sheet leaves above it.
     */
    fun handleDeliveryBgData(data: Triple<Int?, CrystalStateData?, Int?>) {
        val image = deliveryBgImage ?: return
        val stateData = data.second
        val url = stateData?.image?.url ?: stateData?.fallbackImageData?.url
        if (url.isNullOrEmpty()) {
            image.visibility = View.GONE
            return
        }
        image.setPadding(0, 0, 0, data.third ?: 0)
        val peekHeight = data.first
        val params = image.layoutParams
        if (peekHeight != null && params != null && view != null) {
            params.height = ((view?.height ?: 0) - peekHeight).coerceAtLeast(0).takeIf { it > 0 }
                ?: ViewGroup.LayoutParams.MATCH_PARENT
            image.layoutParams = params
        }
        image.visibility = View.VISIBLE
        ZImageLoader.loadImage(url, image)
    }

    /**
     * Offers arrived: the map shows at once, without waiting for the end of the loading delay,
     * so that the offers can show over it.
     */
    fun onOffersReceived() {
        finishDelayedLoad()
    }

    /** Shows [data]'s offers over the map: the overlay fades in and the offers pill appears. */
    fun showOffers(data: CrystalOffersData) {
        if (!isAdded) return
        offersData = data
        val map = mapView ?: return
        map.setDirectionButtonVisibility(true)
        map.setupOfferPill(null, Runnable { hideOffers() }, data.offerPillButton)
        val overlay = offersOverlay ?: return
        overlay.alpha = 0f
        overlay.visibility = View.VISIBLE
        RvAnimationHelper.fadeIn(overlay, OVERLAY_FADE_MS).start()
    }

    /**
     * Places the offer [data] over the map at [point] (the marker's place on the screen) moved by
     * [xOffset] and [yOffset] px. Nothing is placed without data or a point.
     */
    fun showOfferSnippet(data: CrystalOfferSnippetData?, point: Point?, xOffset: Float, yOffset: Float) {
        val container = topContainer ?: return
        if (data == null || point == null || !isAdded) return
        val snippet = CrystalOfferSnippetView(container.context)
        snippet.setData(data)
        snippet.x = point.x + xOffset
        snippet.y = point.y + yOffset
        container.addView(snippet, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        offerSnippetViews.add(snippet)
        RvAnimationHelper.fadeIn(snippet, OVERLAY_FADE_MS).start()
    }

    /** Places the offer as [showOfferSnippet] does, growing it in from nothing. */
    fun showOfferSnippetAnimation(data: CrystalOfferSnippetData?, point: Point?, xOffset: Float, yOffset: Float) {
        val before = offerSnippetViews.size
        showOfferSnippet(data, point, xOffset, yOffset)
        if (offerSnippetViews.size == before) return
        val snippet = offerSnippetViews.last()
        snippet.scaleX = 0f
        snippet.scaleY = 0f
        snippet.animate().scaleX(1f).scaleY(1f).setDuration(offersAnimationDelay / 2).start()
    }

    /** Moves the first offer snippet (placing it when there is none yet) to [point], moved by the offsets. */
    fun updateOffersSnippet(data: CrystalOfferSnippetData?, point: Point?, xOffset: Float, yOffset: Float) {
        val first = offerSnippetViews.firstOrNull() as? CrystalOfferSnippetView
        if (first == null) {
            showOfferSnippet(data, point, xOffset, yOffset)
            return
        }
        if (point == null) return
        first.setData(data)
        first.x = point.x + xOffset
        first.y = point.y + yOffset
    }

    /** The offers' time over the map ended (or their pill was tapped): they are taken away. */
    fun onDelayElapsed() {
        hideOffers()
    }

    /** Takes the offers overlay away and brings the map back to the rider. */
    fun hideOffers() {
        offersOverlay?.visibility = View.GONE
        offerSnippetViews.forEach { it.visibility = View.GONE }
        mapView?.mapFragment?.refresh()
    }

    /** Sets the map up once the opening animation has run: the map shows, the directions button hides. */
    fun prepareMapState() {
        val map = mapView ?: return
        map.mapVisible = true
        map.setDirectionButtonVisibility(false)
    }

    /** The loading delay ended: the map shows even if its setup did not run yet. */
    fun finishDelayedLoad() {
        topContainer?.visibility = View.VISIBLE
        mapView?.mapVisible = true
    }

    companion object {
        private const val LOAD_DELAY_MS = 1500L
        private const val OVERLAY_FADE_MS = 150L
        private const val OVERLAY_COLOR = 0x66000000
    }
}
