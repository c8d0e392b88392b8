package com.library.zomato.ordering.order.address.v2.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.library.zomato.ordering.databinding.LayoutConfirmLocationBinding
import com.library.zomato.ordering.location.fragment.BaseLocationFragment
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.location.search.ui.LocationSearchListener
import com.library.zomato.ordering.menucart.views.UpdateLocationPromptFragment
import com.library.zomato.ordering.order.address.v2.models.AddressLocationData
import com.library.zomato.ordering.order.address.v2.models.FooterData
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressScreenActions
import java.io.Serializable
import java.lang.ref.WeakReference

/**
 * The sheet over the location map where the user confirms the picked point (or starts adding an
 * address there). It is opened with an [InitModel] under the "init_model" argument and added with
 * the tag "ConfirmLocationFragmentV2". Its view model's state reaches the sheet, the map and the
 * host through [ConfirmLocationEventObserver], [ConfirmLocationResultObserver] and
 * [ConfirmLocationViewObserver].
 */
class ConfirmLocationFragment : BaseLocationFragment() {

    /** The screen holding the sheet (the location search screen). */
    interface ConfirmLocationCommunicator {
        /** Opens location search with [config] (to change or edit the picked location). */
        fun launchLocationSearch(config: LocationSearchActivityStarterConfig)

        fun showLocationPrompt(initModel: UpdateLocationPromptFragment.LocationPromptInitModel)

        /** The map the sheet moves, if it is shown. */
        fun getLocationSearchListener(): LocationSearchListener?

        fun setLoading(loading: Boolean)

        /** The location the sheet settled on, as its footer shows it. */
        fun onLocationSelected(data: AddressLocationData?)

        /** The view model of [fragment], scoped to it. */
        fun getConfirmLocationViewModel(fragment: ConfirmLocationFragment): AddressScreenActions
    }

    /**
     * How the confirm sheet opens: the search config it belongs to, whether it starts on the
     * address form, the picked location's type, whether the map (and sheet dragging) is on,
     * whether this is the sheet's first launch with the screen, and whether dismissing the add
     * address form asks the user first.
     */
    class InitModel(
        val data: LocationSearchActivityStarterConfig,
        val startWithAddressConfigScreen: Boolean = false,
        val locationType: String? = null,
        val entityType: String? = null,
        val isMapEnabled: Boolean = true,
        val isInitialLaunch: Boolean = false,
        val enableDragEvents: Boolean = false,
        val confirmUserDismissOnAddAddress: Boolean = false
    ) : Serializable {
        val starterConfig: LocationSearchActivityStarterConfig
            get() = data

        val isAddressFlow: Boolean
            get() = startWithAddressConfigScreen
    }

    var communicatorRef: WeakReference<ConfirmLocationCommunicator>? = null

    lateinit var binding: LayoutConfirmLocationBinding

    lateinit var viewmodel: AddressScreenActions

    val initModel: InitModel?
        get() = arguments?.getSerializable("init_model") as? InitModel

    override val isSnippetEnabled: Boolean
        get() = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? ConfirmLocationCommunicator)?.let { communicatorRef = WeakReference(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutConfirmLocationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val communicator = communicatorRef?.get() ?: return
        viewmodel = communicator.getConfirmLocationViewModel(this)
        val owner = viewLifecycleOwner

        binding.buttonSaveAddress.setOnClickListener { viewmodel.onConfirmLocation() }
        binding.buttonSecondary.setOnClickListener {
            viewmodel.secondaryButton.value?.let { viewmodel.onChangeButtonClicked(it) }
        }

        viewmodel.locationSearchEvent.observe(owner, ConfirmLocationEventObserver(this, 0))
        viewmodel.editAddressEvent.observe(owner, ConfirmLocationEventObserver(this, 0))
        viewmodel.secondaryButton.observe(owner, ConfirmLocationEventObserver(this, 1))
        viewmodel.addressNotSavedPopupEventFlow.observe(owner, ConfirmLocationEventObserver(this, 2))
        viewmodel.formValid.observe(owner, ConfirmLocationEventObserver(this, 3))
        viewmodel.locationPromptInit.observe(owner, ConfirmLocationEventObserver(this, 4))
        viewmodel.currentLatLng.observe(owner, ConfirmLocationEventObserver(this, 5))
        viewmodel.zomatoLocationEvent.observe(owner, ConfirmLocationEventObserver(this, 6))

        viewmodel.footerData.observe(owner, ConfirmLocationResultObserver(this, 0))
        viewmodel.mapRefreshEvent.observe(owner, ConfirmLocationResultObserver(this, 4))
        viewmodel.snappingConfig.observe(owner, ConfirmLocationResultObserver(this, 5))
        viewmodel.showShimmer.observe(owner, ConfirmLocationResultObserver(this, 6))
        viewmodel.primaryMessage.observe(owner, ConfirmLocationResultObserver(this, 7))
        viewmodel.secondaryMessage.observe(owner, ConfirmLocationResultObserver(this, 7))

        viewmodel.messageEvent.observe(owner, ConfirmLocationViewObserver(this, 0))
        viewmodel.primaryButton.observe(owner, ConfirmLocationViewObserver(this, 1))
        viewmodel.currentLocationEvent.observe(owner, ConfirmLocationViewObserver(this, 2))
        viewmodel.headerTitle.observe(owner, ConfirmLocationViewObserver(this, 3))
        viewmodel.mapFooter.observe(owner, ConfirmLocationViewObserver(this, 4))
        viewmodel.isMapEnabled.observe(owner, ConfirmLocationViewObserver(this, 5))
        viewmodel.dismissEvent.observe(owner, ConfirmLocationViewObserver(this, 6))

        viewmodel.showShimmer.observe(owner) {
            binding.shimmerView.visibility = if (it == true) View.VISIBLE else View.GONE
        }
    }

    /** Shows the footer text under the sheet; an empty text hides it. */
    fun showFooter(footerData: FooterData) {
        binding.footerText.text = footerData.text
        binding.footerText.visibility = if (footerData.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** Closes the sheet as the back button does. */
    fun closeScreen() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun onLocationChanged() {
        if (::viewmodel.isInitialized) viewmodel.onLocationHeaderRefresh()
    }

    override fun onLocationCleared() {}
}
