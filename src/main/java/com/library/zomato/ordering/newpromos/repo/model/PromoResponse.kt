package com.library.zomato.ordering.newpromos.repo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.offerwall.data.PromoResultItem
import com.library.zomato.ordering.offerwall.data.PromoSearchBarData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.HeaderData
import java.io.Serializable

/**
 * Body of the promos page response, carried in PromoResponseContainer.response: the page header
 * (its title also heads the empty state), the promo-code input's hint and apply button, the promo
 * cards in order, the message shown under the code field, and an optional action run as soon as
 * the page is shown (an alert, for example).
 */
class PromoResponse(
    @Expose
    @SerializedName("header_data")
    val headerData: HeaderData? = null,
    @Expose
    @SerializedName("search_bar")
    val searchBar: PromoSearchBarData? = null,
    @Expose
    @SerializedName("results")
    val results: List<PromoResultItem>? = null,
    @Expose
    @SerializedName("applied_message")
    val appliedMessage: String? = null,
    @Expose
    @SerializedName("page_action")
    val pageAction: ActionItemData? = null
) : Serializable
