/*
 * Holds one row of a composite wallet snippet: a title, a subtitle and a right-side title, each an
 * optional TextData read from its own JSON key.
 */
package payments.zomato.wallet.commons.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import java.io.Serializable

/**
 * Java serialization of a row only succeeds if every property type is serializable too. The
 * titleData and subtitleData properties override members of BgColorHolder.
 */
data class ZWalletCompositeViewItemData(
    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,
    @Expose
    @SerializedName("subtitle")
    override val subtitleData: TextData? = null,
    @Expose
    @SerializedName("right_title")
    val rightTitleData: TextData? = null,
) : BgColorHolder, Serializable
