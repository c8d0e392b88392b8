/*
 * One object serves as every row listener of the autopay sheet's list and holds the sheet's
 * fragment. Each accessor the list asks for returns this same instance, so all renderers and view
 * holders report here. Only a chosen payment option has an effect: it becomes a result key plus
 * its option object, which go to the fragment's finishWithResult. Taps on expandable options,
 * section footers, banners and headers are accepted and ignored.
 */
package payments.zomato.paymentkit.autopay

import java.io.Serializable
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsCallbacks
import payments.zomato.paymentkit.paymentmethodsv2.response.BannerData
import payments.zomato.paymentkit.recyclerviewcomponents.banner.BannerItemViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentOptionViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.imageheader.ImageHeaderItem
import payments.zomato.paymentkit.recyclerviewcomponents.imageheader.ImageHeaderRenderer
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentMethodOptionRenderer
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionType
import payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter.SectionFooterData
import payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter.SectionFooterRenderer
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderData
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderRenderer
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderV2
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderViewHolder

/**
 * The row events of the autopay sheet's list. A picked payment method goes back to the caller
 * under the key of its kind (as the payment options page returns it); the sheet's other rows
 * carry no action.
 */
class AutoPayRowCallbacks(private val fragment: AutoPayBottomSheetFragment) :
    PaymentOptionsCallbacks,
    PaymentMethodOptionRenderer.PaymentOptionCallback,
    ExpandablePaymentOptionViewHolder.ExpandableOptionCallbacks,
    SectionFooterRenderer.SectionFooterCallback,
    BannerItemViewHolder.BannerItemListener,
    TextHeaderViewHolder.TextHeaderCallback,
    ImageHeaderRenderer.ImageHeaderListener,
    TextHeaderRenderer.TextHeaderListener {

    /**
     * Each accessor returns this, so one instance answers for all seven listener types and no
     * separate listener objects exist.
     */
    override fun paymentOptionCallback(): PaymentMethodOptionRenderer.PaymentOptionCallback = this
    override fun expandableOptionCallbacks(): ExpandablePaymentOptionViewHolder.ExpandableOptionCallbacks = this
    override fun sectionFooterCallback(): SectionFooterRenderer.SectionFooterCallback = this
    override fun bannerCallback(): BannerItemViewHolder.BannerItemListener = this
    override fun textHeaderCallback(): TextHeaderViewHolder.TextHeaderCallback = this
    override fun imageHeaderCallback(): ImageHeaderRenderer.ImageHeaderListener = this
    override fun textHeaderV2Callback(): TextHeaderRenderer.TextHeaderListener = this

    override fun onOptionSelected(paymentOption: PaymentOption?) {
        // A null option is ignored: nothing is returned to the fragment and the sheet stays open.
        val option = paymentOption ?: return
        // Cards, wallets and UPI collect get fixed keys, for example CARD gives "saved_card". Any
        // other type uses the option's paymentMethodType, or else the enum constant's name in
        // lower case, so a constant named A_B with no method type gives "a_b".
        val key = when (option.paymentOptionType) {
            PaymentOptionType.CARD -> "saved_card"
            PaymentOptionType.WALLET -> "linked_wallet"
            PaymentOptionType.UPI_COLLECT -> "upi_collect"
            else -> option.paymentMethodType ?: option.paymentOptionType.name.lowercase()
        }
        // The option object goes along only when it is Serializable; otherwise null is sent and
        // the fragment receives the key alone.
        fragment.finishWithResult(option.optionObject as? Serializable, key)
    }

    /**
     * The other row events need no action on this sheet, so they do nothing.
     */
    override fun onExpandableOptionClick(option: ExpandablePaymentOption) = Unit
    override fun onSectionExpand(sectionFooter: SectionFooterData) = Unit
    override fun onBannerSelected(data: BannerData) = Unit
    override fun onTextHeaderShrink(item: TextHeaderData) = Unit
    override fun onImageHeaderShrink(item: ImageHeaderItem) = Unit
    override fun onTextHeaderClick(textHeader: TextHeaderV2) = Unit
}
