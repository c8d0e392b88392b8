package payments.zomato.paymentkit.recyclerviewcomponents.textheader

import com.zomato.ui.atomiclib.data.text.ZTextRvData

/**
 * A section header of the payment options list drawn from server text ([zTextRvData]); [id] is the section
 * it heads, which a tap on a shrinkable header collapses.
 */
data class TextHeaderV2(
    val id: Int,
    val zTextRvData: ZTextRvData? = null,
    val isShrinkable: Boolean = false
)
