package payments.zomato.paymentkit.adcbtouchpoints.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A card's reward-points ("touch points") offer: the page response holds the list under touchpoints, each entry
 * carrying its texts, the points balance and the last slider step (balanceCheckLimit). The ADCB page also
 * shows the balance as text, the messages of its points and card sections, of the minimum and of its terms,
 * and starts from the charge already converted to points (initialChargeToTouchPoints).
 */
data class TouchPointData(
    @SerializedName("title") @Expose val title: String? = null,
    @SerializedName("subtitle") @Expose val subTitle: String? = null,
    @SerializedName("cta") @Expose val cta: String? = null,
    @SerializedName("footer_text") @Expose val footerText: String? = null,
    @SerializedName("tag") @Expose val tag: String? = null,
    @SerializedName("hint_message") @Expose val hintMessage: String? = null,
    @SerializedName("info_text") @Expose val infoText: TextData? = null,
    @SerializedName("balance") @Expose val balance: String? = null,
    @SerializedName("balance_check_limit") @Expose val balanceCheckLimit: Double = DEFAULT_BALANCE_CHECK_LIMIT,
    @SerializedName("terms_url") @Expose val termsUrl: String? = null,
    @SerializedName("touchpoints") @Expose val touchpoints: List<TouchPointData>? = null,
    @SerializedName("display_balance") @Expose val displayBalance: String? = null,
    @SerializedName("touch_points_section_message") @Expose val touchPointsSectionMessage: String? = null,
    @SerializedName("card_section_message") @Expose val cardSectionMessage: String? = null,
    @SerializedName("min_limit_message") @Expose val minLimitMessage: String? = null,
    @SerializedName("terms_message") @Expose val termsMessage: String? = null,
    @SerializedName("initial_charge_to_touch_points") @Expose val initialChargeToTouchPoints: String? = null,
    @SerializedName("currency") @Expose private val currencyText: String? = null,
    @SerializedName("min_limit") @Expose private val minLimitText: String? = null,
) : Serializable {

    /** The currency the page writes its amounts with. */
    fun getCurrency(): String? = currencyText

    /** The smallest amount the points may pay, when any is paid at all. */
    fun getMinLimit(): String? = minLimitText

    /** The subtitle ([subTitle]), under the name the touch points page reads it by. */
    val subtitle: String?
        get() = subTitle

    companion object {
        /** Ten slider steps of 5 each before the last one, which takes the whole payable balance. */
        const val DEFAULT_BALANCE_CHECK_LIMIT = 10.0

        /** Shown for a rundown credit card when the server sends no touch point. */
        @JvmStatic
        fun iciciRundownDUmmyTouchPointData(): TouchPointData = TouchPointData(
            title = "Pay with reward points",
            subTitle = "Use your card's reward points towards this order",
            cta = "Use points",
            footerText = "Points once used cannot be reversed",
            hintMessage = "Slide to choose the points to use",
            balance = "0",
        )

        /** Shown for the card's touch points programme when the server sends no touch point. */
        @JvmStatic
        fun adcbDUmmyTouchPointData(): TouchPointData = TouchPointData(
            title = "Pay with TouchPoints",
            subTitle = "Redeem your TouchPoints towards this order",
            cta = "Redeem",
            footerText = "Redeemed points cannot be reversed",
            hintMessage = "Slide to choose the amount to redeem",
            balance = "0",
        )
    }
}
