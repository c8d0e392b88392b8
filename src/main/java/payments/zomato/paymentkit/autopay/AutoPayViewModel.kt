package payments.zomato.paymentkit.autopay

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zomato.android.zmediakit.photos.photos.view.LiveDataObserver
import com.zomato.edition.confirmaddress.EditionCallbackDispatcher
import okhttp3.FormBody
import payments.zomato.paymentkit.models.Response.Popup
import payments.zomato.paymentkit.paymentmethodsv2.recyclerview.PaymentOptionsListCurator
import payments.zomato.paymentkit.paymentmethodsv2.response.Header

/**
 * View model of the autopay sheet (AutoPayBottomSheetFragment): the payment methods an autopay
 * can use, loaded by [interactor] and turned into rows by [paymentMethodsInteractionDataConverter],
 * and the cancelling of an autopay ([onSubmitClicked]).
 *
 * What the sheet observes: [header], [rows], [showError] whether the no-content view shows,
 * [submitLoading] the submit button's loader, [popup] a popup to show instead, [error] an error
 * message, [noContentNormal] whether the no-content view is in its normal (not error) state,
 * [pageLoading] the page loader.
 */
class AutoPayViewModel(
    val interactor: AutoPayInteractor,
    val paymentMethodsInteractionDataConverter: PaymentOptionsListCurator
) : ViewModel() {

    /** The sheet's requests; same as [interactor]. */
    val repository: AutoPayInteractor
        get() = interactor

    val _header = MutableLiveData<Header>()
    val _data = MutableLiveData<List<Any>>()
    val _showError = MutableLiveData<Boolean>()
    val _showLoader = MutableLiveData<Boolean>()

    /** The cancel request's loader, popup and error message. */
    val loadingLiveData = MutableLiveData<Boolean>()
    val popUpMessage = MutableLiveData<Popup>()
    val errorMessage = MutableLiveData<String?>()

    val header: LiveData<Header> get() = _header
    val rows: LiveData<List<Any>> get() = _data
    val showError: LiveData<Boolean> get() = _showError
    val submitLoading: LiveData<Boolean> get() = loadingLiveData
    val popup: LiveData<Popup> get() = popUpMessage
    val error: LiveData<String?> get() = errorMessage
    val noContentNormal: LiveData<Boolean> get() = _showLoader
    val pageLoading: LiveData<Boolean> get() = _showLoader

    private val optionsObserver = EditionCallbackDispatcher(this, 22)
    private val cancelObserver = LiveDataObserver(this, 28)

    init {
        interactor.optionsResult.observeForever(optionsObserver)
        interactor.cancelResult.observeForever(cancelObserver)
    }

    /** Cancels the autopay; [params] go with the request. */
    fun onSubmitClicked(params: Map<String, String>) {
        interactor.cancelAutoPay(FormBody.Builder().build(), params)
    }

    override fun onCleared() {
        interactor.optionsResult.removeObserver(optionsObserver)
        interactor.cancelResult.removeObserver(cancelObserver)
        super.onCleared()
    }
}
