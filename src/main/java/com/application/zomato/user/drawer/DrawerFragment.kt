/*
 * The home screen's side drawer: a progress overlay until header data arrives, then the user
 * header bound to this fragment's DrawerViewModel above a list of drawer sections. The view model
 * is made in onCreate, the binding in onCreateView, and onViewCreated wires the header, the list
 * and observers on the activity's HomeViewModel for drawer and header data. Header data goes
 * through handleHeaderData, which stores it in the view model and swaps the overlay for the
 * content. Accelerometer readings shift the gold gradient, with the listener registered in
 * onResume and removed in onPause; binding and adapter are cleared in onDestroyView, so later uses
 * go through null checks.
 */
package com.application.zomato.user.drawer

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.R
import com.application.zomato.activities.ClickHandler
import com.application.zomato.brandreferral.view.ObserverDispatcher2
import com.application.zomato.databinding.FragmentDrawerBinding
import com.application.zomato.feedingindia.cartPage.domain.LiveDataDispatchObserver
import com.application.zomato.tabbed.data.HeaderDataWrapper
import com.application.zomato.tabbed.home.HomeRepo
import com.application.zomato.tabbed.home.HomeViewModel
import com.library.zomato.ordering.searchv14.renderers.ResSeparatorRenderer
import com.library.zomato.ordering.utils.SnippetRendererProvider
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider
import com.zomato.ui.lib.utils.rv.viewrenderer.TextListingVR
import com.zomato.ui.lib.utils.rv.viewrenderer.TextTagItemVR

/**
 * The side drawer of the home screen: the user header (bound to [viewModel]) over the list of
 * drawer sections that the home view model's drawer data gives. A gold member's header shows a
 * gradient that follows the tilt of the device (see [onSensorChanged]).
 */
class DrawerFragment : BaseFragment(), SensorEventListener {

    /** The screen hosting the drawer. */
    interface DrawerListener

    companion object {
        /** Gradient shift, in pixels, per m/s² of sideways acceleration. */
        private const val TILT_SHIFT_PX = 6f

        /** Shows [headerDataWrapper] in the header of [fragment] and its content in place of the loader. */
        @JvmStatic
        fun handleHeaderData(fragment: DrawerFragment, headerDataWrapper: HeaderDataWrapper) {
            fragment.viewModel?.headerData?.value = headerDataWrapper
            // Without a view (before onCreateView or after onDestroyView) only the view model
            // keeps the data, and the overlay is left as it is.
            fragment.binding?.let {
                it.contentView.visibility = View.VISIBLE
                it.overlay.visibility = View.GONE
            }
        }
    }

    var viewModel: DrawerViewModel? = null

    var binding: FragmentDrawerBinding? = null

    var adapter: UniversalAdapter? = null

    /**
     * Set in onCreateView; onSensorChanged checks isInitialized so a reading that arrives before
     * then is ignored.
     */
    lateinit var goldGradientImage: ImageView

    var sensorManager: SensorManager? = null

    var accelerometer: Sensor? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so it differs from the activity-scoped HomeViewModel obtained
        // below.
        viewModel = ViewModelProvider(this)[DrawerViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val drawerBinding = FragmentDrawerBinding.inflate(inflater, container, false)
        binding = drawerBinding
        goldGradientImage = drawerBinding.drawerHeader.root.findViewById(R.id.gold_gradient_image)
        return drawerBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val drawerBinding = binding ?: return
        val vm = viewModel ?: return
        drawerBinding.drawerHeader.setDrawerViewModel(vm)
        // The view's lifecycle owner lets the header's LiveData bindings update only while the
        // view exists.
        drawerBinding.drawerHeader.lifecycleOwner = viewLifecycleOwner
        drawerBinding.drawerHeader.circleImage.setOnClickListener(ClickHandler(this, 25))
        view.setOnApplyWindowInsetsListener(FragmentInsetsListener(this, 0))

        // The progress overlay stays until handleHeaderData hides it and shows the content view.
        val overlayData = NitroOverlayData()
        overlayData.setOverlayType(NitroOverlayData.OVERLAY_TYPE_PROGRESS)
        overlayData.setSizeType(1)
        drawerBinding.overlay.setItem(overlayData)
        drawerBinding.overlay.visibility = View.VISIBLE

        val drawerAdapter = UniversalAdapter(
            SnippetRendererProvider.getRenderers(
                DrawerSnippetClickListener(this),
                listOf(TextListingVR(vm), TextTagItemVR(vm), ResSeparatorRenderer())
            )
        )
        adapter = drawerAdapter
        drawerBinding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        drawerBinding.recyclerView.adapter = drawerAdapter
        drawerBinding.recyclerView.addItemDecoration(ItemDecorationProvider(DrawerSpacingProvider(this)))

        vm.headerIconData.observe(viewLifecycleOwner, LiveDataDispatchObserver(this, 23))
        // Scoped to the activity, so the drawer reads the same HomeViewModel as the home screen;
        // the factory is used only if none exists yet.
        val homeViewModel = ViewModelProvider(
            requireActivity(),
            HomeViewModel.HomeViewModelFactory(HomeRepo())
        )[HomeViewModel::class.java]
        homeViewModel.dynamicDrawerData.observe(viewLifecycleOwner, ObserverDispatcher2(this, 25))
        homeViewModel.headerDataLiveData.observe(viewLifecycleOwner, androidx.camera.camera2.internal.ObserverDispatcher(this, 22))
    }

    /** Binds the header and the list again from the data they hold (after the user changed). */
    fun refreshDrawer() {
        // Re-assigning the current value makes the LiveData notify its observers again, so the
        // header binds afresh without new data.
        viewModel?.headerData?.let { it.value = it.value }
        binding?.drawerHeader?.invalidateAll()
        adapter?.notifyDataSetChanged()
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER && ::goldGradientImage.isInitialized) {
            // values[0] is the acceleration along the device's x axis in m/s²; a tilt giving 2
            // m/s² moves the gradient to -12 px, and tilting the other way moves it right.
            goldGradientImage.translationX = -event.values[0] * TILT_SHIFT_PX
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

    override fun onPause() {
        super.onPause()
        // Stops sensor readings while paused; onResume registers again.
        sensorManager?.unregisterListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Registers only when an accelerometer is set, at the UI update rate.
        accelerometer?.let { sensorManager?.registerListener(this, it, SensorManager.SENSOR_DELAY_UI) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the references to the destroyed view and its adapter; handleHeaderData and
        // refreshDrawer skip their view work while these are null.
        binding = null
        adapter = null
    }
}
