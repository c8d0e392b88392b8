package payments.zomato.paymentkit.paymentszomato.utils

/** The payment kit as the app's screens start it before opening one of its pages. */
interface PaymentSdk {

    /** Sets the kit up for the service it was built for (its session and the server's init call). */
    fun initialise()
}
