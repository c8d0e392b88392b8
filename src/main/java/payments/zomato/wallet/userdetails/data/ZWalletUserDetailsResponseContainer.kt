package payments.zomato.wallet.userdetails.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.HeaderData
import payments.zomato.wallet.commons.data.ZWalletResponseData
import java.io.Serializable

/**
 * The wallet user details page: its header, the snippets it shows, the footer with the submit
 * button, and the params the submit sends back. Every field may be null when its key is absent.
 */
data class ZWalletUserDetailsResponseContainer(
    @Expose @SerializedName("status")
    val status: String? = null,

    @Expose @SerializedName("message")
    val message: String? = null,

    @Expose @SerializedName("header")
    val headerData: HeaderData? = null,

    @Expose @SerializedName("results")
    val results: List<ZWalletResponseData>? = null,

    @Expose @SerializedName("footer")
    val footerData: FooterData? = null,

    @Expose @SerializedName("postback_params")
    val postbackParams: String? = null
) : Serializable
