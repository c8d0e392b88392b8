package com.application.zomato.red.thankyoupage

/** Handles the actions of the Gold thank-you page's rows. */
interface GoldThankYouActionListener {

    /** Opens the deeplink of a tapped button of the page. */
    fun openDeeplink(deeplink: String)
}
