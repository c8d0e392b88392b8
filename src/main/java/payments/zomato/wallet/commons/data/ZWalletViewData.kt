package payments.zomato.wallet.commons.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.ticket.type2.BottomContainerData
import java.io.Serializable

// The wallet's own snippet types that ZWalletJsonDeserializer recognises by name. Those no code of the
// app reads carry no fields: a payload of one of these types parses to an item that keeps its type in
// the list without content.

/** "transaction_details_view": the details block of one wallet transaction. */
class ZWalletTransactionDetailsViewData : UniversalRvData, Serializable

/** "top_banner": the banner at the top of a wallet page. */
class ZWalletTopBannerSnippetData : UniversalRvData, Serializable

/** "listing_snippet": one row of a wallet listing. */
class ZWalletListingSnippetData : UniversalRvData, Serializable

/** "transaction_top_view": the header of a wallet transaction page. */
class ZWalletTransactionTopViewData : UniversalRvData, Serializable

/** "enter_amount_snippet": the amount entry of the recharge cart (its text field and amount pills). */
typealias ZWalletEnterAmountViewData = payments.zomato.wallet.rechargeCart.data.ZWalletCartInputDataContainer

/**
 * "autopay_cancellation_snippet": the block that cancels a wallet autopay: a title and subtitle,
 * and its bottom buttons (the second one cancels).
 */
class ZWalletAutopayCancellationViewData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("bottom_container") val bottomContainerData: BottomContainerData? = null
) : UniversalRvData, Serializable

/** The text-field snippets "textfield_type1" and "textfield_type2". */
sealed class ZTextFieldData : UniversalRvData, Serializable {
    class Type1 : ZTextFieldData()
    class Type2 : ZTextFieldData()
}
