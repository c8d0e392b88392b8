/*
 * Shows the top part of the crystal screen, which holds the map and an animated delivery
 * background. The binding is built by hand from the inflated layout, and each required child view
 * is checked. In setupViews the shared view model is fetched from the parent fragment or the host
 * context. Map callbacks are then wired to it, and its live data is observed to move the map,
 * toggle its visibility, update the background and open walking directions. The background
 * animation plays in onStart and is cleared in onStop, but only when an animation URL is present.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.ViewModelProviderHost
import com.calvizo.calvizoCommonsKit.base.gms.CrystalMapView
import com.calvizo.calvizoCommonsKit.base.ui.fragment.ViewBindingFragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.databinding.ErrorStateBinding
import com.calvizo.calvizoCommonsKit.databinding.LottieFrameBinding
import com.calvizo.calvizoCommonsKit.databinding.QdFragmentCrystalBaseV2Binding
import com.calvizo.calvizoCommonsKit.ui.snippets.deliverybg.DeliveryBgHelper
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.viewmodel.CrystalTopViewModel
import com.library.zomato.ordering.feed.model.action.ViewBindingUtils
import com.zomato.commons.common.ObserverWrapper
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.lib.data.action.MapActionData
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale

class CrystalTopFragmentV2 : ViewBindingFragment<QdFragmentCrystalBaseV2Binding>() {

    companion object

    /**
     * This is null until setupViews runs. It stays null when neither the parent nor the context is
     * a ViewModelProviderHost, and then every observer and map callback below is skipped.
     */
    var viewModel: CrystalTopViewModel? = null

    /**
     * Emptied when the view is destroyed.
     */
    var pendingViews: LinkedHashMap<Any, Any> = LinkedHashMap()

    /**
     * Created in setupViews over the background binding. onStart and onStop read it, so before
     * setupViews they do nothing.
     */
    var deliveryBgHelper: DeliveryBgHelper? = null

    /**
     * This fragment tracks no screen visits and supplies no base view model, analytics data or
     * toolbar title.
     */
    override fun getBaseViewModel(): BaseViewModel? {
        return null
    }

    override fun getScreenVisitTrackMode(): ScreenVisitTrackMode {
        return ScreenVisitTrackMode.NONE
    }

    override fun getScreenType(): ScreenType? {
        return ScreenType.Crystal
    }

    override fun getAnalyticsData(): HashMap<String, Any>? {
        return null
    }

    override fun getToolbarTitle(): String? {
        return null
    }

    /**
     * Inflates without attaching and adds the root to the parent only when asked to. It then finds
     * each required child, and a missing one throws a NullPointerException that names its
     * resource. The nested lottie and map bindings are built first because the top-level binding
     * takes them, and the root FrameLayout fills both of its first two slots.
     */
    override fun getBindingInflater()
    : (LayoutInflater, ViewGroup?, Boolean) -> QdFragmentCrystalBaseV2Binding = { inflater, parent, attach ->
        val root = inflater.inflate(
            R.layout.qd_fragment_crystal_base_v2, parent, false
        )
        if (attach) parent!!.addView(root)
        val layout = root as FrameLayout

        val lottieBg = ViewBindingUtils.findChildViewById<View>(R.id.crystal_delivery_bg_data, root)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(R.id.crystal_delivery_bg_data)
                )
            )

        val animatedImage =
            ViewBindingUtils.findChildViewById(R.id.animatedImage, lottieBg) as ZLottieAnimationView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        lottieBg.resources.getResourceName(R.id.animatedImage)
                    )
                )
        val imageView = ViewBindingUtils.findChildViewById(R.id.imageView, lottieBg) as ZRoundedImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    lottieBg.resources.getResourceName(R.id.imageView)
                )
            )
        val lottieBinding = LottieFrameBinding(
            lottieBg as FrameLayout,
            animatedImage,
            imageView
        )

        val mapContainer =
            ViewBindingUtils.findChildViewById<View>(R.id.map_container, root) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(R.id.map_container)
                )
            )

        val mapView = ViewBindingUtils.findChildViewById(R.id.map_fragment_container, mapContainer) as CrystalMapView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    mapContainer.resources.getResourceName(R.id.map_fragment_container)
                )
            )

        val mapBinding = ErrorStateBinding(
            mapContainer as FrameLayout,
            mapView
        )

        // Bind the view
        QdFragmentCrystalBaseV2Binding(
            layout,
            layout,
            lottieBinding,
            mapBinding
        )
    }

    /**
     * Clears pendingViews after the base teardown, so no entries are carried into a later view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        pendingViews.clear()
    }

    override fun onStart() {
        super.onStart()
        // The animation starts only when the background data has a non-empty animation URL. With a
        // static image or no data, nothing is played.
        deliveryBgHelper?.let { helper ->
            helper.deliveryBgData?.image?.animationData?.url.takeIf { !it.isNullOrEmpty() }?.let {
                helper.binding?.animatedImage?.playAnimation()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Uses the same URL check as onStart, so clearAnimation is only called on a background
        // whose animation onStart would have played.
        deliveryBgHelper?.let { helper ->
            helper.deliveryBgData?.image?.animationData?.url.takeIf { !it.isNullOrEmpty() }?.let {
                helper.binding?.animatedImage?.clearAnimation()
            }
        }
    }

    override fun setupViews() {
        // The view model comes from the parent fragment, or from the host context when there is none
        val host = (parentFragment ?: context) as? ViewModelProviderHost
        // If the host cannot supply view models, viewModel stays null.
        viewModel = host?.get(CrystalTopViewModel::class.java)
        getBinding().let {
            // The helper is created before the deliveryBgLiveData observer below, so the first
            // emission already has a view to update.
            deliveryBgHelper = DeliveryBgHelper(it.crystalDeliveryBgData)
            it.mapContainer.mapFragmentContainer.apply {
                // postValue hands the drag flag to observers on the main thread asynchronously,
                // rather than setting it in place.
                val onMapDrag = { isDrag: Boolean ->
                    viewModel?.mapDragEvent?.postValue(isDrag)
                }
                // Attach the drag listener to the map's touch wrapper and remember it on the handler
                mapTouchHandler?.let { handler ->
                    val dragListener = { isDrag: Boolean -> onMapDrag(isDrag) }
                    handler.touchWrapper?.setOnDragListener(dragListener)
                    handler.dragListener = dragListener
                }
                topActionListener = TopFragmentActionListener(this@CrystalTopFragmentV2)
                // Re-applies the latest map data and padding held by the view model. If nothing
                // has been emitted yet, the callback does nothing.
                cameraCallback = {
                    viewModel?.mapDataAndPaddingLiveData?.value?.let { mapData ->
                        setMapDataAndPadding(mapData)
                    }
                }
                mapActionListener = CrystalMapActionListener(this@CrystalTopFragmentV2)
            }
            // Every observer here is tied to viewLifecycleOwner, so updates stop once the view is
            // destroyed and resume with a new view.
            viewModel?.deliveryBgLiveData?.observe(viewLifecycleOwner) { data ->
                deliveryBgHelper?.updateView(data)
            }
            // Locale.ENGLISH keeps '.' as the decimal separator, and %f gives six decimals. For
            // example, latitude 12.97 and longitude 77.59 become destination=12.970000,77.590000.
            // A missing coordinate falls back to 0.0.
            viewModel?.openGoogleMapsEvent?.observe(viewLifecycleOwner, ObserverWrapper { data: MapActionData? ->
                data?.let { mapData ->
                    val url = String.format(
                        Locale.ENGLISH,
                        "https://www.google.com/maps/dir/?api=1&destination=%f,%f&travelmode=walking",
                        mapData.latitude ?: 0.0,
                        mapData.longitude ?: 0.0
                    )
                    // ACTION_VIEW with the URL lets the system choose an app that can show the
                    // directions.
                    startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    )
                }
            })
            // Any non-null value resets the map; the value itself is not read.
            viewModel?.resetMapLiveData?.observe(viewLifecycleOwner) {
                it?.let {
                    getBinding().mapContainer.mapFragmentContainer.resetMap()
                }
            }

            // Pushes each emission to the map straight away. cameraCallback later re-reads the
            // same value.
            viewModel?.mapDataAndPaddingLiveData?.observe(viewLifecycleOwner) {
                getBinding().mapContainer.mapFragmentContainer.setMapDataAndPadding(it)
            }

            // A null value is ignored and the visibility stays as it was. GONE also frees the
            // container's layout space.
            viewModel?.shouldShowMap?.observe(viewLifecycleOwner) {
                it?.let { shouldShow ->
                    getBinding().mapContainer.root.visibility =
                        if (shouldShow) View.VISIBLE else View.GONE
                }
            }

            // Each emission runs the scale animation, and the emitted value is not read.
            viewModel?.animateMapScale2xTo1x?.observe(viewLifecycleOwner) {
                getBinding().mapContainer.mapFragmentContainer.animateScale2xTo1x()
            }
        }
    }

}
