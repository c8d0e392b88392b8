package payments.zomato.paymentkit.basePaymentHelper

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The server's checkout button of a cart: the button itself (its titles, whether it is disabled and what a
 * tap does), the message strip shown above it, and whether the button hides its left (payment) view.
 */
data class CartButtonNetworkData(
    @Expose @SerializedName("right_button") val rightButtonData: RightButtonData? = null,
    @Expose @SerializedName("message_container") val messageContainer: MessageContainer? = null,
    @Expose @SerializedName("should_hide_left_view") val shouldHideLeftView: Boolean? = null
) : Serializable {

    /** The checkout button: its two titles, the subtitle under the left one, and its action. */
    data class RightButtonData(
        @Expose @SerializedName("left_title") val leftTitle: TextData? = null,
        @Expose @SerializedName("right_title") val rightTitle: TextData? = null,
        @Expose @SerializedName("left_subtitle") val leftSubtitle: TextData? = null,
        @Expose @SerializedName("is_disabled") val isDisabled: Boolean? = null,
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
    ) : Serializable

    /** The strip above the button, e.g. the payment method it will pay with. */
    data class MessageContainer(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
    ) : Serializable
}
