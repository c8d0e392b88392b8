package payments.zomato.paymentkit.paymentmethodsv2.recyclerview

import android.app.Application
import android.content.Context
import payments.zomato.network.ResponseWrapper
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsPageType
import payments.zomato.paymentkit.paymentmethodsv2.response.PaymentMethodsResponse
import payments.zomato.paymentkit.paymentmethodsv2.response.SectionDataItem
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.ExtraData
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionType
import payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider.DividerData
import payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter.SectionFooterData
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderData
import payments.zomato.paymentkit.wallets.ZWallet
import payments.zomato.paymentkit.wallets.ZWalletWrapper

/**
 * Turns the payment methods of a page ([PaymentMethodsResponse] sections) into the rows of
 * [PaymentOptionsAdapter]: a header per section, a [PaymentOption] per method, a divider between
 * sections. On the manage page ([PaymentOptionsPageType.MANAGE]) every saved method can be tapped;
 * on the select page only the enabled ones.
 */
class PaymentOptionsListCurator(val pageType: PaymentOptionsPageType, application: Application) {

    val context: Context = application

    private var nextRowId = 0L

    /** The rows of every section of [response], with no divider after the last one. */
    fun convertToRvItems(response: ResponseWrapper<*>): List<Any> {
        val rows = mutableListOf<Any>()
        val sections = (response.response as? PaymentMethodsResponse)?.getSections() ?: return rows
        sections.forEachIndexed { index, section ->
            val items = section?.getItems().orEmpty()
            if (items.isEmpty()) return@forEachIndexed
            if (rows.isNotEmpty()) rows.add(DividerData(rowId()))
            addSectionItems(rows, items, index.toString(), true)
        }
        return rows
    }

    /** Adds the header of the section [sectionIndex]; the shrinkable header carries [sectionId]. */
    fun addSectionHeader(
        list: MutableList<Any>,
        sectionIndex: Long,
        title: String?,
        subtitle: String?,
        sectionId: Int?,
        shrinkIcon: String?
    ) {
        val text = listOfNotNull(title, subtitle?.takeIf { it.isNotBlank() }).joinToString("\n")
        list.add(
            TextHeaderData(
                sectionIndex,
                text.ifEmpty { shrinkIcon },
                sectionId = sectionId ?: sectionIndex.toInt(),
                isShrinkable = true
            )
        )
    }

    /**
     * Adds one row per method of [items] (of the section [sectionTitle]); primary methods are
     * highlighted, secondary ones are not.
     */
    fun addSectionItems(
        list: MutableList<Any>,
        items: List<SectionDataItem?>,
        sectionTitle: String,
        isPrimary: Boolean
    ) {
        items.forEachIndexed { index, item ->
            if (item == null) return@forEachIndexed
            val first = index == 0
            val last = index == items.lastIndex
            item.paymentMethodObject?.let {
                list.add(option(it.id.toLong(), it.imageUrl, it.displayText, it.subtitle, it.subtitleColor,
                    it.description, it.descriptionColor, it.status == 1, PaymentOptionType.PAYMENT_METHOD_OBJECT,
                    item.action, it, sectionTitle, isPrimary, first, last))
            }
            item.card?.let {
                // A card row carries the card's tokenisation state; a tap on it verifies the card when it has an action.
                list.add(option(it.cardId, it.imageUrl, it.cardName, it.subtitle, it.subtitleColor,
                    it.description, it.descriptionColor, it.status == 1, PaymentOptionType.CARD,
                    item.action, it, sectionTitle, isPrimary, first, last)
                    .copy(extraData = ExtraData(tokenisationInfoData = it.tokenisationInfoData())))
            }
            item.bank?.let {
                list.add(option(it.id, it.imageUrl, it.name, it.subtitle, it.subtitleColor,
                    it.description, it.descriptionColor, it.status == 1, PaymentOptionType.BANK,
                    item.action, it, sectionTitle, isPrimary, first, last))
            }
            item.wallet?.let {
                list.add(walletOption(it, item.action, sectionTitle, isPrimary, first, last))
            }
            item.upi?.let {
                list.add(option(it.upiId, it.imageUrl, it.displayName ?: "", it.subtitle, it.subtitleColor,
                    it.description, it.descriptionColor, it.status == 1, PaymentOptionType.UPI,
                    item.action, it, sectionTitle, isPrimary, first, last))
            }
            item.upiCollect?.let {
                list.add(option(it.vpaID.toLong(), it.imageUrl ?: "", it.name ?: "", it.subtitle, it.subtitleColor,
                    it.description, it.descriptionColor, it.status == 1, PaymentOptionType.UPI_COLLECT,
                    item.action, it, sectionTitle, isPrimary, first, last))
            }
            item.bankTransfer?.let {
                list.add(option(it.id, it.imageUrl, it.name, it.subtitle, it.subtitleColor,
                    it.description, it.descriptionColor, it.status == 1, PaymentOptionType.BANK_TRANSFER,
                    item.action, it, sectionTitle, isPrimary, first, last))
            }
            item.payOnDelivery?.let {
                list.add(option(it.id, it.imageUrl, it.displayName, it.subtitle, it.subtitleColor,
                    it.description, it.descriptionColor, it.status == 1, PaymentOptionType.PAY_ON_DELIVERY,
                    item.action, it, sectionTitle, isPrimary, first, last))
            }
        }
    }

