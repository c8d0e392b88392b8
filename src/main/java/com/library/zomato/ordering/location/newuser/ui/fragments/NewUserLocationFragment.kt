/*
 * Shows the new-user location page and connects it to its view model. onCreate builds the view
 * model from the config in the arguments. onViewCreated sets up the list and a child map fragment,
 * then observes each stream of the view model's uiState for as long as the view lives. Button taps
 * reach handleClickAction, which gives the view model the first try. A location picked in location
 * search comes back through locationSearchLauncher and is handed to the view model, which reloads
 * the page for the new point.
 */
package com.library.zomato.ordering.location.newuser.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.feedingindia.cartPage.domain.CartChangeObserver
import com.application.zomato.feedingindia.cartPage.view.ObserverDispatcher
import com.application.zomato.user.cover.view.ObserverCallbackRouter
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet.LiveDataObserver
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.library.zomato.ordering.crystalrevolution.util.resolveActionItemIfPresent
import com.library.zomato.ordering.databinding.FragmentNewUserLocationBinding
import com.library.zomato.ordering.location.newuser.models.NewUserLocationInitConfig
import com.library.zomato.ordering.location.newuser.ui.fragments.viewmodel.NewUserLocationViewModel
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.utils.SnippetRendererProvider
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.ActionClickHandler
import com.zomato.ui.atomiclib.utils.ActionHandler
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * The new-user location page: a map at the picked point with its card, the address rows and the
 * save button. It is opened with a [NewUserLocationInitConfig] under "init_config"; the saved
 * address goes back to the opener as a [NewUserLocationActivityResult]. It runs the taps of its
 * buttons ([ActionHandler], [ActionClickHandler]): the view model's own actions first, any other
 * action through the app's action resolver.
 */
class NewUserLocationFragment : Fragment(), ActionHandler, ActionClickHandler {

    /**
     * Set in onCreateView; reading it before then throws.
     */
    lateinit var binding: FragmentNewUserLocationBinding

    lateinit var viewModel: NewUserLocationViewModel

    lateinit var adapter: UniversalAdapter

    lateinit var layoutManager: LinearLayoutManager

    lateinit var map: GoogleMap

    val tracker = NewUserLocationTracker()

    /**
     * Read from the arguments on each access; it is null when the fragment was made without
     * newInstance.
     */
    val initConfig: NewUserLocationInitConfig?
        get() = arguments?.getSerializable(INIT_CONFIG) as? NewUserLocationInitConfig

    /** Opens location search (a null intent when there is no screen to open it from); its pick reloads the page. */
    val locationSearchLauncher: ActivityResultLauncher<Intent?> =
        registerForActivityResult(SearchContract()) { result -> onLocationSearchResult(result) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, so the factory, and with it the view model's
        // first page load, runs only when no view model exists yet. A rotation reuses the one
        // already loaded.
        viewModel = ViewModelProvider(this, NewUserLocationViewModel.Factory(initConfig))
            .get(NewUserLocationViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNewUserLocationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to the view's lifecycle, not the fragment's, so a recreated view does
        // not add a second set of observers to the same streams.
        val owner = viewLifecycleOwner
        adapter = UniversalAdapter(SnippetRendererProvider.getRenderers(this))
        layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setRecyclerListener(FocusClearingListener())

        val mapFragment = SupportMapFragment.newInstance()
        childFragmentManager.beginTransaction().replace(binding.mapContainer.id, mapFragment).commit()
        // The map fragment is a child placed in mapContainer; its callback comes once the map is
        // ready.
        mapFragment.getMapAsync(MapReadyHandler(this, 0))

        val uiState = viewModel.uiState
        uiState.scrollPosition.observe(owner, LocationListObserver(this, 0))
        uiState.rvItems.observe(owner, LocationListObserver(this, 1))
        uiState.toastEvent.observe(owner, LocationToastObserver(this, 0))
        uiState.overlayData.observe(owner, LocationToastObserver(this, 1))
        uiState.startActivityEvent.observe(owner, LocationEventObserver(this, 0))
        uiState.addressData.observe(owner, LocationEventObserver(this, 1))
        uiState.mapData.observe(owner, ObserverDispatcher(this, 7, this))
        uiState.bottomButtonState.observe(owner, CartChangeObserver(this, 7, this))
        uiState.deeplinkEvent.observe(owner, ObserverCallbackRouter(this, 27))
        uiState.resultEvent.observe(owner, LiveDataObserver(this, 24))
    }

    override fun handleClickAction(action: ActionItemData) {
        // For example, "save_address" is run by the view model and the resolver is not called. An
        // action type the view model does not know returns false and goes to the resolver with
        // this activity.
        if (!viewModel.handleAction(action)) {
            resolveActionItemIfPresent(action, activity, null, null)
        }
    }

    private fun onLocationSearchResult(result: ActivityResult) {
        // A cancelled search ends here, including the immediate cancel for a null intent. So does
        // a result without an AddressResultModel or without a location.
        if (result.resultCode != Activity.RESULT_OK) return
        val location = (result.data?.getSerializableExtra("extra_user_address") as? AddressResultModel)?.zomatoLocation ?: return
        viewModel.onLocationChanged(location.entityLatitude, location.entityLongitude)
    }

    /** Starts the given intent for its result; a null intent (no screen to open it from) is answered as cancelled at once. */
    private class SearchContract : ActivityResultContract<Intent?, ActivityResult>() {
        /**
         * A null input never gets here, because getSynchronousResult answers it first; the empty
         * intent only satisfies the non-null return type.
         */
        override fun createIntent(context: Context, input: Intent?): Intent = input ?: Intent()

        /**
         * Returning null for a real intent lets the launcher start it normally.
         */
        override fun getSynchronousResult(context: Context, input: Intent?): SynchronousResult<ActivityResult>? =
            if (input == null) SynchronousResult(ActivityResult(Activity.RESULT_CANCELED, null)) else null

        override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult = ActivityResult(resultCode, intent)
    }

    companion object {
        const val INIT_CONFIG = "init_config"

        @JvmStatic
        fun newInstance(initConfig: NewUserLocationInitConfig): NewUserLocationFragment =
            NewUserLocationFragment().apply {
                // The config lives in the arguments bundle, which the fragment manager keeps
                // across recreation, so initConfig still resolves afterwards.
                arguments = Bundle().apply { putSerializable(INIT_CONFIG, initConfig) }
            }
    }
}
