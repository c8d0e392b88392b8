/*
 * A bottom sheet that lists buy-more options built from a ProductBuyMoreResponseModel given to
 * newInstance, and lets the user pick one and confirm it. newInstance wraps the model in a
 * Serializable holder inside the fragment arguments. setupViews starts the recycler view, sizes
 * the sheet from the screen height and passes the model to viewModel.fetchWidgetizedData.
 * Selecting a compound button relabels the add button and stores the choice; the add button then
 * hands that choice to the view model and dismisses the sheet.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.views

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.interaction.constants.CalvizoInteractionSources
import com.calvizo.calvizoCommonsKit.base.rv.BaseRecyclerViewInitializerImpl
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.RecyclerViewOwner
import com.calvizo.calvizoCommonsKit.base.ui.bottomsheet.ViewBindingBottomSheetFragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.models.RecyclerViewConfig
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.base.models.CompoundButtonDataType
import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.typeProductBuyMore.CompoundButtonDataTypeProductBuyMore
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.daldelia.blinkitanalytics.screen.ScreenEventName
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.quickdelivery.base.ViewModelFactory
import com.daldelia.quickdelivery.databinding.QdProductBuyMoreBottomSheetBinding
import com.daldelia.quickdelivery.ui.screens.productListing.helpers.ProductBuyMoreSpacingConfigProvider
import com.daldelia.quickdelivery.ui.screens.productListing.models.ProductBuyMoreResponseModel
import com.daldelia.quickdelivery.ui.screens.productListing.viewmodels.ProductBuyMoreViewModel
import com.library.zomato.ordering.utils.CartPriceUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import java.io.Serializable

class ProductBuyMoreBottomSheet :
    ViewBindingBottomSheetFragment<QdProductBuyMoreBottomSheetBinding>(), RecyclerViewOwner {

    /**
     * Read lazily from the arguments set in newInstance. It is null if the arguments are missing
     * or hold another type, and setupViews then returns before fetching any data.
     */
    private val widgetizedBottomSheetData by lazy {
        arguments?.getSerializable(MODEL) as?
         ProductBuyMoreBottomSheetModel
    }

    /**
     * Built on first use, which is the init call in setupViews, so binding and viewModel are read
     * only from that point.
     */
    private val baseRvView by lazy {
        BaseRecyclerViewInitializerImpl<ProductBuyMoreResponseModel>(
            binding.rvWidgetized,
            this,
            viewModel,
            getVerticalRenderers(),
            requireActivity(),
            ::getSpacingConfigProvider,
            binding.nitroOverlay
        )
    }

    /**
     * The last option picked through the interaction provider. It stays null until the user
     * selects one; until then the add button only dismisses.
     */
    var selectedCompoundButtonData: CompoundButtonDataType? = null

    private val viewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelFactory(ProductBuyMoreViewModel::class.java) { ProductBuyMoreViewModel() }
        ).get(ProductBuyMoreViewModel::class.java)
    }

    // Share of the screen height used for the sheet's peek height and content height
    private val bottomSheetHeightRatio = 0.75

    /**
     * Each renderer shares one interaction provider, whose selection callback keeps the add button
     * label and selectedCompoundButtonData in step.
     */
    private fun getVerticalRenderers() = run {
        val snippetInteractionProvider = object :
            CalvizoSnippetInteractionProvider(CalvizoInteractionSources.PLP) {
            override fun onTypeCompoundButtonSelected(compoundButtonData: CompoundButtonDataType) {
                super.onTypeCompoundButtonSelected(compoundButtonData)
                // Uses the option's own ctaText when it is a buy-more option with non-empty text,
                // and otherwise the default add label. For example, an empty ctaText or a
                // different option type falls back to cta_add_text.
                binding.addItemsButton.text =
                    (compoundButtonData as? CompoundButtonDataTypeProductBuyMore)
                        ?.ctaText?.takeIf { it.isNotEmpty() }
                        ?: ResourceHelper.getString(R.string.cta_add_text)
                selectedCompoundButtonData = compoundButtonData
            }
        }
        // The provider gets the activity before the renderers that use it are built.
        snippetInteractionProvider.initActivity(requireActivity())
        CartPriceUtils.getSnippetRenderers(snippetInteractionProvider)
    }

    override fun getTheme(): Int = R.style.QDCustomBottomSheetDialogTheme

    override fun getScreenType(): ScreenType = ScreenType.ProductBuyMoreBottomSheet

    override fun getScreenEventName(): String = ScreenEventName.ProductBuyMoreBottomSheet.event

    override fun getScreenVisitTrackMode(): ScreenVisitTrackMode = ScreenVisitTrackMode.MANUAL

    override fun getScreenPayload(): HashMap<String, Any?>? = null

    /**
     * Both sets are empty, so no extra settings are passed to the recycler view.
     */
    override fun getRecyclerViewConfig(): RecyclerViewConfig = RecyclerViewConfig(
        emptySet(),
        emptySet()
    )

    override fun getBaseViewModel(): BaseViewModel = viewModel

    override fun getViewBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> QdProductBuyMoreBottomSheetBinding =
        QdProductBuyMoreBottomSheetBinding::inflate

    override fun getSpacingConfiguration(adapter: UniversalAdapter) =
        ProductBuyMoreSpacingConfigProvider(adapter)

    override fun setupViews() {
        baseRvView.init()
        (dialog as? BottomSheetDialog)?.apply {
            this.behavior?.let { bottomSheetBehavior ->
                bottomSheetBehavior.isHideable = true
                // Peek height comes from the full display height, not the window. For example, a
                // 2000 px tall screen gives 2000 × 0.75 = 1500 px.
                bottomSheetBehavior.peekHeight =
                    (Resources.getSystem().displayMetrics.heightPixels * bottomSheetHeightRatio).toInt()
                // The sheet opens collapsed, so it first shows at the peek height computed above.
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                this@ProductBuyMoreBottomSheet.isCancelable = true
                bottomSheetBehavior.isDraggable = true
            }
        }
        binding.rvWidgetized.itemAnimator = ReuseAllItemAnimator()
        // Only the bottom edge gets padding; the other three sides are set to 0.
        binding.rvWidgetized.setPadding(
            0,
            0,
            0,
            ResourceHelper.getDimensionPixelOffset(R.dimen.qd_padding_16)
        )
        binding.crossButton.setOnClickListener {
            dismiss()
        }
        binding.addItemsButton.setOnClickListener {
            (selectedCompoundButtonData as? CompoundButtonDataTypeProductBuyMore)?.let {
                viewModel.fireClickableCompoundButtonEvent(compoundButtonData = it)
            }
            dismiss()
        }
        // The WRAP_CONTENT height is replaced in apply with the same 0.75 share used for the peek
        // height, so the content fills exactly the collapsed sheet.
        binding.root.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            height = (Resources.getSystem().displayMetrics.heightPixels * bottomSheetHeightRatio).toInt()
        }
        // With no layout data the method returns here, so the views stay set up but nothing is
        // fetched.
        viewModel.fetchWidgetizedData(
            widgetizedBottomSheetData?.layoutData ?: return
        )
    }

    /**
     * Holder stored in the Bundle so the response model can travel as one Serializable value under
     * MODEL.
     */
    data class ProductBuyMoreBottomSheetModel(val layoutData: ProductBuyMoreResponseModel? = null) : Serializable

    companion object {
        private const val MODEL = "model"
        @JvmStatic
        fun newInstance(
            model: ProductBuyMoreResponseModel
        ): ProductBuyMoreBottomSheet {
            // Use this factory rather than the constructor, since widgetizedBottomSheetData reads
            // only from these arguments.
            val fragmentArgs = Bundle()
            fragmentArgs.putSerializable(MODEL, ProductBuyMoreBottomSheetModel(model))
            val productBuyMoreBottomSheet = ProductBuyMoreBottomSheet()
            productBuyMoreBottomSheet.arguments = fragmentArgs
            return productBuyMoreBottomSheet
        }
    }
}
