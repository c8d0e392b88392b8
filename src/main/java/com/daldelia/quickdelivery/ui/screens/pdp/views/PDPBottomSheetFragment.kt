/*
 * Shows a product page inside a bottom sheet sized to 90% of the real screen height. setupViews
 * wires it together: it binds the cart button strip, starts the list through baseRvView, sizes the
 * sheet and its inner layout, and observes the PdpViewModel's responses, variant changes and
 * notify-me results. Responses flow from the view model into the list, while snippet clicks flow
 * back through snippetInteractionProvider, which edits adapter items or asks the view model for a
 * notify-me request. Variant changes are relayed to an activity-scoped VariantViewModel, and any
 * cart change makes the view model refresh the variant.
 */
package com.daldelia.quickdelivery.ui.screens.pdp.views

import android.content.Context
import android.content.DialogInterface
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.interaction.constants.CalvizoInteractionSources
import com.calvizo.calvizoCommonsKit.base.rv.BaseRecyclerViewInitializerImpl
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.RecyclerViewHost
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.RecyclerViewInitializer
import com.calvizo.calvizoCommonsKit.base.ui.bottomsheet.ViewBindingBottomSheetFragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.models.ScreenEventData
import com.calvizo.calvizoCommonsKit.models.interaction.InteractionData
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.LoadingErrorState
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.calvizo.calvizoCommonsKit.ui.snippets.promotionInformationStrip.InformationStripSnippetType
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartOrderItem.CartOrderItemData
import com.calvizo.calvizoCommonsKit.ui.spacing.SpacingProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.daldelia.blinkitanalytics.screen.ScreenEventName
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.quickdelivery.base.CartActionListener
import com.daldelia.quickdelivery.base.ViewModelFactory
import com.daldelia.quickdelivery.common.helpers.InformationStripHelper
import com.daldelia.quickdelivery.common.helpers.StripUpdateListener
import com.daldelia.quickdelivery.databinding.QdFragmentPdpBaseBinding
import com.daldelia.quickdelivery.service.database.cart.CartDbItem
import com.daldelia.quickdelivery.ui.screens.pdp.PdpSpacingProvider
import com.daldelia.quickdelivery.ui.screens.pdp.PdpViewModel
import com.daldelia.quickdelivery.ui.screens.pdp.VariantViewModel
import com.daldelia.quickdelivery.ui.screens.pdp.models.PdpResponse
import com.library.zomato.ordering.utils.CartPriceUtils
import com.library.zomato.ordering.utils.OrderingHelpers
import com.library.zomato.ordering.utils.OrderingUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10

