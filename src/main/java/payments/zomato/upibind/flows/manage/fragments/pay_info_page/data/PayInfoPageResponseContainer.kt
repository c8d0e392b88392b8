/*
 * Describes the payload of a payment info page as JSON-mapped fields: page status and flow type,
 * header image and text blocks, amount and note input settings with their limits, loader states,
 * footer, bottom snippet and a redirection action. Gson fills the single data class by matching
 * each SerializedName key to a property. Fields without a JSON value stay null unless a default is
 * declared.
 */
package payments.zomato.upibind.flows.manage.fragments.pay_info_page.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.inputtext.InputTextData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import payments.zomato.upibind.generic.commondata.UpiFooterData

/**
 * The JSON keys, not the Kotlin names, define the wire format, so convertedAmountPrefix still
 * reads "converted_amount_text" and renaming a property is safe only if its SerializedName is
 * kept. Extending BaseTrackingData makes the response usable wherever that tracking type is
 * expected.
 */
data class PayInfoPageResponseContainer(
    @Expose @SerializedName("status") val status: String?,
    @Expose @SerializedName("flow_type") val flowType: String?,
    @Expose @SerializedName("top_image") val topImage: ImageData?,
    @Expose @SerializedName("title") val title: TextData?,
    @Expose @SerializedName("subtitle") val subtitle: TextData?,
    @Expose @SerializedName("subtitle1") val subtitle1: TextData?,
    @Expose @SerializedName("subtitle2") val subtitle2: TextData?,
    @Expose @SerializedName("converted_amount_title") val convertedAmountTitle: TextData?,
    @Expose @SerializedName("converted_amount_text") val convertedAmountPrefix: TextData?,
    @Expose @SerializedName("amount_title") val amountTitle: TextData?,
    @Expose @SerializedName("box") val box: InputTextData?,
    @Expose @SerializedName("footer") val footer: UpiFooterData?,
    @Expose @SerializedName("amount_field_editable") val amount_field_editable: Boolean = false,
    @Expose @SerializedName("note_field_editable") val note_field_editable: Boolean = false,
    @Expose @SerializedName("note_validation_regex") val noteValidationRegex: String? = null,
    @Expose @SerializedName("note_char_limit") val noteCharLimit: Int? = null,
    @Expose @SerializedName("min_enter_amount") val minEnterAmount: Double?,
    @Expose @SerializedName("max_enter_amount") val maxEnterAmount: Double?,
    @Expose @SerializedName("loader") val loaderInfo: LoaderInfoData?,
    @Expose @SerializedName("amount_loader") val amountLoaderInfo: LoaderInfoData?,
    @Expose @SerializedName("bottom_snippet") val bottomSnippet: BottomSnippetData?,
    @Expose @SerializedName("initial_amount") val initialAmount:Double? = null,
    @Expose @SerializedName("redirection_action") val redirectionAction: ActionItemData? = null
) : BaseTrackingData()
