/*
 * Paging section of the dashboard: a title, the list of transaction category tabs, colour states
 * for selected and unselected pills, and an empty state object. Gson maps each field from its
 * @SerializedName key.
 */
package payments.zomato.wallet.dashboard.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * titleData overrides the HasTagData member; Serializable is the only other supertype.
 */
data class ZWalletPagingData(

@SerializedName("empty_state_object")
@Expose
val tabsEmptyStateData: TabsEmptyStateData? = null,

@SerializedName("categories")
@Expose
val zWalletCategoriesList: List<ZWalletTransactionCategoryData>? = null,

@SerializedName("title")
@Expose
override val titleData: TextData? = null,

@SerializedName("selected_pill_state")
@Expose
val selectedPillState: PillColorState? = null,

@SerializedName("unselected_pill_state")
@Expose
val unSelectedPillState: PillColorState? = null

) :HasTagData, Serializable
