/*
 * When a version-two text header is clicked, collapses the section with the header's id and logs a
 * shrink event with that id and the header text.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderRenderer
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderV2
import com.zomato.crystal.data.CrystalUtils

class TextHeaderV2Listener(private val activity: PaymentOptionsActivity) :
    TextHeaderRenderer.TextHeaderListener {

    override fun onTextHeaderClick(textHeader: TextHeaderV2) {
        activity.viewModel.collapseSection(textHeader.id)
        // toString on a nullable value makes a missing text the label "null".
        CrystalUtils.trackEvent(
            eventName = "SDKPaymentOptionsShrinkSection",
            objectId = textHeader.id.toString(),
            label = textHeader.zTextRvData?.textData?.text.toString()
        )
    }
}
