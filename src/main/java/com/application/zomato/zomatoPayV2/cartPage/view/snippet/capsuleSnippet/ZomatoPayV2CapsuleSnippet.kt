package com.application.zomato.zomatoPayV2.cartPage.view.snippet.capsuleSnippet

/**
 * Connects the amount capsules of the pay cart ([ZomatoPayV2CapsuleView]s) to the page: a finished
 * amount edit asks the page to refresh the cart unless a request or payment is under way.
 */
class ZomatoPayV2CapsuleSnippet(val interaction: Interaction?) : ZomatoPayV2CapsuleView.CapsuleActions {

    /** The page behind the capsules. */
    interface Interaction {
        /** Refetch the cart and show the page afresh. */
        fun refreshCart()

        /** A capsule's own action ([clickAction]) was tapped on [data]. */
        fun onCapsuleAction(clickAction: String?, data: ZomatoPayV2CapsuleData?)

        /** Refetch the cart unless a request or a payment is under way. */
        fun refreshIfIdle()

        /** Refetch the cart. */
        fun reloadCart()
    }

    override fun onEditDone() {
        interaction?.refreshIfIdle()
    }
}
