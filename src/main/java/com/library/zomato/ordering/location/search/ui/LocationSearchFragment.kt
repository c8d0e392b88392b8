/*
 * Resolves its host at attach, gets the list's view model from it, and wires the search field, the
 * adapter and the model's data and events to the view. An empty search text falls back to the
 * saved addresses; any other text goes to the model. Rows come either from showAddresses (saved
 * addresses, capped by initialDisplayCount) or straight from the model's rvItems, and both replace
 * the adapter's whole list through showRows. Row taps come back through the adapter's listener
 * callbacks, and navigation is handed to the host, which is held weakly, so host calls are skipped
 * while there is none.
 */
package com.library.zomato.ordering.location.search.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.user.cover.view.ObserverCallbackRouter
import com.application.zomato.zpl.ZplCallbackDispatcher
import com.library.zomato.ordering.data.UserAddress
import com.library.zomato.ordering.databinding.FragmentLocationSearchBinding
import com.library.zomato.ordering.location.fragment.BaseLocationFragment
import com.library.zomato.ordering.location.LocationFacade
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.ResultType
import com.library.zomato.ordering.location.model.ZomatoLocationHelper
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.location.search.model.LocationSearchViewModelContract
import com.library.zomato.ordering.location.search.recyclerview.LocationSearchAdapter
import com.library.zomato.ordering.location.search.recyclerview.data.LocationItemData
import com.library.zomato.ordering.location.tracking.LocationSearchTracker
import com.library.zomato.ordering.order.address.v2.models.AddressSelectionData
import com.library.zomato.ordering.order.address.v2.views.ConfirmLocationFragment
import com.zomato.android.zcommons.recyclerview.RecyclerViewItemData
import com.zomato.commons.helpers.KeyboardHelper
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

/**
 * The location search list: a search field over the user's saved addresses and the search
 * results. Picking a row hands the location to the host screen, which moves on to the map,
 * the confirm sheet or the address form.
 */
class LocationSearchFragment : BaseLocationFragment(), LocationSearchAdapter.LocationSearchListener {

    /** The screen holding the list (the location search screen). */
    interface LocationSearchHost {
        fun getLocationTracker(): LocationSearchTracker?

        fun setSelectedIndex(index: Int)

        /**
         * Called with the picked row's position, just before the picked location is posted.
         */
        fun setAddress(address: AddressSelectionData?)

        /**
         * Its locationSelectedEvent receives each picked location.
         */
        fun getLocationSearchModel(): LocationSearchActivityViewModel

        fun getFlowModel(): LocationSearchActivityViewModel

        fun getLocationFlowViewModel(): LocationSearchActivityViewModel

        fun getAddressSelectedLiveData(): MutableLiveData<*>

        fun getAddressLiveData(): MutableLiveData<AddressSelectionData?>

        /** The list's view model, scoped to [fragment] and built from the search config in [bundle]. */
        fun getLocationSearchViewModel(bundle: Bundle?, fragment: Fragment): LocationSearchViewModelContract

        /**
         * Driven by the model's load state: true only while it is LOADING.
         */
        fun setProgressVisible(visible: Boolean)

        /**
         * Called on the model's dismiss event.
         */
        fun onBackClicked()

        /**
         * Called from the current-location row and on the model's OpenNewUserLocation action, both
         * times with the model's starter config.
         */
        fun onNavigateToMap(initModel: LocationSearchActivityStarterConfig)

        fun onMaplessToggle(isToggledOn: Boolean)

        /**
         * Called when the add-address row or action is tapped.
         */
        fun showSaveAddressFragment(data: LocationSearchActivityStarterConfig)

        /**
         * Called with the initModel of the model's OpenConfirmLocation action.
         */
        fun showConfirmLocation(initModel: ConfirmLocationFragment.InitModel)

        fun showLocationSearch(initModel: LocationSearchActivityStarterConfig)

        fun getSearchViewModel(): LocationSearchActivityViewModel

        /** Told the device location once a location request of the list is answered. */
        val listener: LocationResultListener?
            get() = null
    }

    /** Receives the device location the list asked for ([hasLocation] false: none was found). */
    interface LocationResultListener {
        fun onLocationResult(location: Location?, hasLocation: Boolean)
    }

    /**
     * Set in onCreateView; methods that touch the search field, such as onLocationCleared, need
     * the view to exist.
     */
    lateinit var binding: FragmentLocationSearchBinding

    /**
     * Weak, so the fragment does not keep its host alive; null until onAttach finds a host.
     */
    var hostReference: WeakReference<LocationSearchHost>? = null

    /**
     * Null until onViewCreated gets a model; showRows and onItemRemoved do nothing until then.
     */
    var locationAdapter: LocationSearchAdapter? = null

    /**
     * Null when no host supplied a model; every model call below is then skipped.
     */
    var viewModel: LocationSearchViewModelContract? = null

