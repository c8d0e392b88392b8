package payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments

/**
 * A payment option row that opens to take input before it can be used: add a vpa ("add_vpa") or link a
 * wallet with its phone number ("link_wallet"). The typed text must match [regex]; [showErrorMessage] and
 * [showExpanded] keep the row's state across rebinds.
 */
data class ExpandablePaymentOption @JvmOverloads constructor(
    val id: Long,
    val title: String?,
    val action: String?,
    val type: String? = null,
    val paymentCategory: String? = null,
    val imageUrl: String? = null,
    val inputHint: String? = null,
    val buttonText: String? = null,
    val regex: String? = null,
    val errorMessage: String? = null,
    val optionObject: Any? = null,
    var inputText: String? = null,
    var showErrorMessage: Boolean = false,
    var showExpanded: Boolean = false
)
