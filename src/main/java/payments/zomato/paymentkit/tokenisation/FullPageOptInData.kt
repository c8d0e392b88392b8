package payments.zomato.paymentkit.tokenisation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The card tokenisation opt-in sheet: a banner ([topBannerImage]), [title], [subtitle], the reasons to save the
 * card ([contentList]), the "secure my card" button ([bottomButton1]) and the skip button ([bottomButton2]).
 * Only a [status] of "success" is shown; anything else shows the error state.
 */
data class FullPageOptInData(
    @Expose
    @SerializedName("status")
    val status: String? = null,
    @Expose
    @SerializedName("title")
    val title: String? = null,
    @Expose
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @Expose
    @SerializedName("top_banner_image")
    val topBannerImage: String? = null,
    @Expose
    @SerializedName("content_list")
    val contentList: List<OptInContentItem>? = null,
    @Expose
    @SerializedName("bottom_button_1")
    val bottomButton1: OptInButtonData = OptInButtonData(),
    @Expose
    @SerializedName("bottom_button_2")
    val bottomButton2: OptInButtonData? = null
) : Serializable

/** One reason row of the sheet: an icon ([leftImage], an image url) and its [message]. */
data class OptInContentItem(
    @Expose
    @SerializedName("left_image")
    val leftImage: String? = null,
    @Expose
    @SerializedName("message")
    val message: String? = null
) : Serializable

/** A button of the sheet: its [title] and what a tap does ([clickAction]). */
data class OptInButtonData(
    @Expose
    @SerializedName("title")
    val title: String? = null,
    @Expose
    @SerializedName("click_action")
    val clickAction: ClickAction? = null
) : Serializable
