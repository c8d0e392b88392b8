package payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter

/**
 * The footer row of a collapsed section of a payment options list: its [title] ("View all", ...) and the
 * index of the section it expands.
 */
interface SectionFooterItem {
    val title: String?
    val sectionIndex: Long
}
