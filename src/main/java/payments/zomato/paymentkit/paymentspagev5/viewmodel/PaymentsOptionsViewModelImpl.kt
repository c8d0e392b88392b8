/*
 * Turns the screen's clicks, snippet toggles and returned activity results into network calls,
 * navigation bundles and selection results, all delivered through LiveData with postValue because
 * most of the work runs on background coroutines. Page loading goes through fetchPageData, which
 * cancels any fetch still running; on a MANAGE page it is called again after successful changes
 * such as linking a wallet, adding a bank or finishing tokenisation, while on a SELECT page the
 * chosen method is posted as a ResultData instead. The remove actions and the member
 * updateBankStatus raise the blocking loader first, and an exception handler lowers it if the
 * request throws. Tokenisation state (popup and card) is stored by the results for codes 10 and 7,
 * and read by the result for code 11 and by handleTokenisationResponse.
 */
package payments.zomato.paymentkit.paymentspagev5.viewmodel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.zomato.R
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.crystal.data.MainAnalyticsEvents
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.textfield.TextFieldData
import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.cards.request.ZomatoCard
import payments.zomato.paymentkit.common.ApiClient
import payments.zomato.paymentkit.common.CardConverter
import payments.zomato.paymentkit.models.GSONGenericResponseObject
import payments.zomato.paymentkit.models.GsonGenericRemoveWalletResponse
import payments.zomato.paymentkit.models.Response.MakePaymentResponse
import payments.zomato.paymentkit.models.Response.Popup
import payments.zomato.paymentkit.models.Response.TokenisationPopupWrapper
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsInitModel
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsPageType
import payments.zomato.paymentkit.paymentspagev5.PaymentOptionsUtils
import payments.zomato.paymentkit.paymentspagev5.data.GetAllWalletsItem
import payments.zomato.paymentkit.paymentspagev5.data.PaymentsNavigationHeaderData
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType2Data
import payments.zomato.paymentkit.paymentszomato.utils.PaymentFactories
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect
import payments.zomato.paymentkit.wallets.ZWallet
import payments.zomato.upibind.flows.manage.fragments.manage_upi_account.views.ManageParentFragment
import payments.zomato.wallet.PaymentActionHandler

/**
 * Removes one saved wallet on the IO dispatcher: it sends wallet_id as a form field and, once a
 * response arrives, hides the content and blocking loaders before toasting the server's message.
 * Only a status of exactly "success" marks the payments as updated, which refetches the page
 * behind the blocking loader. A non-2xx reply or an empty body toasts the fixed failure string
 * instead.
 */
internal fun PaymentsOptionsViewModelImpl.removeWallet(
    walletId: Int
) {
    viewModelScope.launch {
        withContext(Dispatchers.IO) {
            val walletIdString = walletId.toString()
            val formBodyBuilder = FormBody.Builder()
            PaymentFactories.addHeaderIfBothPresent(formBodyBuilder, "wallet_id", walletIdString)
            val response = fetcher.removeWallet(formBodyBuilder.build())
            resetLoadingStates()
            if (response.isSuccessful && response.body() != null) {
                val removeWalletResponse =
                    (response.body() as GsonGenericRemoveWalletResponse.GsonGenericRemoveWalletResponseContainer?)
                        ?.removeWalletResponse
                // A body without a message posts a null toast.
                showToastLiveData.postValue(removeWalletResponse?.message)
                if (removeWalletResponse?.status == "success") {
                    setPaymentsUpdated(true)
                }
            } else {
                showToastLiveData.postValue(ResourceHelper.getString(R.string.payments_failed_to_remove_wallet))
            }
        }
    }
}

/**
 * Sends a bank preference change on the IO dispatcher with the bank id, its type, and a
 * pref_status that is "add" only when actionType is exactly "add". Null or any other value sends
 * "remove"; for example, actionType "Add" sends "remove". Like removeWallet, it resets the loaders
 * when the response arrives and refetches only on a "success" status, while a failed call posts a
 * null toast.
 */
