/*
 * Wraps the four kinds of row data in the multiple-eligible list in one sealed type, each exposing
 * its wrapped object's id for diffing.
 */
package payments.zomato.paymentkit.promoforward.recyclerview.multieligible

import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider.DividerData
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderData

sealed class MultipleEligibleItem {

  /**
   * Read once from the wrapped data at construction; because it is declared in the class body, it
   * is left out of the data-class equals, which compares only the wrapped value.
   */
  abstract val id: Long

  data class PaymentOptionItem(val option: PaymentOption) : MultipleEligibleItem() {
    override val id: Long = option.id
  }

  data class DividerItem(val divider: DividerData) : MultipleEligibleItem() {
    override val id: Long = divider.id
  }

  data class TextHeaderItem(val textHeader: TextHeaderData) : MultipleEligibleItem() {
    override val id: Long = textHeader.id
  }

  data class ExpandedPaymentOptionItem(val expandablePaymentOption: ExpandablePaymentOption) : MultipleEligibleItem() {
    override val id: Long = expandablePaymentOption.id
  }
}
