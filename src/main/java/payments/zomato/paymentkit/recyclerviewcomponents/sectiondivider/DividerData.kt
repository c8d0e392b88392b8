package payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider

import payments.zomato.paymentkit.paymentmethodsv2.recyclerview.PaymentMethodRvItem

/** A line between two sections of a payment options list; [id] keeps list rows apart. */
data class DividerData(val id: Long) : PaymentMethodRvItem.Divider
