/*
 * Describes one wallet transaction row that Gson fills from JSON, mapping the keys onto the
 * members the snippet interfaces expect and keeping "right_title" as description. Only fields
 * marked @Expose are read. spacingConfiguration has no serialized key, so it is never filled from
 * JSON and stays mutable for code to set once the row is built.
 */
package payments.zomato.wallet.dashboard.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ZWalletTransactionItemData(
    @SerializedName("id") @Expose override val id: String? = null,
    @SerializedName("left_image") @Expose override val imageData: ImageData? = null,
    @SerializedName("title") @Expose override val titleData: TextData? = null,
    @SerializedName("subtitle") @Expose override val subtitleData: TextData? = null,
    @SerializedName("right_title") @Expose val description: TextData? = null,
    @SerializedName("action") @Expose override val clickAction: ActionItemData? = null,
    @SerializedName("secondary_click_actions") @Expose override val secondaryClickActions: List<ActionItemData?>? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
) :
    InteractiveBaseSnippetData(), UniversalRvData, BgColorProvider,
    ActionItemProvider, BgColorHolder,
    SpacingConfigurationHolder {
    /**
     * Returns true for every instance, so no transaction row asks for impression tracking.
     */
    override fun disableImpressionTracking(): Boolean = true

    /**
     * Returns true for every instance, so clicks on these rows ask not to be tracked.
     */
    override fun disableClickTracking(): Boolean = true
}
