/*
 * Turns the one method of a none-eligible promo into a single sheet row and draws it. buildItems
 * picks the row kind from the method's action, filling a link-wallet row from phone, countryCode
 * and string resources. getItemViewType, onCreateViewHolder and onBindViewHolder then pair each
 * kind with its holder. Taps come back through onOptionClick, which gets the accepted phone number
 * only from the wallet row.
 */
package payments.zomato.paymentkit.promoforward.recyclerview.noneeligible

import android.content.res.Resources
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import payments.zomato.paymentkit.paymentmethodsv2.response.SectionDataItem
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentOptionViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentMethodOptionRenderer
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionType

/**
 * The rows of the none-eligible promo sheet, built from its one [noneEligibleData] method: a wallet
 * to link ("link_wallet") takes the phone number first (prefilled with [phone], the hint naming the
 * [countryCode]); any other method is a plain option. A tap (or the accepted phone number) goes to
 * [onOptionClick].
 */
class NoneEligibleAdapter(val noneEligibleData: SectionDataItem, val res: Resources) :
    ListAdapter<NoneEligibleItem, RecyclerView.ViewHolder>(DiffCallback()) {

    /**
     * Read only when buildItems runs, so they must be set before it; a later change does not reach
     * rows already built.
     */
    var phone: String? = null
    var countryCode: String? = null
    var countryId: Int? = null

    /** Told of a tap on the method, with the typed phone number for a wallet to link. */
    var onOptionClick: ((String?) -> Unit)? = null

    /**
     * Always returns exactly one row. A missing method or id falls back to id 0, and the method's
     * fields then come through as null.
     */
    fun buildItems(): List<NoneEligibleItem> {
        val method = noneEligibleData.paymentMethodObject
        // For a wallet to link, the hint puts the country code before the phone hint string:
        // countryCode "+44" gives "+44 " followed by that string, and with no code the hint is the
        // string alone.
        if (noneEligibleData.action == ACTION_LINK_WALLET) {
            val hint = res.getString(R.string.login_phone_number_hint)
            return listOf(
                NoneEligibleItem.ExpandedPaymentOptionItem(
                    ExpandablePaymentOption(
                        id = method?.id?.toLong() ?: 0L,
                        title = method?.displayText,
                        action = ACTION_LINK_WALLET,
                        type = method?.type,
                        paymentCategory = method?.paymentCategory,
                        imageUrl = method?.imageUrl,
                        inputHint = countryCode?.let { "$it $hint" } ?: hint,
                        buttonText = res.getString(R.string.payments_link_wallet),
                        regex = PHONE_REGEX,
                        errorMessage = res.getString(R.string.invalid_phone_number),
                        optionObject = method,
                        inputText = phone,
                        showExpanded = true
                    )
                )
            )
        }
        // Every other action becomes a selectable plain option, with the action string kept as its
        // paymentMethodType and no footer.
        return listOf(
            NoneEligibleItem.PaymentOptionItem(
                PaymentOption(
                    id = method?.id?.toLong() ?: 0L,
                    iconUrl = method?.imageUrl,
                    title = method?.displayText,
                    subtitle = method?.subtitle,
                    footer = null,
                    subtitleText = method?.description,
                    footerLabel = null,
                    isSaved = null,
                    isSelectable = true,
                    paymentOptionType = PaymentOptionType.PAYMENT_METHOD_OBJECT,
                    isSelected = false,
                    paymentMethodType = noneEligibleData.action,
                    optionObject = method
                )
            )
        )
    }

    /**
     * The when needs no else branch because NoneEligibleItem is sealed with two kinds.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is NoneEligibleItem.PaymentOptionItem -> PAYMENT_OPTION_ITEM
        is NoneEligibleItem.ExpandedPaymentOptionItem -> EXPANDED_PAYMENT_OPTION_ITEM
    }

    /**
     * Any view type other than PAYMENT_OPTION_ITEM gets the expandable holder, so the casts in
     * onBindViewHolder hold only while getItemViewType returns these two constants.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        PAYMENT_OPTION_ITEM -> PaymentMethodOptionRenderer.PaymentMethodOptionRendererFactory.create(parent)
        else -> ExpandablePaymentOptionViewHolder.ExpandablePaymentOptionViewHolderFactory.create(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is NoneEligibleItem.PaymentOptionItem -> (holder as PaymentMethodOptionRenderer).bind(
                item.option,
                object : PaymentMethodOptionRenderer.PaymentOptionCallback {
                    // A plain option takes no input, so the listener gets null.
                    override fun onOptionClicked(option: PaymentOption) {
                        onOptionClick?.invoke(null)
                    }
                }
            )
            is NoneEligibleItem.ExpandedPaymentOptionItem -> (holder as ExpandablePaymentOptionViewHolder).bind(
                item.expandablePaymentOption,
                object : ExpandablePaymentOptionViewHolder.ExpandableOptionCallbacks {
                    // Reached after the holder accepted the typed number and stored it in
                    // inputText, so a number of 6 to 15 digits is passed on.
                    override fun onExpandableOptionClick(option: ExpandablePaymentOption) {
                        onOptionClick?.invoke(option.inputText)
                    }
                }
            )
        }
    }

    /**
     * Rows match by id and are redrawn when any field of the data class differs. Both kinds take
     * the method's id, so two rows without one compare as the same item.
     */
    private class DiffCallback : DiffUtil.ItemCallback<NoneEligibleItem>() {
        override fun areItemsTheSame(oldItem: NoneEligibleItem, newItem: NoneEligibleItem): Boolean = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: NoneEligibleItem, newItem: NoneEligibleItem): Boolean = oldItem == newItem
    }

    companion object {
        const val PAYMENT_OPTION_ITEM = 1
        const val EXPANDED_PAYMENT_OPTION_ITEM = 2
        private const val ACTION_LINK_WALLET = "link_wallet"
        /**
         * Anchored, so the whole input must be 6 to 15 digits: "98765" fails and shows the error,
         * "987654" passes.
         */
        private const val PHONE_REGEX = "^[0-9]{6,15}$"
    }
}
