package payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter

/** The footer row of the section at [sectionIndex] of a payment options list, with its row [id]. */
data class SectionFooterData(
    val id: Long,
    override val sectionIndex: Long,
    override val title: String?
) : SectionFooterItem
