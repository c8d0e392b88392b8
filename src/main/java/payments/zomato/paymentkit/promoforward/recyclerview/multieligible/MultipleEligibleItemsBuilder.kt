package payments.zomato.paymentkit.promoforward.recyclerview.multieligible

import android.app.Application
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsPageType
import payments.zomato.paymentkit.paymentmethodsv2.recyclerview.PaymentOptionsListCurator
import payments.zomato.paymentkit.paymentmethodsv2.response.BottomSheetData
import payments.zomato.paymentkit.paymentmethodsv2.response.SectionDataItem
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption

/**
 * Builds the rows of the multiple-eligible promo sheet from its [sections]: one payment option row
 * per eligible method, in the order the server sent them. [countryCode] and [countryId] are the
 * user's country once the sheet's payment methods call answered.
 */
class MultipleEligibleItemsBuilder(
    val sections: List<SectionDataItem>?,
    val bottomSheetData: BottomSheetData?,
    val app: Application
) {
    var countryCode: String? = null
    var countryId: Int? = null

    fun buildItems(): List<MultipleEligibleItem> {
        val rows = mutableListOf<Any>()
        PaymentOptionsListCurator(PaymentOptionsPageType.SELECT, app)
            .addSectionItems(rows, sections.orEmpty(), bottomSheetData?.title.orEmpty(), true)
        return rows.filterIsInstance<PaymentOption>().map { MultipleEligibleItem.PaymentOptionItem(it) }
    }
}
