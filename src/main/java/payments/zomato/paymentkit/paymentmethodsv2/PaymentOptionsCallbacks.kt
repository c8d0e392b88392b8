/*
 * Every bind in PaymentOptionsAdapter calls the matching method again, so an implementation that
 * builds its listener inside the method makes a new one for each bound row. Returning a held
 * instance avoids that.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import payments.zomato.paymentkit.recyclerviewcomponents.banner.BannerItemViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentOptionViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.imageheader.ImageHeaderRenderer
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentMethodOptionRenderer
import payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter.SectionFooterRenderer
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderRenderer
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderViewHolder

/**
 * What a payment options list tells its page, one listener per row type; the list's adapter asks
 * for the listener of each row it binds.
 */
interface PaymentOptionsCallbacks {
    fun paymentOptionCallback(): PaymentMethodOptionRenderer.PaymentOptionCallback
    fun expandableOptionCallbacks(): ExpandablePaymentOptionViewHolder.ExpandableOptionCallbacks
    fun sectionFooterCallback(): SectionFooterRenderer.SectionFooterCallback
    /**
     * PaymentOptionsAdapter never asks for this listener, nor for the two below.
     */
    fun bannerCallback(): BannerItemViewHolder.BannerItemListener
    fun textHeaderCallback(): TextHeaderViewHolder.TextHeaderCallback
    fun imageHeaderCallback(): ImageHeaderRenderer.ImageHeaderListener
    fun textHeaderV2Callback(): TextHeaderRenderer.TextHeaderListener
}
