package payments.zomato.paymentkit.tokenisation

import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentMethodOptionRenderer

/** What the card rows of the tokenisation list do when tapped. */
interface CardClickEvents {

    /** The listener shared by every card row. */
    fun getClickListener(): PaymentMethodOptionRenderer.PaymentOptionCallback
}
