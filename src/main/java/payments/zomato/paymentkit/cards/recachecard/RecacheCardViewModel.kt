package payments.zomato.paymentkit.cards.recachecard

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.application.zomato.feedingindia.cartPage.view.CartObserverDispatcher
import payments.zomato.paymentkit.cards.ZCard
import java.io.Serializable

/**
 * The saved card whose security code the user types again to pay with it ([RecacheCardViewModel]).
 */
data class RecacheCardData(val zCard: ZCard) : Serializable

/**
 * Re-entering the security code of a saved card ([cardData]): the code typed so far ([cvv]) and
 * whether it has the card's code length ([isCvvValid]), which enables the pay button.
 */
class RecacheCardViewModel(val cardData: RecacheCardData) : ViewModel() {

    val cvv = MutableLiveData<String>()

    val isCvvValid = MediatorLiveData<Boolean>().also {
        it.addSource(cvv, CartObserverDispatcher(it, 15, this))
    }

    /** The card as the page title names it: its first six and last four digits around a mask. */
    val cardNumberLiveData = MutableLiveData<String?>(
        "${cardData.zCard.firstSixDigits.orEmpty()} XXXX ${cardData.zCard.lastFourDigits.orEmpty()}".trim()
    )

    /** True while the card is being checked. */
    val progressLiveData = MutableLiveData<Boolean>()

    /** True after a failed check, so the page shows its error. */
    val errorLiveData = MutableLiveData<Boolean>()
}
