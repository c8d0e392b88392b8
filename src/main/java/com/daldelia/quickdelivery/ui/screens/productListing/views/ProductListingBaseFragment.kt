/*
 * Hosts a product listing page made of a categories pane and a products pane, both added as child
 * fragments, with one ProductListingViewModel scoped to the activity. The listing model comes from
 * the "model" argument in onCreate. It is passed to loadListing when observers are set, on every
 * app refresh, and after a "change_page_uri" action replaces it. handleAction sends server-driven
 * actions either into the view model's live data or into a backend call, and cart-strip visibility
 * flows from the bound cart button into the view model. The screen type reported for analytics
 * depends on whether the model carries a collection ID.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.views

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.application.zomato.zpl.ZplCallbackDispatcher
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.ChangePageUriActionData
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.QdFetchApiActionData
import com.calvizo.calvizoCommonsKit.base.ui.fragment.ViewBindingFragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.base.viewmodel.factory.ViewModelFactory
import com.calvizo.calvizoCommonsKit.ui.snippets.promotionInformationStrip.InformationStripSnippetType
import com.calvizo.calvizoCommonsKit.utils.apprefresh.AppRefreshHelper
import com.calvizo.calvizoCommonsKit.utils.extensions.FragmentStackMethod
import com.daldelia.blinkitanalytics.screen.ScreenEventName
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.quickdelivery.base.CartActionListener
import com.daldelia.quickdelivery.base.action.blinkitaction.ActionHandler
import com.daldelia.quickdelivery.common.helpers.InformationStripHelper
import com.daldelia.quickdelivery.common.helpers.StripUpdateListener
import com.daldelia.quickdelivery.databinding.QdFragmentPlpBaseBinding
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.DispatchingObserver
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.ScreenEventObserver
import com.daldelia.quickdelivery.service.database.cart.CartDbItem
import com.daldelia.quickdelivery.ui.screens.pdp.VariantViewModel
import com.daldelia.quickdelivery.ui.screens.productListing.viewmodels.ProductListingViewModel
import com.library.zomato.ordering.utils.OrderingHelpers
import com.library.zomato.ordering.utils.OrderingUtils
import com.library.zomato.ordering.utils.SnippetListBuilder
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ProductListingBaseFragment :
    ViewBindingFragment<QdFragmentPlpBaseBinding>(),
    StripUpdateListener,
    ActionHandler {

    /**
     * Null when the "model" argument is missing or is not this type, because onCreate uses a safe
     * cast. handleAction overwrites it when a page URI parses to a new model.
     */
    var listingModel: ProductListingActivity.ProductListingModel? = null
    /**
     * Cleared in onDestroyView, so cached entries never outlive the fragment's view.
     */
    var viewCache: LinkedHashMap<Any, Any?> = linkedMapOf()

    /**
     * Scoped to requireActivity(), so the child fragments can get the same instance; it must first
     * be read after the fragment is attached. The JvmName keeps this property's getter from
     * clashing on the JVM with the getViewModel() override below.
     */
    @get:JvmName("getViewModelProperty") val viewModel: ProductListingViewModel by lazy {
        ViewModelProvider(requireActivity(),
            ViewModelFactory(ProductListingViewModel::class.java) { ProductListingViewModel() }
        )[ProductListingViewModel::class.java]
    }
    override fun getViewModel() = viewModel

    private val variantViewModel: VariantViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelFactory(VariantViewModel::class.java) { VariantViewModel() }
        )[VariantViewModel::class.java]
    }

    /**
     * Only visibility changes are forwarded. postValue lets the callback arrive off the main
     * thread.
     */
    private val cartActionListener = object : CartActionListener {
        override fun onCartItemsChanged(cartItems: List<CartDbItem>) {}

        override fun onCartVisibilityChanged(isVisible: Boolean) {
            viewModel.cartVisibilityLiveData.postValue(isVisible)
        }

        override fun onCheckoutClicked() {}
    }

    var stringParams: HashMap<String, String> = HashMap()

    override fun getBindingInflater(): (
        inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean
    ) -> QdFragmentPlpBaseBinding {
        return QdFragmentPlpBaseBinding::inflate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        listingModel = arguments?.getSerializable("model") as?
            ProductListingActivity.ProductListingModel
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onPause() {
        super.onPause()
        (binding.promotionStrip.informationStrip as InformationStripSnippetType).listener = null
    }

    override fun onStripUpdated(stripColor: Int) {
        // Strip updates that arrive before the binding exists are ignored. stripColor is resolved
        // through ResourceHelper.getColor rather than used as a raw colour.
        if (isBindingInitialized()) {
            binding.bottomStrip.root.setBackgroundColor(
                ResourceHelper.getColor(
                    stripColor
                )
            )
        }
    }

    /** The page is built from its observers (see [setObservers]); no view needs setting up first. */
    override fun setupViews() {}

    override fun setObservers() {
        viewModel.uiStateLiveData.observe(
            viewLifecycleOwner,
            DispatchingObserver(this, 5)
        )
        variantViewModel.variantLiveData.observe(
            viewLifecycleOwner,
            ScreenEventObserver(this, 6)
        )

        // Reload the listing whenever an app refresh is emitted
        lifecycleScope.launch {
            // collectLatest cancels a reload block still running when a newer refresh arrives. The
            // collector runs in the fragment's lifecycleScope, which lasts longer than the view
            // lifecycle used by the observers.
            AppRefreshHelper.refreshFlow.collectLatest {
                viewModel.loadListing(listingModel)
            }
        }
        viewModel.eventLiveData.observe(
            viewLifecycleOwner,
            ZplCallbackDispatcher(this, 7)
        )
        // The first load uses whatever model onCreate read, which may be null.
        viewModel.loadListing(listingModel)
        // A child is added only when its container is empty, so a child manager that already
        // restored the fragment does not get a second copy. The products pane below follows the
        // same rule.
        childFragmentManager.takeIf { it.findFragmentById(binding.flCategories.id) == null }?.let {
            OrderingUtils.commitFragment(
                it,
                ProductListingCategoriesFragment().apply {
                    this.arguments = Bundle().apply {}
                },
                binding.flCategories.id,
                FragmentStackMethod.ADD,
                false
            )
        }
        childFragmentManager.takeIf { it.findFragmentById(binding.flProducts.id) == null }?.let {
            OrderingUtils.commitFragment(
                it,
                ProductListingFragment().apply {
                    this.arguments = Bundle().apply {}
                },
                binding.flProducts.id,
                FragmentStackMethod.ADD,
                false
            )
        }

        OrderingHelpers.bindCartButton(
            binding.bottomStrip,
            this,
            cartActionListener
        )

        InformationStripHelper.observeStripVisibility(
            binding.promotionStrip,
            this,
            null
        )

    }

    /**
     * Returns whether the action was consumed. A null item or an unknown type gives false.
     * "insert_widget" posts the whole item for observers. "fetch_api" reports true even when the
     * data is not QdFetchApiActionData and no call is made.
     */
    override fun handleAction(actionItemData: ActionItemData?): Boolean {
        when (actionItemData?.actionType) {
            "insert_widget" -> {
                viewModel.insertWidgetLiveData.postValue(actionItemData)
                return true
            }

            "fetch_api" -> {
                val actionData = actionItemData?.actionData as? QdFetchApiActionData
                actionData?.apply {
                    viewModel.callBackendActionApi(this)
                }
                return true
            }

            "change_page_uri" -> {
                val actionData =
                    actionItemData?.actionData as? ChangePageUriActionData
                // The early return inside let exits handleAction with true only when the URI
                // parses to a ProductListingModel; that model then replaces listingModel and the
                // listing reloads. Any failed cast reaches return false.
                actionData?.apply {
                    (SnippetListBuilder.parseDeeplink(
                        uri.orEmpty(),
                        null
                    ) as? ProductListingActivity.ProductListingModel)?.let {
                        listingModel = it
                        viewModel.loadListing(listingModel)
                        return true
                    }
                }
                return false
            }
            else -> return false
        }
    }

    override fun getAnalyticsParams(): HashMap<String, Any>? = null

    /** The listing shows the cart strip (see [OrderingHelpers.bindCartButton]). */
    override fun shouldShowCartButton(): Boolean = true

    override fun getScreenEvent(): String {
        return ScreenEventName.PLP.event
    }

    override fun getBaseViewModel(): BaseViewModel {
        return viewModel
    }

    override fun getScreenVisitTrackMode(): ScreenVisitTrackMode {
        return ScreenVisitTrackMode.MANUAL
    }

    override fun getScreenType(): ScreenType {
        // For example, a collectionID of "12" gives Collection, while a null or empty
        // collectionID, or a null model, gives PLP.
        return when (listingModel?.collectionID?.isNotEmpty() == true) {
            true -> {
                ScreenType.Collection
            }
            false -> {
                ScreenType.PLP
            }
        }
    }

    companion object {

        @JvmStatic
        fun getQueryParam(url: String, param: String): String {
            return Uri.parse(url).getQueryParameter(param) ?: ""
        }
    }
}
