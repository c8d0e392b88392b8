package payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider

/** A line between two sections of a payment options list; [id] keeps list rows apart. */
data class DividerData(val id: Long)
