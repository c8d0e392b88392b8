/*
 * A Gson-mapped model for one transactions tab: its title, selection flag, id, the
 * TransactionItemData rows under "items", an empty-state object, and paging hints from
 * should_load_more and postback_params. Every field except titleData is a var, so selection and
 * rows can change after parsing. isSelected defaults to false and the rest default to null.
 */
package com.zomato.ui.lib.organisms.snippets.transactionsTabData

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class TransactionCategoryData(
    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,
    @Expose
    @SerializedName("is_selected")
    var isSelected : Boolean? = false,
    @Expose
    @SerializedName("id")
    override var id: String?= null,
    @Expose
    @SerializedName("items")
    var transactionsList: MutableList<TransactionItemData>? = null,
    @Expose
    @SerializedName("empty_state_object")
    var tabsEmptyStateData: TabsEmptyStateData? = null,
    @Expose
    @SerializedName("should_load_more")
    var shouldLoadMore: Boolean? = null,
    @Expose
    @SerializedName("postback_params")
    var postBackParams: String? = null,
) : HasTagData, BgColorProvider,Serializable