internal fun PaymentsOptionsViewModelImpl.updateBankStatus(
    bank: ZBank,
    bankType: String,
    actionType: String?
) {
    viewModelScope.launch {
        withContext(Dispatchers.IO) {
            val paymentMethodId = bank.id.toString()
            val prefStatus =
                if (actionType == "add") "add" else "remove"
            val formBodyBuilder = FormBody.Builder()
            PaymentFactories.addHeaderIfBothPresent(
                formBodyBuilder,
                "payment_method_id",
                paymentMethodId
            )
            PaymentFactories.addHeaderIfBothPresent(
                formBodyBuilder,
                "payment_method_type",
                bankType
            )
            PaymentFactories.addHeaderIfBothPresent(
                formBodyBuilder,
                "pref_status",
                prefStatus
            )

            val response = fetcher.updateBankStatus(formBodyBuilder.build())
            resetLoadingStates()
            if (response.isSuccessful && response.body() != null) {
                val updateBankPrefsResponse =
                    (response.body() as GSONGenericResponseObject.GsonGenericResponseContainer?)?.responseContainer
                showToastLiveData.postValue(updateBankPrefsResponse?.message)
                if (updateBankPrefsResponse?.status == "success") {
                    setPaymentsUpdated(true)
                }
            } else {
                showToastLiveData.postValue(null)
            }
        }
    }
}



/**
 * fetcher serves the removeWallet and updateBankStatus extension calls. initModel supplies the
 * page type (MANAGE or SELECT) and the payment method request that steer most branches below.
 */
