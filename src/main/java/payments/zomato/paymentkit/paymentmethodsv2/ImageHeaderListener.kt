/*
 * When an image section header is shrunk, collapses that section through the view model and then
 * logs a shrink event keyed by the section id.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import payments.zomato.paymentkit.recyclerviewcomponents.imageheader.ImageHeaderItem
import payments.zomato.paymentkit.recyclerviewcomponents.imageheader.ImageHeaderRenderer
import com.zomato.crystal.data.CrystalUtils

class ImageHeaderListener(private val activity: PaymentOptionsActivity) :
    ImageHeaderRenderer.ImageHeaderListener {
    override fun onImageHeaderShrink(item: ImageHeaderItem) {
        activity.viewModel.collapseSection(item.sectionId)
        CrystalUtils.trackEvent(
            eventName = "SDKPaymentOptionsShrinkSection",
            objectId = item.sectionId.toString(),
        )
    }
}
