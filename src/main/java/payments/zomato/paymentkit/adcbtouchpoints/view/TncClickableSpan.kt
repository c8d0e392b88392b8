package payments.zomato.paymentkit.adcbtouchpoints.view

/** The touch points page's terms link, under the name its disclaimer binder uses. */
typealias TncClickableSpan = TermsClickableSpan
