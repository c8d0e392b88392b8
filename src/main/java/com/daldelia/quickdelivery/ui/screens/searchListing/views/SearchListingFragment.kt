/*
 * Hosts the search listing screen: a search bar over a recycler list whose pages
 * SearchListingViewModel fetches through a BaseRecyclerViewInitializerImpl, using the query
 * parameters this fragment supplies in getRequestParams. Queries that are typed, spoken or taken
 * from a deeplink go into the view model through setSearchedText, and the view model's queryString
 * is pushed back into the bar. Snippet taps reach the fragment through snippetInteractionProvider,
 * and actions from the view model's fetchApiLiveData come back to handleActionItem, which can call
 * the backend, restart the search or insert widgets into the adapter. Lifecycle hooks show the
 * keyboard on resume and hide it on pause.
 */
package com.daldelia.quickdelivery.ui.screens.searchListing.views

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.ChangePageUriActionData
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.QdFetchApiActionData
import com.calvizo.calvizoCommonsKit.base.interaction.constants.CalvizoInteractionSources
import com.calvizo.calvizoCommonsKit.base.rv.BaseRecyclerViewInitializerImpl
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.BaseRecyclerViewInitializer
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.RequestParamsProvider
import com.calvizo.calvizoCommonsKit.base.ui.fragment.ViewBindingFragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.models.ApiRequestParams
import com.calvizo.calvizoCommonsKit.models.base.BaseProductCardData
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.LoadingErrorState
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.calvizo.calvizoCommonsKit.ui.snippets.promotionInformationStrip.InformationStripSnippetType
import com.calvizo.calvizoCommonsKit.ui.spacing.SpacingProvider
import com.calvizo.calvizoCommonsKit.utils.hostapp.HostAppHelper
import com.calvizo.calvizoCommonsKit.utils.hostapp.constants.HostAppType
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitializer
import com.daldelia.blinkitanalytics.events.core.AnalyticsEvent
import com.daldelia.blinkitanalytics.screen.ScreenEventName
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.quickdelivery.base.ViewModelFactory
import com.daldelia.quickdelivery.base.action.blinkitaction.ActionHandler
import com.daldelia.quickdelivery.base.rv.updater.InsertWidgetUpdater
import com.daldelia.quickdelivery.base.tracking.TrackingUtils
import com.daldelia.quickdelivery.common.helpers.StripColorListener
import com.daldelia.quickdelivery.common.helpers.StripHelper
import com.daldelia.quickdelivery.common.helpers.handleCartData
import com.daldelia.quickdelivery.databinding.QdFragmentSearchListingBinding
import com.daldelia.quickdelivery.ui.screens.pdp.VariantViewModel
import com.daldelia.quickdelivery.ui.screens.pdp.views.PDPBottomSheetFragment
import com.daldelia.quickdelivery.ui.screens.searchListing.SearchListingViewModel
import com.daldelia.quickdelivery.ui.screens.searchListing.models.SearchListingResponse
import com.daldelia.quickdelivery.ui.screens.searchListing.models.SearchType
import com.daldelia.quickdelivery.ui.screens.searchListing.utils.SearchListingSpacingProvider
import com.library.zomato.ordering.utils.SnippetListBuilder
import com.library.zomato.ordering.utils.parseDeeplink
import com.library.zomato.ordering.utils.setupCartButton
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.resetMergeType
import com.zomato.ui.lib.data.interfaces.GoToTopLevelListener
import com.zomato.ui.lib.utils.CartDataHost
import java.util.HashMap
import java.util.Locale

/**
 * Implements the request-param, go-to-top, action and strip-colour callbacks so the shared list,
 * cart strip and promotion strip helpers can call back into this screen.
 */
