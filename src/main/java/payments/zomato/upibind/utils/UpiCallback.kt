package payments.zomato.upibind.utils

/** What a UPI flow reports back to the screen that started it. */
interface UpiCallback {

    /**
     * The flow has started for the UPI id [upiId] through [upiFlowDialer] (the number or app the flow
     * runs through); [showPinPage] tells whether the PIN page comes next, [requiresRetry] whether this is
     * a retry of a flow that failed.
     */
    fun onFlowStarted(upiFlowDialer: String, upiId: String, showPinPage: Boolean, requiresRetry: Boolean)

    /** The user entered the PIN: [mpin] is the encrypted PIN block, [mpinKey] the key it was made with. */
    fun onCredentialsSubmitted(mpin: String, mpinKey: String)
}
