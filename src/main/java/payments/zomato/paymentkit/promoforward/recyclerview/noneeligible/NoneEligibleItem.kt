package payments.zomato.paymentkit.promoforward.recyclerview.noneeligible

import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption

/**
 * A row of the none-eligible promo sheet: the method the promo needs, either as a plain option
 * (add a card) or as an option that takes input first (a wallet to link, with its phone number).
 */
sealed class NoneEligibleItem {

    abstract val id: Long

    data class PaymentOptionItem(val option: PaymentOption) : NoneEligibleItem() {
        override val id: Long = option.id
    }

    data class ExpandedPaymentOptionItem(val expandablePaymentOption: ExpandablePaymentOption) : NoneEligibleItem() {
        override val id: Long = expandablePaymentOption.id
    }
}
