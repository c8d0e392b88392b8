package com.application.zomato.phoneverification.view

/** One-off actions of the phone verification screen. */
sealed class PVEvents {
    /** The offer code shown on the screen is to be copied to the clipboard. */
    class PVOfferCopyCodeEvent(val code: String?) : PVEvents()
}
