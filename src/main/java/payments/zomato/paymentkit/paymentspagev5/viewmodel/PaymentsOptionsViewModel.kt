/*
 * Declares the contract through which the payments options screen observes page state and hands
 * user input to its view model. Data goes out through the LiveData getters: toasts, loader flags,
 * list items, header, navigation bundles and selection results. Input comes back through the
 * click, snippet-toggle, activity-result and fetch methods, which in the implementation post to
 * those same streams.
 */
package payments.zomato.paymentkit.paymentspagev5.viewmodel

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable
import payments.zomato.paymentkit.models.Response.Popup
import payments.zomato.paymentkit.paymentspagev5.PaymentOptionsUtils
import payments.zomato.paymentkit.paymentspagev5.data.GetAllWalletsItem
import payments.zomato.paymentkit.paymentspagev5.data.PaymentsNavigationHeaderData
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType2Data

/**
 * Contract between the payments options screen and its view model. Several getters return
 * MutableLiveData, so anything holding them can post values as well as observe. Each stream carries
 * what the fragment's observer for it reads: bundles for the screens it opens, request pairs, and so on.
 */
interface PaymentsOptionsViewModel {
    fun getShowToastLD(): LiveData<String?>
    /**
     * In the implementation this getter returns pageLoadingLiveData and the next one returns
     * contentVisibleLiveData, so observers receive the page-loading flag and the content flag, in
     * that order.
     */
    fun getErrorVisibilityLD(): LiveData<Boolean>
    fun getLoaderVisibilityLD(): LiveData<Boolean>
    fun getRvItemsLD(): LiveData<List<UniversalRvData>>
    fun getHeaderLD(): LiveData<PaymentsNavigationHeaderData?>
    fun getPageDataLD():MutableLiveData<List<GetAllWalletsItem>?>
    fun getResolveClickAction(): LiveData<ActionItemData?>
    fun getNavigationLD(): MutableLiveData<Popup?>
    fun getCtaLD(): MutableLiveData<Bundle?>
    fun getStartActivityForResult(): MutableLiveData<Pair<Intent, Int>?>

    fun getDialogLD(): MutableLiveData<Bundle?>

    fun getBottomSheetLD(): MutableLiveData<Pair<String, Serializable?>?>

    fun getCardStatusLD(): MutableLiveData<PaymentSnippetType1Data?>

    fun getWalletStatusLD(): MutableLiveData<Boolean?>

    fun getBankStatusLD(): MutableLiveData<Bundle?>

    fun getSnackbarLD(): MutableLiveData<Bundle?>

    fun getAddNewCardLD(): MutableLiveData<PaymentOptionsUtils.ResultData?>

    fun onPaymentSnippetType1ButtonClicked(data: PaymentSnippetType1Data)

    fun onPaymentSnippetType2ExpandedBottomButtonClicked(data: PaymentSnippetType2Data?)

    fun handleSnippetToggled(snippet: PaymentSnippetType1Data?)

    fun getWalletsLD(): MutableLiveData<Pair<String, Serializable?>?>

    fun handleClickAction(action: ActionItemData?)

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    /**
     * blocking chooses the full-screen blocking loader; false raises the page-level loading and
     * content flags instead. In the implementation, a new call cancels any fetch still running.
     */
    fun fetchPageData(blocking: Boolean)
    /**
     * Passing true also starts a blocking refetch; false only records the flag.
     */
    fun setPaymentsUpdated(updateRequired: Boolean)
}