    /**
     * The rows of [list] with each wallet row showing the balance from [container] (matched by
     * wallet id); rows of wallets it does not hold are unchanged.
     */
    fun withWalletData(list: List<Any>, container: ZWalletWrapper.Container?): List<Any> {
        val wallets = container?.wallets?.mapNotNull { it.wallet }?.associateBy { it.wallet_id }
        if (wallets.isNullOrEmpty()) return list
        return list.map { row ->
            val wallet = (row as? PaymentOption)?.takeIf { it.paymentOptionType == PaymentOptionType.WALLET }
                ?.let { wallets[it.id] }
            if (wallet == null) row else (row as PaymentOption).copy(
                title = wallet.displayTextWithBalance ?: row.title,
                optionObject = wallet
            )
        }
    }

    /**
     * The rows of [list] while the wallet balances load ([isLoading]) or after they failed: the
     * wallet rows keep the titles the page load gave them.
     */
    fun buildOptions(list: List<Any>, isLoading: Boolean): List<Any> = list

    /** The rows of [list] with the balances of [container] (see [withWalletData]). */
    fun buildOptionsWithContainer(list: List<Any>, container: ZWalletWrapper.Container?): List<Any> =
        withWalletData(list, container)

    private fun walletOption(
        wallet: ZWallet,
        action: String?,
        sectionTitle: String,
        isPrimary: Boolean,
        first: Boolean,
        last: Boolean
    ): PaymentOption = option(wallet.wallet_id, wallet.walletImage, wallet.displayTextWithBalance, wallet.subtitle,
        wallet.subtitleColor, wallet.description, wallet.descriptionColor, wallet.status == 1, PaymentOptionType.WALLET,
        action, wallet, sectionTitle, isPrimary, first, last)

    private fun option(
        id: Long,
        imageUrl: String?,
        title: String?,
        subtitle: String?,
        subtitleColor: String?,
        description: String?,
        descriptionColor: String?,
        enabled: Boolean,
        type: PaymentOptionType,
        action: String?,
        optionObject: Any,
        sectionTitle: String,
        isPrimary: Boolean,
        first: Boolean,
        last: Boolean
    ): PaymentOption = PaymentOption(
        id, imageUrl, title, subtitle, subtitleColor, description, descriptionColor, null,
        enabled || pageType == PaymentOptionsPageType.MANAGE, type, false, action, optionObject,
        sectionTitle, null, null, null, null, !last, !first, last, first, isPrimary
    )

    private fun rowId(): Long = --nextRowId

    companion object {
        /**
         * Where the rows of the expanded section [sectionIndex] go in [items]: at its footer, or at
         * the end when the list has none.
         */
        @JvmStatic
        fun findInsertPosition(sectionIndex: Long, items: List<Any>): Int {
            val footer = items.indexOfFirst { it is SectionFooterData && it.sectionIndex == sectionIndex }
            return if (footer == -1) items.size else footer
        }
    }
}
