package payments.zomato.paymentkit.paymentspagev5.viewmodel

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import payments.zomato.paymentkit.paymentspagev5.data.PaymentsNavigationHeaderData
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType2Data

/**
 * Contract between the payments options screen and its view model. Several getters return
 * MutableLiveData, so anything holding them can post values as well as observe.
 */
interface PaymentsOptionsViewModel {
    fun getShowToastLD(): LiveData<String?>
    fun getErrorVisibilityLD(): LiveData<Boolean>
    fun getLoaderVisibilityLD(): LiveData<Boolean>
    fun getRvItemsLD(): LiveData<List<UniversalRvData>>
    fun getHeaderLD(): LiveData<PaymentsNavigationHeaderData?>
    fun getPageDataLD():MutableLiveData<PaymentOptions?>
    fun getResolveClickAction(): LiveData<ActionItemData?>
    fun getNavigationLD(): MutableLiveData<NavigationData?>
    fun getCtaLD(): MutableLiveData<CTA?>
    fun getStartActivityForResult(): MutableLiveData<ActivityForResultLD?>

    fun getDialogLD(): MutableLiveData<BaseDialogButtonInfoModel?>

    fun getBottomSheetLD(): MutableLiveData<BottomSheetData?>

    fun getCardStatusLD(): MutableLiveData<ActionSuccessErrorLiveData?>

    fun getWalletStatusLD(): MutableLiveData<ActionSuccessErrorLiveData?>

    fun getBankStatusLD(): MutableLiveData<ActionSuccessErrorLiveData?>

    fun getSnackbarLD(): MutableLiveData<SnackbarData?>

    fun getAddNewCardLD(): MutableLiveData<AddNewCardData>

    fun onPaymentSnippetType1ButtonClicked(data: PaymentSnippetType1Data)

    fun onPaymentSnippetType2ExpandedBottomButtonClicked(data: PaymentSnippetType2Data)

    fun getWalletsLD(): MutableLiveData<LatestWalletsMetaData?>

    fun handleClickAction(action: ActionItemData)

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    /**
     * The remove-wallet and bank-status calls invoke this with true only when the server reports
     * "success".
     */
    fun setPaymentsUpdated(updateRequired: Boolean)
}
