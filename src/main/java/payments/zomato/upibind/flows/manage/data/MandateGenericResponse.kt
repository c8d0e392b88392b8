package payments.zomato.upibind.flows.manage.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.snippets.SnippetResponseData
import payments.zomato.upibind.flows.manage.fragments.pay_info_page.data.BottomSnippetData
import java.io.Serializable

/**
 * A list page of the UPI manage screens (autopays, their history and details, blocked UPI IDs, complaints):
 * its header, the snippets of the list, the empty state shown when there are none, and the footer under it.
 * A list served in pages says whether more follow ([hasMore]) and the [postbackParams] that fetch the next one.
 */
class MandateGenericResponse(
    @Expose @SerializedName("header") val header: ManageHeaderData? = null,
    @Expose @SerializedName("results") val result: List<SnippetResponseData>? = null,
    @Expose @SerializedName("empty_state") val emptyState: NoContentViewData? = null,
    @Expose @SerializedName("footer") val footerData: FooterData? = null,
    @Expose @SerializedName(value = "has_more", alternate = ["should_load_more"]) val hasMore: Boolean? = null,
    @Expose @SerializedName("postback_params") val postbackParams: String? = null
) : BaseTrackingData() {

    /**
     * The footer of the page: a row with an image, texts and a button, two buttons under it and a label;
     * its top corners are rounded by [cornerRadius] dp.
     */
    data class FooterData(
        @Expose @SerializedName("corner_radius") val cornerRadius: Float? = null,
        @Expose @SerializedName("bottom_snippet") val bottomSnippet: BottomSnippetData? = null,
        @Expose @SerializedName("checkout_button") val checkoutButton: ButtonData? = null,
        @Expose @SerializedName("checkout_button_2") val checkoutButton2: ButtonData? = null,
        @Expose @SerializedName("bottom_label") val bottomLabel: TextData? = null
    ) : Serializable
}
