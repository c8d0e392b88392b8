package com.library.zomato.ordering.utils

import android.net.Uri
import com.calvizo.calvizoCommonsKit.models.base.QDBaseModel
import com.calvizo.commonWidgetizedUiKit.ui.view.CommonWidgetizedActivity
import com.daldelia.quickdelivery.ui.screens.cart.views.CartModel
import com.daldelia.quickdelivery.ui.screens.feed.views.FeedActivity
import com.daldelia.quickdelivery.ui.screens.orderdetails.OrderDetailsActivity
import com.daldelia.quickdelivery.ui.screens.orderhistory.CalvizoOrderHistoryActivity
import com.daldelia.quickdelivery.ui.screens.productListing.views.ProductListingActivity
import com.daldelia.quickdelivery.ui.screens.pdp.models.PdpPageModel
import com.daldelia.quickdelivery.ui.screens.pdpGallery.PdpGalleryActivity
import com.daldelia.quickdelivery.base.action.blinkitaction.PdpGalleryData
import com.daldelia.quickdelivery.ui.screens.searchListing.views.SearchListingActivity
import com.library.zomato.ordering.searchv14.source.curators.SearchItemCurator
import com.zomato.ui.atomiclib.data.interfaces.IdentifiableData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Turns quick-delivery deeplinks ("daldelia://<page>?<params>") into the page model that opens
 * that page.
 */
object SnippetListBuilder {

    /**
     * The view renderers of a quick-delivery snippet list whose taps go to [viewModel] (its
     * interaction provider): the kit's and the common ones.
     */
    @JvmStatic
    fun getRendererList(viewModel: Any?): List<Any> = CartPriceUtils.getSnippetRenderers(viewModel)

    /**
     * The page is the deeplink's host; its query parameters, followed by [extras] (which win on
     * equal keys), fill the model. Returns null for a link that cannot be parsed or names no
     * known page.
     */
    @JvmStatic
    fun parseDeeplink(deeplink: String, extras: Map<String, Any>?): QDBaseModel? {
        val uri = try {
            Uri.parse(deeplink)
        } catch (e: Exception) {
            return null
        } ?: return null
        val params = LinkedHashMap<String, Any?>()
        try {
            uri.queryParameterNames?.forEach { name -> params[name] = uri.getQueryParameter(name) }
        } catch (e: UnsupportedOperationException) {
            // An opaque URI has no query parameters.
        }
        extras?.let { params.putAll(it) }
        return when (uri.host) {
            "track-order" -> OrderDetailsActivity.OrderDetailModel(
                cartId = params["cart_id"] as? String,
                orderId = params["order_id"] as? String,
                navType = null
            )
            "feed" -> FeedActivity.QuicklinkFeedModel(layoutId = params["layout_id"] as? String)
            "listing" -> ProductListingActivity.fromMap(params)
            "pdp" -> PdpPageModel(params["productId"]?.toString(), params["merchantId"]?.toString())
            "pdp_gallery" -> (params["gallery_data"] as? PdpGalleryData).let { PdpGalleryActivity.PdpModel(it?.imageUrls, it?.position) }
            "cart" -> CartModel(cartId = params["cart_id"] as? String)
            "order_history" -> CalvizoOrderHistoryActivity.OrderHistoryModel()
            "search-products" -> SearchListingActivity.SearchListingModel(query = params["q"] as? String)
            // The widgetized page keeps the whole link; its fragment maps it to the layout API.
            "widgetized" -> CommonWidgetizedActivity.CommonWidgetizedModel(pageUrl = deeplink, navType = null)
            else -> null
        }
    }

    /**
     * The list rows of [snippets] built with the default curation (snippets that give no row are
     * left out, the order is kept). With [removeDuplicates], a row whose id was already given by
     * an earlier row is dropped.
     */
    @JvmStatic
    @JvmOverloads
    fun buildSnippetItemsWithDefaults(
        snippets: List<SnippetResponseData>?,
        removeDuplicates: Boolean = false
    ): List<UniversalRvData> {
        val rows = SearchItemCurator.curateSnippets(snippets)
        if (!removeDuplicates) return rows
        val seenIds = HashSet<String>()
        return rows.filter { row ->
            val id = (row as? IdentifiableData)?.id
            id == null || seenIds.add(id)
        }
    }
}

/** The page model a quick-delivery [deeplink] opens (see [SnippetListBuilder.parseDeeplink]). */
fun parseDeeplink(deeplink: String, extras: Map<String, Any>?): QDBaseModel? =
    SnippetListBuilder.parseDeeplink(deeplink, extras)
