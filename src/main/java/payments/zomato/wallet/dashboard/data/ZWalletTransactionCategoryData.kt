/*
 * One transaction category tab: title, id, selection flag, its transactions, its own empty state,
 * a should_load_more flag and a postback params string.
 */
package payments.zomato.wallet.dashboard.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Every field except titleData is a var, so selection, the list and the paging values can be
 * reassigned after parsing; isSelected defaults to false yet becomes null if the JSON sends null.
 */
data class ZWalletTransactionCategoryData(

@SerializedName("title")
@Expose
override val titleData: TextData? = null,

@SerializedName("is_selected")
@Expose
var isSelected: Boolean? = false,

@SerializedName("id")
@Expose
override var id: String? = null,

@SerializedName("items")
@Expose
var transactionsList: List<ZWalletTransactionItemData>? = null,

@SerializedName("empty_state_object")
@Expose
var tabsEmptyStateData: TabsEmptyStateData? = null,

@SerializedName("should_load_more")
@Expose
var shouldLoadMore: Boolean? = null,

@SerializedName("postback_params")
@Expose
var postBackParams: String? = null,

): HasTagData, BgColorProvider, Serializable
