package payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption

/**
 * One payment method row of a payment options list (saved card, bank, wallet, upi, ...), drawn by
 * [PaymentMethodOptionRenderer]. [optionObject] is the method model itself (ZCard, ZBank, ...) and
 * [paymentMethodType] the action the row stands for ("select" opens the full payment options page).
 * The flags place the row in its group: dividers, whether a row is above it and whether it is the first or
 * the last one; [isSaved] tints the row and [cornerRadius]/[padding] shape it.
 */
data class PaymentOption @JvmOverloads constructor(
    val id: Long,
    val iconUrl: String?,
    val title: String?,
    val subtitle: String?,
    val footer: String?,
    val subtitleText: String?,
    val footerLabel: String?,
    val isSaved: Int?,
    val isSelectable: Boolean,
    val paymentOptionType: PaymentOptionType,
    var isSelected: Boolean,
    val paymentMethodType: String?,
    val optionObject: Any?,
    val subtype: String? = null,
    val extraData: ExtraData? = null,
    val actionText: String? = null,
    val actionTextColor: String? = null,
    val badgeText: String? = null,
    val showDivider: Boolean = true,
    val hasItemAbove: Boolean = false,
    val isLastItem: Boolean = false,
    val isFirstItem: Boolean = false,
    val isHighlighted: Boolean = false,
    val cornerRadius: Float? = null,
    val padding: Int? = null
) {
    /** The kind of method this row stands for. */
    val optionType: PaymentOptionType
        get() = paymentOptionType

    /** The action this row stands for ("select" for the row that opens all payment options). */
    val action: String?
        get() = paymentMethodType
}
