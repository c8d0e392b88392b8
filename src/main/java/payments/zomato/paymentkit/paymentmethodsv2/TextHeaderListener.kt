/*
 * When a text section header is shrunk, collapses that section through the view model and logs a
 * shrink event with the section id and the header title.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderData
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderViewHolder
import com.zomato.crystal.data.CrystalUtils

class TextHeaderListener(private val activity: PaymentOptionsActivity) :
    TextHeaderViewHolder.TextHeaderCallback {
    override fun onTextHeaderShrink(item: TextHeaderData) {
        activity.viewModel.collapseSection(item.sectionId)
        CrystalUtils.trackEvent(
            eventName = "SDKPaymentOptionsShrinkSection",
            objectId = item.sectionId.toString(),
            label = item.title
        )
    }
}