class PaymentsOptionsViewModelImpl(
    val fetcher: PaymentsRemoteDataSource,
    val initModel: PaymentOptionsInitModel
) : ViewModel(), CoroutineScope, PaymentsOptionsViewModel {

    /**
     * Coroutines started with this class's own launch are children of viewModelScope's job, so
     * they are cancelled when the view model is cleared. They run on Dispatchers.Default rather
     * than the main thread, which is why every result is delivered with postValue.
     */
    override val coroutineContext: CoroutineContext =
        viewModelScope.coroutineContext + Dispatchers.Default

    internal val rvItemsLiveData = MutableLiveData<List<UniversalRvData>>()
    internal val headerLiveData = MutableLiveData<PaymentsNavigationHeaderData>()
    /**
     * Set true only by a non-blocking fetchPageData and false by showContentAndHideLoader; exposed
     * through getErrorVisibilityLD.
     */
    val pageLoadingLiveData = MutableLiveData<Boolean>()
    /**
     * Set true by a non-blocking fetch and by showContentAndHideLoader, and false by
     * resetLoadingStates; exposed through getLoaderVisibilityLD.
     */
    val contentVisibleLiveData = MutableLiveData<Boolean>()
    /**
     * Drives the full-screen loader: showBlockingLoader sets it true, and either exception
     * handler, resetLoadingStates or showContentAndHideLoader sets it false. Exposed as
     * getWalletStatusLD.
     */
    val blockingLoaderLiveData = MutableLiveData<Boolean?>()
    val showToastLiveData = MutableLiveData<String?>()
    /**
     * Carries a previously expanded snippet that the screen should collapse; posted only by
     * handleSnippetToggled.
     */
    val snippetCollapseEvent = MutableLiveData<PaymentSnippetType1Data?>()
    private val walletsListLiveData = MutableLiveData<List<GetAllWalletsItem>?>()
    /**
     * The type-1 snippet currently held as expanded, or null. Keeping it lets a later expansion of
     * another snippet collapse this one.
     */
    private var expandedSnippet: PaymentSnippetType1Data? = null
    /**
     * Text field of the last type-2 snippet whose bottom button carried a click action.
     * link_wallet reads it for the phone number and add_vpa reads it for the VPA text.
     */
    private var expandedTextField: TextFieldData? = null
    /**
     * Popup taken from the make_payment_response of result 10 or 7; its success and failure states
     * are shown for result 11 and on a failed tokenisation.
     */
    private var tokenisationPopup: TokenisationPopupWrapper? = null
    /**
     * Set only by result 7; its card id is posted with a successful tokenisation response.
     */
    private var tokenisationCard: ZCard? = null
    /**
     * Used by the removal, add_vpa and member bank-status launches. On an uncaught exception this
     * handler only lowers the blocking loader and posts nothing else.
     */
    internal val exceptionHandler = CoroutineExceptionHandler { _, _ ->
        blockingLoaderLiveData.postValue(false)
    }
    /**
     * Used only for page fetches: an exception there hides both the content flag and the blocking
     * loader through resetLoadingStates.
     */
    private val backgroundContext = CoroutineExceptionHandler { _, _ ->
        resetLoadingStates()
    }
    val zCreditsNavigation = MutableLiveData<Bundle?>()
    val ppiRechargeNavigation = MutableLiveData<Bundle?>()
    val linkWalletNavigation = MutableLiveData<Bundle?>()
    val addCardNavigation = MutableLiveData<Bundle?>()
    val verifyCardEvent = MutableLiveData<Pair<String, Serializable?>?>()
    val paymentSuccessEvent = MutableLiveData<Pair<String, Serializable?>?>()
    private val resolveClickActionLiveData = MutableLiveData<ActionItemData?>()
    private val startActivityForResultEvent = MutableLiveData<Pair<Intent, Int>?>()
    val popupStateLiveData = MutableLiveData<Popup?>()
    val resultDataLiveData = MutableLiveData<PaymentOptionsUtils.ResultData?>()
    /**
     * The page fetch in flight, kept so that a later fetchPageData call can cancel it.
     */
    private var fetchJob: Job? = null

    /**
     * Shows content and hides both the page loader and the blocking loader, ending the loading
     * state that fetchPageData raised.
     */
    fun showContentAndHideLoader() {
        contentVisibleLiveData.postValue(true)
        pageLoadingLiveData.postValue(false)
        blockingLoaderLiveData.postValue(false)
    }

    /**
     * The JvmName renames this getter, which would otherwise compile to getHeaderLD() and clash
     * with the interface override of the same name. The same holds for the three properties that
     * follow.
     */
    @get:JvmName("getHeaderLDProperty") val headerLD: LiveData<PaymentsNavigationHeaderData?>
        get() = headerLiveData

    @get:JvmName("getResolveClickActionProperty") val resolveClickAction: LiveData<ActionItemData?>
        get() = resolveClickActionLiveData

    @get:JvmName("getRvItemsLDProperty") val rvItemsLD: LiveData<List<UniversalRvData>>
        get() = rvItemsLiveData

    @get:JvmName("getShowToastLDProperty") val showToastLD: LiveData<String?>
        get() = showToastLiveData

    val startActivityForResult: LiveData<Pair<Intent, Int>?>
        get() = startActivityForResultEvent

    val walletsList: LiveData<List<GetAllWalletsItem>?>
        get() = walletsListLiveData

    val resultData: LiveData<PaymentOptionsUtils.ResultData?>
        get() = resultDataLiveData

    // Set by the remove-wallet and bank-status calls when the server changed the saved methods; the page
    // then fetches them again, as after a card's or VPA's removal.
    private var updateRequired = false

    /**
     * Stores the flag and, when true, refetches the page behind the blocking loader. The extension
     * calls pass true only after a "success" status.
     */
    override fun setPaymentsUpdated(updateRequired: Boolean) {
        this.updateRequired = updateRequired
        if (updateRequired) fetchPageData(true)
    }

    override fun getShowToastLD(): LiveData<String?> = showToastLiveData
    /**
     * Error visibility is served by pageLoadingLiveData, and the next getter's loader visibility
     * by contentVisibleLiveData. Observers should go by what those backing fields carry.
     */
    override fun getErrorVisibilityLD(): LiveData<Boolean> = pageLoadingLiveData
    override fun getLoaderVisibilityLD(): LiveData<Boolean> = contentVisibleLiveData
    override fun getRvItemsLD(): LiveData<List<UniversalRvData>> = rvItemsLiveData
    override fun getHeaderLD(): LiveData<PaymentsNavigationHeaderData?> = headerLD
    override fun getPageDataLD(): MutableLiveData<List<GetAllWalletsItem>?> = walletsListLiveData
    override fun getResolveClickAction(): LiveData<ActionItemData?> = resolveClickActionLiveData
    override fun getNavigationLD(): MutableLiveData<Popup?> = popupStateLiveData
    /**
     * The getters from here on carry: getCtaLD, the city_id bundle from open_zcredits_page;
     * getDialogLD, the link_wallet bundle; getBottomSheetLD, the verify_card pair;
     * getCardStatusLD, the snippet to collapse; getWalletStatusLD, the blocking loader flag;
     * getBankStatusLD, the add_card bundle; getSnackbarLD, the recharge_ppi_wallet bundle;
     * getAddNewCardLD, the SELECT-page ResultData; getWalletsLD, the tokenisation success pair of
     * card id and payment response.
     */
    override fun getCtaLD(): MutableLiveData<Bundle?> = zCreditsNavigation
    override fun getStartActivityForResult(): MutableLiveData<Pair<Intent, Int>?> = startActivityForResultEvent
    override fun getDialogLD(): MutableLiveData<Bundle?> = linkWalletNavigation
    override fun getBottomSheetLD(): MutableLiveData<Pair<String, Serializable?>?> = verifyCardEvent
    override fun getCardStatusLD(): MutableLiveData<PaymentSnippetType1Data?> = snippetCollapseEvent
    override fun getWalletStatusLD(): MutableLiveData<Boolean?> = blockingLoaderLiveData
    override fun getBankStatusLD(): MutableLiveData<Bundle?> = addCardNavigation
    override fun getSnackbarLD(): MutableLiveData<Bundle?> = ppiRechargeNavigation
    override fun getAddNewCardLD(): MutableLiveData<PaymentOptionsUtils.ResultData?> = resultDataLiveData
    override fun getWalletsLD(): MutableLiveData<Pair<String, Serializable?>?> = paymentSuccessEvent

    /**
     * A button without a click action passes null, which handleClickAction ignores.
     */
    override fun onPaymentSnippetType1ButtonClicked(data: PaymentSnippetType1Data) {
        handleClickAction(data.rightButtonData?.clickAction)
    }

    /**
     * Lowers the content flag and the blocking loader but leaves pageLoadingLiveData as it was.
     */
    fun resetLoadingStates() {
        contentVisibleLiveData.postValue(false)
        blockingLoaderLiveData.postValue(false)
    }

    override fun fetchPageData(blocking: Boolean) {

        // Cancelling the old job lets the new request replace it; cancellation takes effect at
        // that job's next suspension point.
        if (fetchJob?.isActive == true) {
            fetchJob?.cancel()
        }

        // A blocking fetch raises only the full-screen loader; a non-blocking one raises
        // pageLoadingLiveData and contentVisibleLiveData instead.
        if (blocking) {
            showBlockingLoader()
        } else {
            pageLoadingLiveData.postValue(true)
            contentVisibleLiveData.postValue(true)
        }

        // backgroundContext makes an exception in the fetch reset the loaders rather than leave
        // them up. The job runs on Dispatchers.Default through this class's coroutineContext.
        fetchJob = launch(backgroundContext) {
            // The page request and its handling (items, header, wallets) are fetchPageDataInBackground's.
            fetchPageDataInBackground()
        }
    }

    /**
     * Routes each returned request code to a refetch (MANAGE page), a ResultData post (SELECT
     * page) or the tokenisation steps. Codes not listed here are ignored, except
     * ManageParentFragment.REQUEST_CODE. Most branches act only on RESULT_OK; code 3 reads its
     * extras whatever the result code, and code 11 also handles RESULT_CANCELED.
     */
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val context = this

        if (requestCode == 10) {

            if (resultCode == Activity.RESULT_OK) {
                val responseBundle = data?.extras
                val paymentResponse =
                    responseBundle?.getSerializable("make_payment_response")

                if (paymentResponse is MakePaymentResponse) {
                    // The popup must be stored before handleTokenisationResponse runs, because a
                    // failed response shows this popup's failure state.
                    tokenisationPopup = paymentResponse.tokenisationPopup
                    context.handleTokenisationResponse(paymentResponse)
                }
            }

        } else if (requestCode == 11) {

            // Code 11 shows a state from the popup stored by result 10 or 7; if none was stored,
            // null is posted. Both outcomes refetch the page.
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val status = data?.extras?.getString("status")

                    // Any status other than exactly "success", including a missing one, shows the
                    // failure state.
                    if (status == "success") {
                        context.popupStateLiveData.postValue(
                            context.tokenisationPopup?.successState
                        )
                    } else {
                        context.popupStateLiveData.postValue(
                            context.tokenisationPopup?.failureState
                        )
                    }

                    context.fetchPageData(true)
                }

                Activity.RESULT_CANCELED -> {
                    context.popupStateLiveData.postValue(
                        context.tokenisationPopup?.failureState
                    )
                    context.fetchPageData(true)
                }
            }

        } else if (requestCode == 1) {

            if (resultCode == Activity.RESULT_OK) {
                when (context.initModel.pageType) {

                    PaymentOptionsPageType.MANAGE -> {
                        context.fetchPageData(true)
                    }

                    PaymentOptionsPageType.SELECT -> {
                        // On a SELECT page the linked_vpa extra must hold a ZUPICollect, because
                        // the cast throws on a missing or different value.
                        val vpa = data?.extras?.getSerializable("linked_vpa")

                        resultDataLiveData.postValue(
                            PaymentOptionsUtils.ResultData(
                                vpa as ZUPICollect,
                                "upi_collect"
                            )
                        )
                    }

                    else -> Unit
                }
            }

        } else if (requestCode == 2 ||
            requestCode == 8
        ) {

            if (resultCode == Activity.RESULT_OK) {

                // The analytics label is "manage" only for MANAGE; every other page type, SELECT
                // included, reports "select".
                MainAnalyticsEvents.trackEvent(
                    "SDKWalletLinkingSuccess",
                    ApiClient.getUserId(),
                    when (context.initModel.pageType) {
                        PaymentOptionsPageType.MANAGE -> {
                            "manage"
                        }

                        else -> {
                            "select"
                        }
                    }
                )

                when (context.initModel.pageType) {

                    PaymentOptionsPageType.MANAGE -> {
                        context.fetchPageData(true)
                    }

                    PaymentOptionsPageType.SELECT -> {
                        // As with code 1, the linked_wallet extra must be a ZWallet or the cast
                        // throws.
                        val wallet = data?.extras?.getSerializable("linked_wallet")

                        resultDataLiveData.postValue(
                            PaymentOptionsUtils.ResultData(
                                wallet as ZWallet,
                                "linked_wallet"
                            )
                        )
                    }

                    else -> Unit
                }
            }

        } else if (requestCode == 3) {
            // Both extras are read, and each non-null one is handled. One result can therefore add
            // two banks or post two ResultData values. With postValue, two posts made before the
            // main thread runs deliver only the second.
            val savedBank = data?.extras?.getSerializable("saved_bank")
            val bankTransfer = data?.extras?.getSerializable("bank_transfer")

            when (context.initModel.pageType) {

                PaymentOptionsPageType.MANAGE -> {
                    if (savedBank != null) {
                        // Kotlin resolves this to the member updateBankStatus, since a member wins
                        // over an extension with an applicable signature. The member raises the
                        // blocking loader before the request.
                        context.updateBankStatus(
                            savedBank as ZBank,
                            "netbanking",
                            "add"
                        )
                    }

                    if (bankTransfer != null) {
                        context.updateBankStatus(
                            bankTransfer as ZBank,
                            "bank_transfer",
                            "add"
                        )
                    }
                }

                PaymentOptionsPageType.SELECT -> {
                    if (savedBank != null) {
                        context.resultDataLiveData.postValue(
                            PaymentOptionsUtils.ResultData(
                                savedBank as ZBank,
                                "saved_bank"
                            )
                        )
                    }

                    if (bankTransfer != null) {
                        context.resultDataLiveData.postValue(
                            PaymentOptionsUtils.ResultData(
                                bankTransfer as ZBank,
                                "bank_transfer"
                            )
                        )
                    }
                }

                else -> Unit
            }

        } else if (requestCode == 5) {
            // Codes 5, 4, 6, 9 and 19993 only refetch, and only on RESULT_OK.
            if (resultCode == Activity.RESULT_OK) {
                context.fetchPageData(true)
            }

        } else if (requestCode == 4 ||
            requestCode == 6 ||
            requestCode == 9
        ) {

            if (resultCode == Activity.RESULT_OK) {
                context.fetchPageData(true)
            }

        } else if (requestCode == 12) {

            if (resultCode == Activity.RESULT_OK) {
                context.fetchPageData(true)

                // Notifies the wallet module so it can refresh as well
                if (ApiClient.ppiWalletHandler != null) {
                    val event = CommonsEvent(
                        PaymentActionHandler.defaultInstance,
                        null
                    )
                    EventBus.post(event)
                }
            }

        } else if (requestCode == 7) {

            if (resultCode == Activity.RESULT_OK) {
                // Bundle.getBoolean returns false for a missing key, and null data yields null, so
                // only an explicit true takes the tokenisation path.
                val isTokenisationFlow =
                    data?.extras?.getBoolean("is_tokenisation_flow")

                if (isTokenisationFlow == true) {
                    // The card is stored before the response is handled because a success posts
                    // its id. A missing or non-ZCard extra leaves it null, so an empty id is
                    // posted.
                    context.tokenisationCard =
                        data?.extras?.getSerializable("tokenisation_card_object") as? ZCard

                    val paymentResponse =
                        data?.extras?.getSerializable("make_payment_response")
                            as? MakePaymentResponse

                    paymentResponse?.let {
                        context.tokenisationPopup = it.tokenisationPopup
                        context.handleTokenisationResponse(it)
                    }

                } else {
                    when (context.initModel.pageType) {

                        PaymentOptionsPageType.MANAGE -> {
                            context.fetchPageData(true)
                        }

                        PaymentOptionsPageType.SELECT -> {
                            val zomatoCard =
                                data?.extras?.getSerializable("card")

                            // The card extra must be a ZomatoCard or the cast throws; nothing is
                            // posted when CardConverter returns null.
                            CardConverter.toZCard(zomatoCard as ZomatoCard)?.let {
                                context.resultDataLiveData.postValue(
                                    PaymentOptionsUtils.ResultData(
                                        it,
                                        "saved_card"
                                    )
                                )
                            }
                        }

                        else -> Unit
                    }
                }
            }

        } else if (requestCode == 19993) {

            if (resultCode == Activity.RESULT_OK) {
                context.fetchPageData(true)
            }

        } else {
            // Remaining codes refetch only when they equal ManageParentFragment.REQUEST_CODE and
            // the result is RESULT_OK.
            if (requestCode == ManageParentFragment.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                context.fetchPageData(true)
            }
        }
    }

    /**
     * Handles a click in two independent passes. The first switches on the type of actionData and
     * then its actionType; the second switches on actionType alone. The second pass forwards every
     * action type other than its own three to resolveClickActionLiveData, so an action handled in
     * the first pass, such as "add_card" on a Subtype, is also posted there.
     */
    override fun handleClickAction(item: ActionItemData?) {
        val context = this
        // A null action does nothing.
        item ?: return

        val actionData = item.actionData

        when (actionData) {
            is Subtype -> {
                when (item.actionType) {
                    "add_card" -> {
                        val navBundle = Bundle()
                        navBundle.putSerializable(
                            "subtype",
                            actionData as Serializable?
                        )

                        // Only a MANAGE page tags the add-card bundle with its source and the
                        // payment settings flag.
                        if (context.initModel.pageType == PaymentOptionsPageType.MANAGE) {
                            navBundle.putString(
                                "source",
                                "accounts_page"
                            )
                            navBundle.putString(
                                "payment_settings_page",
                                "1"
                            )
                        }

                        context.addCardNavigation.postValue(navBundle)
                    }

                    "link_wallet" -> {
                        // The phone number comes from the text field stored by a type-2 button
                        // click; with none stored, an empty string is sent.
                        val phoneNo = context.expandedTextField?.text?.text
                            ?: ""

                        val paymentRequest =
                            context.initModel.paymentMethodRequest

                        val navBundle = Bundle()
                        navBundle.putString(
                            "WALLET_NAME",
                            actionData.displayText
                        )
                        navBundle.putString(
                            "wallet_type",
                            actionData.type
                        )
                        navBundle.putString(
                            "PAYMENT_CATEGORY",
                            actionData.paymentCategory
                        )
                        navBundle.putSerializable(
                            "payment_method_request",
                            paymentRequest as Serializable?
                        )
                        navBundle.putString(
                            "WALLET_PHONE_NO",
                            phoneNo
                        )

                        context.linkWalletNavigation.postValue(navBundle)
                    }

                    else -> Unit
                }
            }

            is ZCard -> {
                when (item.actionType) {
                    "remove_card" -> {
                        val cardId = actionData.cardId
                        // The blocking loader goes up before the request; exceptionHandler lowers
                        // it if the request throws. The wallet and VPA removals below follow the
                        // same order.
                        context.showBlockingLoader()

                        val bgContext = context.exceptionHandler

                        context.launch(bgContext) {
                            PaymentsOptionsUtils.removeCardRequest(
                                context,
                                cardId
                            )
                        }
                    }

                    "verify_card" -> {
                        // Pairs the page type's enum name, for example "MANAGE", with the card.
                        context.verifyCardEvent.postValue(
                            Pair(
                                context.initModel.pageType.name,
                                actionData as Serializable?
                            )
                        )
                    }

                    else -> Unit
                }
            }

            is ZWallet -> {
                when (item.actionType) {
                    "remove_wallet" -> {
                        val walletId = actionData.wallet_id
                        context.showBlockingLoader()

                        val bgContext = context.exceptionHandler

                        context.launch(bgContext) {
                            PaymentsOptionsUtils.removeWalletRequest(
                                context,
                                walletId
                            )
                        }
                    }

                    else -> Unit
                }
            }

            is ZBank -> {
                when (item.actionType) {
                    "remove_bank" -> {
                        // Bank removal goes through the member updateBankStatus with the bank's
                        // own type, and that method raises the blocking loader itself.
                        val bankType = actionData.type

                        context.updateBankStatus(
                            actionData,
                            bankType,
                            "remove"
                        )
                    }

                    else -> Unit
                }
            }

            is ZUPICollect -> {
                when (item.actionType) {
                    "remove_vpa" -> {
                        val vpaId = actionData.vpaID
                        context.showBlockingLoader()

                        val bgContext = context.exceptionHandler

                        context.launch(bgContext) {
                            PaymentsOptionsUtils.removeVpaRequest(
                                context,
                                vpaId
                            )
                        }
                    }

                    else -> Unit
                }
            }

            else -> Unit
        }

        when (item.actionType) {

            "recharge_ppi_wallet" -> {
                val navBundle = Bundle()
                // source is the page type's enum name, for example "SELECT".
                navBundle.putString(
                    "source",
                    initModel.pageType.name
                )
                navBundle.putString(
                    "ppi_wallet_flow_type",
                    "ppi_wallet_manage_payment_method_recharge_flow"
                )

                context.ppiRechargeNavigation.postValue(navBundle)
            }

            "add_vpa" -> {
                // Read before launching; a missing field sends an empty VPA string.
                val vpaText = context.expandedTextField?.text?.text

                context.showBlockingLoader()

                // This local shadows the class's backgroundContext, so add_vpa uses
                // exceptionHandler like the removal actions.
                val backgroundContext = context.exceptionHandler

                context.launch(backgroundContext) {
                    PaymentsOptionsUtils.addVpaRequest(
                        context,
                        vpaText ?: ""
                    )
                }
            }

            "open_zcredits_page" -> {
                val cityId = context.initModel.paymentMethodRequest.cityId

                val navBundle = Bundle()
                navBundle.putString(
                    "city_id",
                    cityId
                )

                context.zCreditsNavigation.postValue(navBundle)
            }

            else -> context.resolveClickActionLiveData.postValue(item)
        }
    }

    // Collapses the previously expanded snippet when a different one gets expanded
    override fun handleSnippetToggled(snippet: PaymentSnippetType1Data?) {
        val context = this

        // The same snippet toggled again stays stored only while it reports expanded. For example,
        // collapsing A after expanding it clears the field; comparison uses equals.
        if (context.expandedSnippet == snippet) {
            context.expandedSnippet = if (snippet?.isExpanded == true) snippet else null
        } else {
            // A different snippet collapses the one stored before, if any, and is stored itself.
            // For example, with A expanded, toggling B posts A to snippetCollapseEvent and stores
            // B, even if B reports collapsed.
            context.expandedSnippet?.let {
                context.snippetCollapseEvent.postValue(it)
                context.expandedSnippet = snippet
            } ?: run {
                context.expandedSnippet = snippet
            }
        }
    }

    /**
     * The text field must be stored before handleClickAction runs, since the link_wallet and
     * add_vpa branches read it. Without a click action, the previously stored field is left as it
     * was.
     */
    override fun onPaymentSnippetType2ExpandedBottomButtonClicked(
        snippetType2Data: PaymentSnippetType2Data?
    ) {
        val expandedContainerData = snippetType2Data?.expandedContainerData
        val buttonData = expandedContainerData?.buttonData
        val clickAction = buttonData?.clickAction

        if (clickAction != null) {
            expandedTextField = snippetType2Data.expandedContainerData?.textFieldData
            handleClickAction(clickAction)
        }
    }

    /**
     * Any status other than exactly "failed", null included, counts as success and posts the
     * stored card's id (or an empty string) with the full response. A failure shows the stored
     * popup's failure state, or null if no popup was stored.
     */
    fun handleTokenisationResponse(apiResponse: MakePaymentResponse) {
        val context = this
        if (apiResponse.status != "failed") {
            val cardId = context.tokenisationCard?.cardId?.toString() ?: ""
            context.paymentSuccessEvent.postValue(Pair(cardId, apiResponse))
        } else {
            context.popupStateLiveData.postValue(context.tokenisationPopup?.failureState)
        }
    }

    fun showBlockingLoader() {
        blockingLoaderLiveData.postValue(true)
    }

    /**
     * Used by the activity results and by bank removal: raises the blocking loader, then builds
     * and sends the request on the IO dispatcher through PaymentsOptionsUtils. An exception only
     * lowers the blocking loader.
     */
    fun updateBankStatus(
        bankData: ZBank,
        bankType: String,
        actionType: String
    ) {
        showBlockingLoader()

        launch(exceptionHandler) {
            withContext(Dispatchers.IO) {
                PaymentsOptionsUtils.updateBankStatusBody(
                    this@PaymentsOptionsViewModelImpl,
                    bankData,
                    bankType,
                    actionType
                )
            }
        }
    }


}
