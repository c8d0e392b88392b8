package payments.zomato.paymentkit.recyclerviewcomponents.imageheader

/** An image header row of the payment options list; [sectionId] is the section it heads (and collapses). */
data class ImageHeaderItem(
    val sectionId: Int
)
