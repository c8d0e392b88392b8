package payments.zomato.paymentkit.paymentmethodsv2.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import payments.zomato.paymentkit.tokenisation.TokenisationInitData
import java.io.Serializable

/**
 * A banner on the payment methods page. A tap on it opens the card tokenisation bottom sheet when
 * [bottomSheetResponseWrapper] carries a response; that response is passed to the sheet as its
 * `init_data`.
 */
data class BannerData(
    @Expose @SerializedName("bottom_sheet") val bottomSheetResponseWrapper: BottomSheetResponseWrapper? = null,
) : Serializable {

    /** The sheet a banner opens: its init data under [response]. */
    data class BottomSheetResponseWrapper(
        @Expose @SerializedName("response") val response: TokenisationInitData? = null,
    ) : Serializable
}
