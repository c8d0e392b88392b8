package com.library.zomato.ordering.utils

import com.library.zomato.ordering.data.AbsoluteOffer
import com.library.zomato.ordering.data.BaseOfferData
import com.library.zomato.ordering.data.FlatRateOffer
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.PercentageOffer
import android.content.Context
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet.GenericBottomSheetVMImpl
import com.zomato.commons.events.EventKeyProvider
import com.calvizo.calvizoCommonsKit.base.interaction.BaseProductInteraction
import com.calvizo.calvizoCommonsKit.ui.snippets.typeTotalSavings.TotalSavingsRenderer
import com.calvizo.calvizoCommonsKit.ui.snippets.typeheader.ImageTextSnippetTypeHeaderRenderer
import com.calvizo.calvizoCommonsKit.ui.snippets.typeheader.ImageTextSnippetTypeHeaderView
import com.calvizo.calvizoCommonsKit.ui.snippets.typeproductcard.ImageTextSnippetProductCardRenderer
import com.calvizo.calvizoCommonsKit.ui.snippets.typesmallproductcard.SmallProductCardRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ZImageTextSnippetType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ZImageTextSnippetType13Renderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.V2ImageTextType30Listener
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ZV2ImageTextSnippetType30Renderer

/**
 * Helpers the quick-delivery screens share: the one-item lists of interaction providers their
 * lists are set up with, the renderer lists of their snippet lists, and theme colours.
 */
object CartPriceUtils {

    /**
     * What [offerData] takes off the [selectedItems] (item id to its cart lines): a percentage of
     * the subtotal up to the offer's cap, a fixed amount up to its cap and the subtotal, or for a
     * flat-rate offer what each line costs above the flat price. Other offers take nothing off.
     */
    @JvmStatic
    fun getOfferDiscount(selectedItems: HashMap<String, ArrayList<OrderItem>>, offerData: BaseOfferData): Double {
        val lines = selectedItems.values.flatten()
        val subtotal = lines.sumOf { it.total_cost }
        return when (offerData) {
            is PercentageOffer -> {
                val discount = subtotal * offerData.value / 100
                val cap = offerData.maxAmount
                if (cap != null && cap > 0) minOf(discount, cap) else discount
            }
            is AbsoluteOffer -> {
                val cap = offerData.maxAmount
                val amount = if (cap != null && cap > 0) minOf(offerData.value, cap) else offerData.value
                minOf(amount, subtotal)
            }
            is FlatRateOffer -> lines.sumOf { maxOf(it.unit_cost - offerData.value, 0.0) * it.quantity }
            else -> 0.0
        }
    }

    /** A new list holding just [item]. */
    @JvmStatic
    fun <T> toArrayList(item: T): ArrayList<T> = arrayListOf(item)

    /** The renderers of a quick-delivery list whose [viewModel] hears the taps (the print landing page's). */
    @JvmStatic
    fun createArrayList(viewModel: Any?): ArrayList<Any> = getSnippetRenderers(viewModel)

    @JvmStatic
    fun <T> asArrayList(item: T): ArrayList<T> = toArrayList(item)

    /** The renderers of a quick-delivery list whose [viewModel] hears the taps (the print preview's). */
    @JvmStatic
    fun wrapInList(viewModel: Any?): ArrayList<Any> = getSnippetRenderers(viewModel)

    /**
     * The renderers a quick-delivery list is built with: the kit's snippet renderers for the rows
     * its widget transformers build (product cards, headers, small product cards, total savings,
     * image-text rows of types 13 and v2 30)
     * and the common snippet renderers, each handed [interactionProvider] where it hears taps
     * (see [SnippetRendererProvider.getRenderers]).
     */
    @JvmStatic
    fun getSnippetRenderers(interactionProvider: Any?): ArrayList<Any> =
        SnippetRendererProvider.getRenderers(
            interactionProvider,
            extraRenderers = listOf(
                ImageTextSnippetProductCardRenderer(interactionProvider as? BaseProductInteraction),
                SmallProductCardRenderer(interactionProvider as? BaseProductInteraction),
                ImageTextSnippetTypeHeaderRenderer(interactionProvider as? ImageTextSnippetTypeHeaderView.HeaderClickListener),
                TotalSavingsRenderer(),
                ZV2ImageTextSnippetType30Renderer(interactionProvider as? V2ImageTextType30Listener),
                ZImageTextSnippetType13Renderer(interactionProvider as? ZImageTextSnippetType13.Interaction)
            )
        )

    /** The renderers of a header-aware list, hearing taps through [interactionProvider]. */
    @JvmStatic
    fun getRVConfigList(interactionProvider: Any?): ArrayList<Any> = getSnippetRenderers(interactionProvider)

    /** The renderers of a widgetized page, whose [viewModel] hears the taps. */
    @JvmStatic
    fun getViewRenderers(viewModel: Any?): ArrayList<Any> = getSnippetRenderers(viewModel)

    /** The renderers of the quick-delivery crystal page's list, whose [viewModel] hears the taps. */
    @JvmStatic
    fun createItemList(viewModel: Any?): ArrayList<Any> = getSnippetRenderers(viewModel)

    /** The renderers of the quick-delivery generic bottom sheet; its snippets' taps go to the sheet's interaction provider. */
    @JvmStatic
    fun buildRenderers(viewModel: GenericBottomSheetVMImpl): ArrayList<Any> =
        getSnippetRenderers(viewModel.interactionProvider)

    /** The event posted on the [com.zomato.commons.events.EventBus] when the leaderboard tab is opened. */
    @JvmStatic
    val leaderboardEventName: EventKeyProvider = object : EventKeyProvider {
        override fun getKey(): String = "leaderboard_tab_opened"
    }

    /** The colour the theme gives attribute [attr], or 0 when the theme does not set it. */
    @JvmStatic
    fun getThemeColor(attr: Int, context: Context?): Int = ThemeUtils.getThemeColor(attr, context)
}
