package payments.zomato.wallet.userdetails.domainComponents

import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * What the wallet user details page and its polling page ask of their shared view model.
 */
interface UserDetailsViewModel {
    /** A tap on a button of either page: the footer's submit button submits, others run their action. */
    fun onButtonClicked(buttonData: ButtonData)
}
