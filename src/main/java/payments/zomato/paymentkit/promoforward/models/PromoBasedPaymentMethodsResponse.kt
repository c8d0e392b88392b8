package payments.zomato.paymentkit.promoforward.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import payments.zomato.paymentkit.paymentmethodsv2.response.BottomSheetData
import payments.zomato.paymentkit.paymentmethodsv2.response.SectionDataItem

/**
 * The payment methods a promo can be used with: several eligible methods to pick from
 * ([multipleEligibleData]) or, when the user has none, the one method to add ([noneEligibleData]),
 * and how the sheet showing them looks ([bottomSheetDisplayData]).
 */
data class PromoBasedPaymentMethodsResponse(
    @Expose @SerializedName("bottom_sheet_display_data") val bottomSheetDisplayData: BottomSheetData? = null,
    @Expose @SerializedName("multiple_eligible_data") val multipleEligibleData: List<SectionDataItem>? = null,
    @Expose @SerializedName("none_eligible_data") val noneEligibleData: SectionDataItem? = null,
) : Serializable
