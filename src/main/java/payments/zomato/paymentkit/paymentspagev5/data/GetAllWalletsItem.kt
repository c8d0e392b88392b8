/*
 * Holds one wallet entry parsed by Gson from the wallet listing: an id, a subtitle and the action
 * for a tap. Any key missing from the JSON leaves its field null, and the class can be written
 * with Java serialization.
 */
package payments.zomato.paymentkit.paymentspagev5.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.atomiclib.data.interfaces.SubtitleProvider
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class GetAllWalletsItem(
    @Expose
    @SerializedName("id")
    override val id: String? = null,
    @Expose
    @SerializedName("subtitle")
    override val subtitleData: TextData? = null,
    @Expose
    @SerializedName("click_action")
    val clickAction: ActionItemData? = null
) : BgColorProvider, Serializable, SubtitleProvider