class PDPBottomSheetFragment :
    ViewBindingBottomSheetFragment<QdFragmentPdpBaseBinding>(), RecyclerViewHost, StripUpdateListener {

    /**
     * Built on first access, which setupViews triggers through init(). It needs the binding, the
     * view model and the activity, so it must not be touched before the view exists.
     */
    private val baseRvView: RecyclerViewInitializer by lazy {
        BaseRecyclerViewInitializerImpl<PdpResponse>(
            binding.pdprlv,
            this,
            viewModel,
            CartPriceUtils.getViewRenderers(snippetInteractionProvider),
            requireActivity(),
            ::getSpacingConfigProvider,
            binding.loadingErrorOverlay
        )
    }
    private val snippetInteractionProvider =
        object: CalvizoSnippetInteractionProvider(CalvizoInteractionSources.PDP) {
            override fun onCrystalSnippetV2Type2Clicked(data: ActionItemData?) {
                val interactionData = data?.actionData as? InteractionData
                // Looks for the first V2ImageTextSnippetDataType10 whose id equals the clicked
                // data's id. For example, with a match at index 3, the item at index 4 is removed
                // and the clicked items are inserted from index 4 on. With no match the list is
                // left as it is.
                val position =
                    baseRvView.getUniversalAdapter().items.indexOfFirst { (it as? V2ImageTextSnippetDataType10)?.identificationData?.id == interactionData?.id }
                if (position == -1) return
                // Replace the item right after the matching snippet with the clicked snippet's items
                interactionData?.items?.let {
                    baseRvView.getUniversalAdapter().removeItem(position + 1)
                    baseRvView.getUniversalAdapter().addAll(position + 1, it)
                }
            }

            // Runs the base handling first, then asks the view model for a notify-me request. A
            // missing order item or id passes null.
            override fun onTypeProductCardNotifyMeClicked(data: CartOrderItemData?) {
                super.onTypeProductCardNotifyMeClicked(data)
                viewModel.sendNotifyMeRequest(
                    data?.orderItem?.item_id?.toLong())
            }
        }

    /**
     * Scoped to this fragment, so it lives only as long as the sheet. PdpViewModelInitializer gets
     * this fragment to build it.
     */
    val viewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelFactory(PdpViewModel::class.java, PdpViewModelInitializer(this))
        )[PdpViewModel::class.java]
    }
    /** The product page's view model (the same as [viewModel]). */
    fun getPdpViewModel() = viewModel

    /**
     * Scoped to the activity rather than the fragment, so the instance is shared with anything
     * else in the activity that requests it, and it outlives the sheet.
     */
    internal val variantViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory(VariantViewModel::class.java) {
                VariantViewModel() })[VariantViewModel::class.java]
    }
    /**
     * Given to the cart button binding. Any change to the cart contents re-evaluates the shown
     * variant, and checkout closes the sheet.
     */
    private val cartListener =
        object : CartActionListener {
            override fun onCartLoadingChanged(isLoading: Boolean) = Unit

            override fun onCartItemsChanged(cartItems: List<CartDbItem>) {
                viewModel.updateVariant()
            }

            override fun onCheckoutClicked() = dismiss()
        }

    /**
     * No base view model is handed to the parent class; PdpViewModel goes straight to baseRvView
     * instead.
     */
    override fun getBaseViewModel(): BaseViewModel? = null

    /** The sheet's binding (valid while its view exists). */
    fun getViewBinding(): QdFragmentPdpBaseBinding = binding

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> QdFragmentPdpBaseBinding {
        return QdFragmentPdpBaseBinding::inflate
    }

    override fun getSpacingProvider(adapter: UniversalAdapter): SpacingProvider {
        return PdpSpacingProvider(adapter)
    }

    override fun getScreenEventName(): String? = ScreenEventName.PDP.event

    override fun getScreenType(): ScreenType = ScreenType.PDP

    /**
     * Both ids are read from the fragment arguments under the companion keys. A missing bundle or
     * key gives an empty string.
     */
    override fun getScreenEventData(): ScreenEventData? =
        ScreenEventData(
            mapOf(
                "product_id" to (arguments?.getString(PDP_ARGUMENT_PRODUCT_ID, "") ?: ""),
                "merchant_id" to (arguments?.getString(PDP_ARGUMENT_MERCHANT_ID, "") ?: "")
            )
        )

    override fun setupViews() {
        binding.pdprlv.setPadding(
            binding.pdprlv.paddingStart, binding.pdprlv.paddingTop,
            binding.pdprlv.paddingEnd, binding.pdprlv.paddingBottom)
        // Lets changed rows reuse their existing view holder when they animate.
        binding.pdprlv.itemAnimator = PdpItemAnimator()
        binding.closeButtonContainer.root.visibility = View.VISIBLE
        binding.closeButtonContainer.root.setOnClickListener { dismiss() }

        OrderingHelpers.bindCartButton(
            binding.bottomStrip, this, cartListener, viewModel.universalListUpdateEvent
        )

        // The activity is handed to the provider before the list is initialised, and that
        // initialisation is also what first creates baseRvView.
        snippetInteractionProvider.initActivity(requireActivity())
        baseRvView.init()
        // getRealSize includes the system bars, so point.y is the full physical screen height in
        // pixels.
        val point = Point()
        val windowManager = activity?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getRealSize(point)
        (dialog as? BottomSheetDialog)?.apply {
            behavior?.apply {
                setHideable(true)
                // Peeks at 90% of that height, so the collapsed state already shows most of the
                // page; for example, 2000 px gives 1800 px.
                setPeekHeight((point.y * 0.9).toInt())
                setState(BottomSheetBehavior.STATE_COLLAPSED)
            }
        }

        // The same 90% figure sizes the card. The inner constraint layout is shorter by the
        // size_60 dimension, so with 1800 px it gets 1800 minus that size.
        val heightOfBottomSheet = (point.y * 0.9).toInt()
        OrderingUtils.setViewHeight(heightOfBottomSheet, binding.rootCardView)
        OrderingUtils.setViewHeight(
            heightOfBottomSheet - ResourceHelper.getDimensionPixelSize(R.dimen.size_60),
            binding.pdpConstraintLayout
        )
        binding.promotionStrip.let { zStripNitro ->
            InformationStripHelper.observeStripVisibility(zStripNitro, this, null)
        }
        InformationStripHelper.stripColorLiveData.observe(viewLifecycleOwner,
            Observer {
                // The colour is applied only while the activity is not finishing, the fragment is
                // attached and its lifecycle is at least RESUMED. Values that arrive at other
                // times are ignored.
                if(activity?.isFinishing == false && isDetached ==  false &&
                    lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    binding.bottomStrip.root.setBackgroundColor(ResourceHelper.getColor(it))
                }
            }
        )
        // Each variant change is forwarded to variantViewModel through PdpVariantChangeObserver.
        viewModel.getPdpVariantChangeObservable().observe(
            viewLifecycleOwner,
            PdpVariantChangeObserver(this)
        )
        viewModel.getPostResponseObservable().observe(viewLifecycleOwner, Observer {
            // Every response, null included, reaches baseRvView first. Only non-null responses are
            // then stored in postResponseData.
            baseRvView.onResultResponse(it)

            it ?: return@Observer
            viewModel.postResponseData.value = it
        })
        viewModel.productNotifyMeLiveData.observe(viewLifecycleOwner
        ) {
            // ERROR shows a generic failure toast, and any other state value shows the stock-alert
            // success toast.
            when (it) {
                LoadingErrorState.ERROR -> Toast.makeText(
                    context,
                    getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
                else -> Toast.makeText(
                    context, getString(R.string.qd_set_stock_alert_success_toast_text), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The host activity is told the sheet closed, but only if it implements DismissListener.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as? DismissListener)?.onSheetDismissed()
    }

    /**
     * Uses the same guard as the colour observer in setupViews, and resolves the colour through
     * ResourceHelper.getColor.
     */
    override fun onStripUpdated(color: Int) {
        if (activity?.isFinishing == false && isDetached ==  false &&
            lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            binding.bottomStrip.root.setBackgroundColor(ResourceHelper.getColor(color))
        }
    }

    override fun getTheme(): Int = R.style.QDCustomBottomSheetDialogTheme

    override fun getScreenVisitTrackMode(): ScreenVisitTrackMode? = ScreenVisitTrackMode.AUTO

    override fun getTrackingExtras(): HashMap<String, Any>? {
        return null
    }

    companion object {
        /**
         * Argument keys the caller puts in the fragment arguments. getScreenEventData reads them
         * back.
         */
        const val PDP_ARGUMENT_PRODUCT_ID = "productId"
        const val PDP_ARGUMENT_MERCHANT_ID = "merchantId"
    }

    /**
     * Clears the information strip's listener on every pause.
     */
    override fun onPause() {
        super.onPause()
        (binding.promotionStrip.informationStrip as InformationStripSnippetType).listener = null
    }

    /**
     * Implemented by a host activity that wants to know when the sheet is closed; onDismiss checks
     * for it.
     */
    interface DismissListener {
        fun onSheetDismissed()
    }
}
