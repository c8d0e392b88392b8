package payments.zomato.paymentkit.recyclerviewcomponents.textheader

/** The [TextHeaderV2] headers of the payment options list: the contract of their tap listener. */
class TextHeaderRenderer {

    /** Told when the user taps a header (to collapse its section). */
    interface TextHeaderListener {
        fun onTextHeaderClick(textHeader: TextHeaderV2)
    }
}
