package payments.zomato.paymentkit.recyclerviewcomponents.textheader

import androidx.annotation.ColorInt
import androidx.annotation.StyleRes

/**
 * A text header of a payment options list: its row [id], the [text] with its text appearance and colour,
 * whether a border is drawn under it, and the section it heads (a tap on a shrinkable header collapses it).
 */
data class TextHeaderData @JvmOverloads constructor(
    val id: Long,
    val text: String?,
    @StyleRes val textStyle: Int? = null,
    @ColorInt val titleColor: Int? = null,
    val showHeaderBorder: Boolean = false,
    val sectionId: Int = 0,
    val isShrinkable: Boolean = false
) {
    /** Same as [text]. */
    val title: String?
        get() = text
}
