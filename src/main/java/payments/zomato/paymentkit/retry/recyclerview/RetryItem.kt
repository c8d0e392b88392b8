/*
 * Wraps each kind of retry-list row in one sealed type whose id comes from the wrapped data,
 * giving the diff a single key per row.
 */
package payments.zomato.paymentkit.retry.recyclerview

import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider.DividerData
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderData

sealed class RetryItem {
    /**
     * Ids share one space across kinds, so equal ids from different kinds count as the same item.
     */
    abstract val id: Long

    data class PaymentOptionItem(
        val option: PaymentOption
    ) : RetryItem() {
        override val id: Long = option.id
    }

    data class DividerItem(
        val divider: DividerData
    ) : RetryItem() {
        override val id: Long = divider.id
    }

    data class TextHeaderItem(
        val textHeader: TextHeaderData
    ) : RetryItem() {
        override val id: Long = textHeader.id
    }
}
