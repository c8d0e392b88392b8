package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * Action data of the cart's bill summary: the snippets it carries are shown in a generic popup.
 */
data class CartBillSummaryV2Data(
    @Expose
    @SerializedName("items")
    val items: List<SnippetResponseData?>? = null
) : Serializable, ActionData