    /**
     * The address cap in force before "see more" expanded the list, restored when it collapses.
     */
    private var collapsedDisplayCount: Int? = null

    override val isSnippetEnabled: Boolean
        get() = false

    /**
     * Null when no host was found or it has been collected.
     */
    private val host: LocationSearchHost?
        get() = hostReference?.get()

    /**
     * The parent fragment is tried before the activity; when neither implements
     * LocationSearchHost, hostReference keeps its earlier value.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (parentFragment as? LocationSearchHost ?: context as? LocationSearchHost)?.let {
            hostReference = WeakReference(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to the container here; the returned root is added by the fragment
        // framework.
        binding = FragmentLocationSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a host there is no model, so the view stays empty: no adapter, no text listener
        // and no observers.
        val model = host?.getLocationSearchViewModel(arguments, this) ?: return
        viewModel = model
        // The adapter reports row taps back to this fragment through the overrides below.
        val adapter = LocationSearchAdapter(this)
        locationAdapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        // The starter config's hint wins; the model's default is used only when it is null.
        binding.searchEditText.hint = model.getStarterConfigValue().searchHint ?: model.defaultSearchHint()
        model.refreshLocations()
        // The field stays disabled when the model does not allow searching.
        binding.searchEditText.isEnabled = model.isSearchEnabled()
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString().orEmpty()
                // A null Editable counts as empty; clearing the text redraws the saved addresses
                // from the model's last value instead of waiting for a new fetch.
                if (text.isEmpty()) {
                    model.clearSearch()
                    showAddresses(model.getAddressesLiveData().value)
                } else {
                    model.setSearchText(text)
                }
            }
        })

        // Observers are bound to the view's lifecycle, so they stop when the view is destroyed
        // even if the fragment lives on.
        val owner = viewLifecycleOwner
        // Saved addresses arriving late do not replace a typed search's rows.
        model.getAddressesLiveData().observe(owner) { if (binding.searchEditText.text.isNullOrEmpty()) showAddresses(it) }
        // Only the two Action types act; any other event is ignored.
        model.getDialogEvent().observe(owner) { event ->
            when (event) {
                is LocationSearchViewModel.Action.OpenConfirmLocation -> host?.showConfirmLocation(event.initModel)
                is LocationSearchViewModel.Action.OpenNewUserLocation -> host?.onNavigateToMap(model.getStarterConfigValue())
                else -> Unit
            }
        }
        // Null or empty messages are ignored; snackbar messages below are shown as short toasts
        // too.
        model.getToastEvent().observe(owner) { message ->
            if (!message.isNullOrEmpty()) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
        model.getSnackbarEvent().observe(owner) { message ->
            if (!message.isNullOrEmpty()) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
        model.getDismissEvent().observe(owner) { host?.onBackClicked() }
        // A null state or any second value other than LOADING hides the progress.
        model.getLoadStateLiveData().observe(owner) { state ->
            host?.setProgressVisible(state?.second == com.zomato.commons.network.LoadState.LOADING)
        }
        // The search's answers become the list's rows (places under their country headers).
        (model as? LocationSearchViewModel)?.let { searchModel ->
            model.getResultObserver().observe(owner, ZplCallbackDispatcher(searchModel, 23))
            // A row whose location details arrived is picked.
            model.getLocationItemEvent().observe(owner, ObserverCallbackRouter(searchModel, 29))
            // Null posts are ignored; a posted row is picked directly, without the check in
            // onLocationSelected.
            searchModel.locationItemLD.observe(owner) { it?.let { item -> pickLocation(item) } }
            // Search rows replace the whole list, saved addresses included.
            searchModel.rvItems.observe(owner) { showRows(it) }
        }
        // Launched in the view's lifecycle scope, so it is cancelled with the view; the addresses
        // arrive through the observer above.
        owner.lifecycleScope.launch { model.fetchAddresses() }
    }

    /** One row for each saved address, in the order the server sent them. */
    private fun showAddresses(addresses: List<UserAddress>?) {
        // The list is rebuilt from scratch on every call; the header is added whatever the cap.
        val rows = ArrayList<RecyclerViewItemData>()
        // The server's saved-address section names its title (the model keeps it); it heads the rows.
        viewModel?.takeIf { it.hasSectionTitle && !addresses.isNullOrEmpty() }?.sectionHeaderTitle?.let {
            rows.add(com.zomato.ui.android.nitro.header.mvvm.data.HeaderRvData(com.library.zomato.ordering.location.search.recyclerview.data.LocationSearchRvData.SECTION_HEADER).apply { title = it })
        }
        addresses?.forEachIndexed { index, address ->
            if (index >= (viewModel?.initialDisplayCount ?: Int.MAX_VALUE)) return@forEachIndexed
            rows.add(LocationItemData().apply {
                title = address.displayTitle
                subTitle = address.displaySubtitle
                zomatoLocation = ZomatoLocationHelper.fromUserAddress(address)
                distance = address.distance
                // The index in the full address list, later handed to setSelectedIndex.
                position = index
                identifier = "saved"
            })
        }
        showRows(rows)
    }