class SearchListingFragment :
    ViewBindingFragment<QdFragmentSearchListingBinding>(),
    RequestParamsProvider,
    GoToTopLevelListener,
    ActionHandler,
    StripColorListener {

    /**
     * Registered in a property initializer because the Activity Result API needs registration
     * before the fragment is started; the mic tap in setupViews launches it.
     */
    private val speechLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                context?.apply {
                    // Only the first recognition candidate is used; missing data or an empty
                    // candidate list gives null, which orEmpty turns into an empty search text
                    // before the cursor is placed.
                    val spoken =
                        result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                            ?.getOrNull(0)
                    binding.qdSearchBar.setSearchText(spoken.orEmpty())
                    binding.qdSearchBar.setCursorPosition()
                }
            }
        }

    /**
     * Lazy because it needs binding and requireActivity(), which exist only once the view is
     * created; setupViews forces it through init(), and handleActionItem and goToTopLevel reuse
     * its adapter.
     */
    val baseRvView: BaseRecyclerViewInitializer by lazy {
        BaseRecyclerViewInitializerImpl<SearchListingResponse>(
            binding.rvSlp,
            this@SearchListingFragment,
            viewModel,
            SnippetListBuilder.getRendererList(viewModel),
            requireActivity(),
            ::getSpacingConfigProvider,
            binding.loadingErrorOverlay
        )
    }

    private val inputMethodManager by lazy {
        // Lazy caches the first result, so a null from an access made while the fragment has no
        // context stays null and every later keyboard call becomes a no-op.
        context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    }

    private val initialQueryParams by lazy {
        // Read from the "model" argument; missing or differently typed arguments give null, and
        // setupViews then starts without an initial query.
        arguments?.getSerializable("model") as? SearchListingActivity.SearchListingModel
    }

    /**
     * Scoped to the activity rather than the fragment, so the instance lives as long as the
     * activity and is shared with anything else that asks the same activity for it.
     */
    private val variantViewModel: VariantViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelFactory(VariantViewModel::class.java) { VariantViewModel() }
        ).get(VariantViewModel::class.java)
    }

    /**
     * Fragment-scoped; the factory lambda reads snippetInteractionProvider, which is declared
     * further down but is already set when this lazy block first runs after construction.
     */
    val viewModel: SearchListingViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelFactory(SearchListingViewModel::class.java) {
                SearchListingViewModel(snippetInteractionProvider)
            }
        ).get(SearchListingViewModel::class.java)
    }

    /**
     * Handed to InsertWidgetUpdater in handleActionItem so the list can be moved to an inserted
     * widget; does nothing if the list has no layout manager.
     */
    private val scrollListener = object : InsertWidgetUpdater.ScrollCallback {
        override fun scrollToPosition(i: Int) {
            binding.rvSlp.layoutManager?.scrollToPosition(i)
        }
    }

    val snippetInteractionProvider =
        object : CalvizoSnippetInteractionProvider(CalvizoInteractionSources.SLP) {

            // The product id arrives as a string; a null or non-numeric id becomes a null Long in
            // the notify-me request, whose response comes back through notifyMeResponse in
            // setupViews.
            override fun onTypeBaseProductCardNotifyMeClicked(data: BaseProductCardData?) {
                super.onTypeBaseProductCardNotifyMeClicked(data)
                variantViewModel.sendNotifyMeRequest(
                    data?.identificationData?.id?.toLongOrNull()
                )
            }

            // Empty override with no super call, so the inherited handling for this snippet does
            // not run on this screen.
            override fun onRadioButtonSnippet3ButtonClicked(data: ZRadioButton3Data?) {}
        }

    override fun getScreenType(): ScreenType {
        return ScreenType.Search
    }

    override fun getScreenVisitTrackMode(): ScreenVisitTrackMode? {
        return ScreenVisitTrackMode.AUTO
    }

    override fun getScreenEventName(): String? {
        return ScreenEventName.Search.event
    }

    override fun getBaseViewModel(): BaseViewModel {
        return viewModel
    }

    /** The search page shows the cart strip (bound by [setupCartButton] in setupViews). */
    override fun shouldShowCartButton(): Boolean = true

    /**
     * Built from the view model's current searchQuery each time tracking asks for it.
     */
    override fun getTrackingParams(): HashMap<String, Any>? {
        return TrackingUtils.getSearchTrackingParams(viewModel.searchQuery)
    }

    /**
     * Every request starts at offset 0 with size 10; search_type and q are added only when the
     * view model holds them, so the query "milk" with no search type gives {start=0, size=10,
     * q=milk}.
     */
    override fun getRequestParams(): ApiRequestParams {
        val params = mutableMapOf("start" to "0", "size" to "10")
        viewModel.searchType.value?.let {
            params["search_type"] = it.value
        }
        viewModel.queryString.value?.let {
            params["q"] = it
        }
        return ApiRequestParams(null, params)
    }

    override fun getSpacingProvider(universalAdapter: UniversalAdapter): SpacingProvider {
        return SearchListingSpacingProvider(universalAdapter)
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> QdFragmentSearchListingBinding {
        return QdFragmentSearchListingBinding::inflate
    }

    override fun setupViews() {
        // Applied before baseRvView.init() so the view model already holds the deeplinked query
        // when the list is first set up.
        initialQueryParams?.query?.let {
            viewModel.setSearchedText(it, SearchType.DIRECT)
        }
        baseRvView.init()

        (binding.qdSearchBar.searchBinding.searchBar as VSearchBar).setShadowVisibility(false)

        binding.qdSearchBar.setParentContainerMargin(
            LayoutConfigData(
                0,
                0,
                R.dimen.sushi_spacing_mini,
                R.dimen.sushi_spacing_mini
            )
        )

        binding.bottomStrip.setupCartButton(
            this,
            null,
            viewModel.universalListUpdateEvent
        )

        binding.qdSearchBar.setupLeftIcon(
            IconData(ResourceUtils.getString(R.string.qd_search_back_icon))
        )

        // Resolves the theme's selectableItemBackground attribute to a drawable resource id so the
        // back icon gets the platform's touch feedback.
        binding.qdSearchBar.findViewById<View>(R.id.leftIcon).run {
            val value = TypedValue()
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
            setBackgroundResource(value.resourceId)
        }

        binding.qdSearchBar.setImeOptions(EditorInfo.IME_ACTION_DONE)

        // The microphone is enabled only when running inside the CALVIZO host app.
        if (HostAppHelper.currentHostAppType == HostAppType.CALVIZO) {
            binding.qdSearchBar.setEnableMic(true)
            // The ActivityNotFoundException branch covers devices with no speech recognizer; any
            // other exception shows the same toast.
            binding.qdSearchBar.setMic {
                try {
                    val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                    intent.putExtra(
                        RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                    )
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
                    intent.putExtra(
                        RecognizerIntent.EXTRA_PROMPT,
                        ResourceUtils.getString(R.string.qd_speak_now)
                    )
                    speechLauncher.launch(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        context,
                        ResourceUtils.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (e: Exception) {
                    Toast.makeText(
                        context,
                        ResourceUtils.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // Runs after the launch attempt whether or not it succeeded; a tracking failure is
                // only logged, so it cannot break the mic tap.
                val eventMap = hashMapOf<String, Any>("event_name" to "Voice Search Clicked")
                try {
                    eventMap["event_name"]?.let {
                        AnalyticsManager.trackEvent(AnalyticsEvent(it as String, eventMap))
                    }
                } catch (e: Exception) {
                    AnalyticsInitializer.exceptionLogger?.logAndPrintException(e)
                }
            }
        }

        binding.qdSearchBar.setHorizontalPadding(R.dimen.dimen_0)

        val searchConfigData =
            HostAppHelper.config.searchBar
        // The hint is replaced only when the host config supplies one; otherwise the bar keeps its
        // default.
        searchConfigData?.hint?.let {
            binding.qdSearchBar.setHint(it)
        }

        binding.qdSearchBar.setOnTextChangeListener(SearchListingTextChangeListener(this))

        binding.rvSlp.setItemAnimator(SearchListingItemAnimator())
        binding.rvSlp.addOnScrollListener(SearchListingScrollListener(this))
        binding.rvSlp.addItemDecoration(SearchListingItemDecoration(this))

        StripHelper.setupPromotionStrip(binding.promotionStrip,
            this, null)

        // Every query the view model sets, including ones from deeplinks and change_page_uri
        // actions, is mirrored into the bar; null shows as empty text.
        viewModel.queryString.observe(viewLifecycleOwner, { query ->
            binding.qdSearchBar.setSearchText(query.orEmpty())
        })

        viewModel.loadingErrorOverlayDataType.observe(viewLifecycleOwner) {
            binding.loadingErrorOverlay.setData(it)
            // The search bar is hidden only in the ERROR state; null data or any other state keeps
            // it visible.
            binding.qdSearchBar.isVisible = when (it?.state) {
                LoadingErrorState.ERROR -> false
                else -> true
            }
        }

        variantViewModel.notifyMeResponse.observe(viewLifecycleOwner) {
            viewModel.updateNotifyMeState(it)
        }

        variantViewModel.toastMessage.observe(viewLifecycleOwner) {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        }

        // Null emissions are skipped; each action goes through handleActionItem, and its Boolean
        // result is ignored here.
        viewModel.fetchApiLiveData.observe(viewLifecycleOwner) {
            it?.let { actionItem -> handleActionItem(actionItem) }
        }

        // The strip data comes from the hosting activity when it is a CartDataHost; otherwise
        // StripHelper receives a null host.
        StripHelper.getStripLiveData(activity as? CartDataHost).observe(viewLifecycleOwner) {
            binding.bottomStrip.handleCartData(it)
        }
    }

    /**
     * Returns false for a null item, an unknown type, or a change_page_uri whose deeplink does not
     * parse to a SearchListingModel; "fetch_api" and "insert_widget" return true even when their
     * data is of another type.
     */
    override fun handleActionItem(actionItem: ActionItemData?): Boolean {
        if (actionItem == null) return false
        var isActionType = true
        when (actionItem.actionType) {
            "fetch_api" -> {
                (actionItem.actionData as? QdFetchApiActionData)?.let {
                    viewModel.callBackendActionApi(it)
                }
            }
            "change_page_uri" -> {
                val searchListingModel =
                    (actionItem.actionData as? ChangePageUriActionData)?.let {
                        parseDeeplink(it.uri.orEmpty(), null) as? SearchListingActivity.SearchListingModel
                    }
                // Only deeplinks that parse to a search listing model count as unhandled-or-not; a
                // null or empty query still returns true but leaves the current search untouched.
                if (searchListingModel != null) {
                    searchListingModel.query?.takeIf { it.isNotEmpty() }?.apply {
                        // Clears the old text first, then sets the new query through the view
                        // model, whose queryString observer then updates the bar.
                        viewModel.clearText()
                        viewModel.setSearchedText(this)
                    }
                } else {
                    isActionType = false
                }
            }
            "insert_widget" -> {
                val universalAdapter = baseRvView.getUniversalAdapter()
                // Inserts the action's widget into the live adapter and uses scrollListener to
                // move the list.
                InsertWidgetUpdater(actionItem, scrollListener).update(universalAdapter)
            }
            else -> {
                isActionType = false
            }
        }
        return isActionType
    }

    /**
     * Returns false before the view is bound or after it is destroyed; otherwise resets the list
     * through resetMergeType and reports the request as handled.
     */
    override fun goToTopLevel(): Boolean {
        if (isBindingInitialized()) {
            resetMergeType(binding.rvSlp, baseRvView.getUniversalAdapter())
            return true
        }
        return false
    }

    override fun onStripUpdated(color: Int) {
        // The colour is a resource id resolved through ResourceUtils; a call that arrives while no
        // binding exists is dropped.
        if (isBindingInitialized()) binding.bottomStrip.root.setBackgroundColor(ResourceUtils.getColor(color))
    }

    override fun onResume() {
        super.onResume()
        // Keep the keyboard closed while the product bottom sheet is showing
        val isPdpShowing =
            (context as? FragmentActivity)?.supportFragmentManager?.fragments
                ?.firstOrNull { it is PDPBottomSheetFragment } != null

        if (!isPdpShowing) {
            inputMethodManager?.toggleSoftInput(2, 0)
            binding.qdSearchBar.setEditTextFocus(true)
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard from whichever view holds focus and clears that focus, so on return
        // onResume decides again whether to show the keyboard.
        activity?.currentFocus?.let {
            inputMethodManager?.hideSoftInputFromWindow(it.windowToken, 0)
            it.clearFocus()
        }
        (binding.promotionStrip.informationStrip as InformationStripSnippetType).listener = null
    }
}
