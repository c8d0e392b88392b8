package com.library.zomato.ordering.menucart.repo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.rv.data.cart.CartSimilarItemTabData
import com.library.zomato.ordering.utils.CartUtils
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.data.action.HeaderData
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import java.io.Serializable

/**
 * Source of the out-of-stock recommendation sheet: one call gives the sheet (header, one tab per
 * out-of-stock cart item, the similar dishes of the asked tab and the bottom button). It also holds
 * the replacements picked on the sheet, keyed by the tab (the out-of-stock item's id) they replace,
 * until the sheet's button moves them into the cart.
 */
class CartOosRecommendationRepo(private val resId: Int) : OosRecommendationRepo {

    /** The sheet's call. */
    interface Service {
        @FormUrlEncoded
        @POST("order/cart/oos_recommendations")
        suspend fun getRecommendations(@FieldMap params: Map<String, String>): CartOosRecommendationResponse?
    }

    private val service: Service by lazy { ZomatoCrystalUtils.createRetrofitService(Service::class.java) }

    /** Picked replacements: out-of-stock item id to the lines replacing it. */
    val selectedItems: HashMap<String, ArrayList<OrderItem>> = HashMap()

    /** The dishes of the last loaded tab, by id, to build cart lines from. */
    val menuItems: HashMap<String, ZMenuItem> = HashMap()

    /** The sheet for [tabId] (null: the first or selected tab the server picks). */
    suspend fun fetch(tabId: String?): CartOosRecommendationResponse? {
        val params = HashMap<String, String>()
        params["res_id"] = resId.toString()
        if (!tabId.isNullOrEmpty()) params["tab_id"] = tabId
        val response = service.getRecommendations(params)
        response?.items?.forEach { item -> item.id?.let { menuItems[it] = item } }
        return response
    }

    /** Quantity of [itemId] picked for [tabId]. */
    fun getQuantity(tabId: String, itemId: String): Int =
        selectedItems[tabId]?.filter { it.item_id == itemId }?.sumOf { it.quantity } ?: 0

    /** Adds one of [itemId] for [tabId]; returns the new quantity, or -1 when the dish is unknown. */
    fun addItem(tabId: String, itemId: String): Int {
        val lines = selectedItems.getOrPut(tabId) { ArrayList() }
        val line = lines.firstOrNull { it.item_id == itemId }
        if (line != null) {
            line.quantity = line.quantity + 1
            line.total_cost = line.unit_cost * line.quantity
        } else {
            val item = menuItems[itemId] ?: return -1
            lines.add(CartUtils.createOrderItem(item).apply {
                quantity = 1
                total_cost = unit_cost
            })
        }
        return getQuantity(tabId, itemId)
    }

    /** Removes one of [itemId] for [tabId]; returns the new quantity. */
    fun removeItem(tabId: String, itemId: String): Int {
        val lines = selectedItems[tabId] ?: return 0
        val line = lines.firstOrNull { it.item_id == itemId } ?: return 0
        line.quantity = line.quantity - 1
        line.total_cost = line.unit_cost * line.quantity
        if (line.quantity <= 0) lines.remove(line)
        if (lines.isEmpty()) selectedItems.remove(tabId)
        return getQuantity(tabId, itemId)
    }
}

/** The sheet's response. */
class CartOosRecommendationResponse : Serializable {
    @Expose @SerializedName("status") var status: String? = null
    @Expose @SerializedName("message") var message: String? = null
    @Expose @SerializedName("header") var header: HeaderData? = null
    @Expose @SerializedName("tabs") var tabs: ArrayList<CartSimilarItemTabData>? = null
    @Expose @SerializedName("items") var items: ArrayList<ZMenuItem>? = null
    @Expose @SerializedName("bottom_button") var bottomButton: ButtonData? = null
}
