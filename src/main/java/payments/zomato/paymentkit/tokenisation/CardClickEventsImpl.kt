/*
 * Turns a tap on a card row in the tokenisation list into a verification flow. The listener
 * accepts only options that hold a ZCard with a tokenisation action. It stores that card on the
 * fragment, starts the card container activity for a result and records a tracking event. Each
 * instance builds one VerifyClickListener and returns it from getClickListener, so every row bound
 * with it shares that listener.
 */
package payments.zomato.paymentkit.tokenisation

import android.view.View

import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.common.PaymentsFragmentContainerActivity
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentMethodOptionRenderer
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import com.zomato.crystal.data.CrystalUtils

class CardClickEventsImpl(
    cardTokenisationFragment: CardTokenisationFragment
) : CardClickEvents {

    @JvmField
    val clickListener = VerifyClickListener(cardTokenisationFragment)
    override fun getClickListener() = clickListener

    class VerifyClickListener(private val cardTokenisationFragment: CardTokenisationFragment) :
        PaymentMethodOptionRenderer.PaymentOptionCallback {
        override fun onOptionClicked(option: PaymentOption) {
            option.optionObject?.let { optionObject ->
                val card = if (optionObject is ZCard) optionObject else null
                card?.let {
                    val action = option.extraData?.tokenisationInfoData?.action
                    if (action != null)
                    it
                    else
                    null
                }?.let {
                    // The card is kept on the fragment, and the activity is started with request
                    // code 10, which any result handling in the fragment receives.
                    cardTokenisationFragment.card = it
                    cardTokenisationFragment.startActivityForResult(
                        PaymentsFragmentContainerActivity.newCardIntent(
                            cardTokenisationFragment.activity,
                            it,
                            "deeplink",
                            "deeplink"
                        ),
                        10
                    )
                    CrystalUtils.trackEvent(
                        "SDKVerifyNowTapped",
                        it.cardId.toString(),
                        flowType = "deeplink"
                    )
                }
            }
        }

        /**
         * The binding and recycling hooks do nothing; only clicks matter for these rows.
         */
        override fun onViewBound(view: View, option: PaymentOption) {
        }

        override fun onViewRecycled(view: View, option: PaymentOption) {
        }
    }
}