    private fun showRows(rows: List<RecyclerViewItemData>?) {
        // Nothing is drawn until onViewCreated has built the adapter.
        val adapter = locationAdapter ?: return
        // A null list leaves the adapter empty; every row is then redrawn.
        adapter.items.clear()
        rows?.let { adapter.items.addAll(it) }
        adapter.notifyDataSetChanged()
    }

    override fun onLocationChanged() {
        viewModel?.refreshLocations()
    }

    override fun onLocationCleared() {
        // Setting empty text runs afterTextChanged, which already clears the search and redraws
        // the saved addresses; clearSearch then runs once more.
        binding.searchEditText.setText("")
        viewModel?.clearSearch()
    }

    override fun onCurrentLocationClicked() {
        // With no model nothing happens.
        val config = viewModel?.getStarterConfigValue() ?: return
        host?.onNavigateToMap(config)
    }

    override fun onAddAddressClicked() {
        val config = viewModel?.getStarterConfigValue() ?: return
        host?.showSaveAddressFragment(config)
    }

    override fun onLocationSelected(location: LocationItemData) {
        // Rows without a location do nothing.
        val zomatoLocation: ZomatoLocation = location.zomatoLocation ?: return
        // A saved address is picked as it is; a searched place once its details are fetched
        // (onItemDelete is the model's details fetch; locationItemLD then brings the row back).
        if (zomatoLocation.addressId == 0 && viewModel?.canSelectLocation(zomatoLocation) == false) {
            // Only an unsaved place (addressId 0) the model rejects comes here; any other row, or
            // any row when there is no model, is picked at once.
            viewModel?.onItemDelete(location)
            return
        }
        pickLocation(location)
    }

    private fun pickLocation(location: LocationItemData) {
        val zomatoLocation: ZomatoLocation = location.zomatoLocation ?: return
        // The keyboard is hidden before the host moves on.
        KeyboardHelper.hideKeyboard(activity)
        // Unless the opener takes the location back itself, it becomes the app's location.
        val config = viewModel?.getStarterConfigValue()
        // With no model the config is null, so the location is still applied, with an empty
        // source.
        if (config?.resultType != ResultType.EXTERNAL) {
            LocationFacade.getInstance().changeLocation(zomatoLocation, config?.source?.source.orEmpty())
        }
        host?.setSelectedIndex(location.position)
        // Posted on the host's model, not the list's, so the host's observers see the pick.
        host?.getLocationSearchModel()?.locationSelectedEvent?.value = zomatoLocation
    }

    override fun onSeeMoreToggled(seeMore: Boolean, showSeeMore: Boolean) {
        val model = viewModel ?: return
        // Only a real cap is saved: with a cap of 3, expanding saves 3 and sets MAX_VALUE, a
        // second expand keeps 3, and collapsing restores 3; collapsing before any expand keeps the
        // current cap.
        if (seeMore && model.initialDisplayCount != Int.MAX_VALUE) collapsedDisplayCount = model.initialDisplayCount
        model.initialDisplayCount = if (seeMore) Int.MAX_VALUE else collapsedDisplayCount ?: model.initialDisplayCount
        showAddresses(model.getAddressesLiveData().value)
    }

    override fun onItemRemoved(position: Int) {
        val adapter = locationAdapter ?: return
        // Positions outside the list are ignored; only the removed row is animated.
        if (position !in adapter.items.indices) return
        adapter.items.removeAt(position)
        adapter.notifyItemRemoved(position)
    }

    override fun onSharingInfoImpression() {}

    override fun onDismissSuggestion() {
        // The keyboard is hidden through the model.
        viewModel?.hideKeyboard()
    }

    override fun onLocationDeleted(location: LocationItemData) {
        // The model's delete takes the address id; its answer drops the row (onDataLoaded).
        location.zomatoLocation?.let { viewModel?.setSearchMode(it.addressId) }
    }

    override fun onLocationShared(location: LocationItemData) {
        // Null parts are dropped: title "Home" with no subtitle shares just "Home".
        val text = listOfNotNull(location.title, location.subTitle).joinToString("\n")
        // The chooser is shown with no title.
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }, null))
    }

    override fun onActionClicked(actionType: String) {
        // Any action type other than these two retries the load.
        when (actionType) {
            "add_address" -> onAddAddressClicked()
            "current_location" -> onCurrentLocationClicked()
            else -> viewModel?.retryLoad()
        }
    }

    override fun onShareLocation(copyToClipboard: String) {
        // Without a context or clipboard service nothing is copied.
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText("location", copyToClipboard))
    }

    override fun onLocationEdited(location: LocationItemData, title: String) {
        // The row object is renamed in place before the model is told of the edit.
        location.title = title
        viewModel?.onItemEdit(location)
    }
}
