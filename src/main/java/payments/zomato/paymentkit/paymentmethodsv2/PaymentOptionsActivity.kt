/*
 * Hosts the payment methods screen in either select or manage mode, as read from the launching
 * intent. onCreate binds the views and builds the view model through a factory. It then starts the
 * data and header fetches, wires one listener object per row kind into the list adapter, and
 * observes the view model's LiveData. Sub-flows launched for a result return to onActivityResult,
 * which picks an action by request code: it either refetches the list or, in select mode, finishes
 * with the chosen bank, card, wallet or UPI collect entry. A scroll listener swaps the toolbar and
 * status bar colours once the list moves away from the top.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.j0
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.feed.model.action.StatusBarHelper
import com.zomato.commons.helpers.ListUtils
import com.zomato.chatsdk.activities.fragments.ObserverDispatcher
import com.zomato.chatsdk.viewmodels.ListDataObserver
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.crystal.data.CrystalUtils
import com.zomato.edition.cardsuccess.CardSuccessResultObserver
import com.zomato.edition.confirmaddress.EditionCallbackDispatcher
import com.zomato.gamification.trivia.quiz.ObserverDispatcher as QuizObserverDispatcher
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.snackbar.type2.ActionClickListener
import kotlin.jvm.internal.t
import okhttp3.FormBody
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.base.BaseActivity
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.cards.request.ZomatoCard
import payments.zomato.paymentkit.common.ApiClient
import payments.zomato.paymentkit.common.CardConverter
import payments.zomato.paymentkit.common.ViewModelFactory
import payments.zomato.paymentkit.databinding.PaymentOptionsBinding
import payments.zomato.paymentkit.flowfactory.helper.PaymentFlowIntentBuilder
import payments.zomato.paymentkit.models.Response.MakePaymentResponse
import payments.zomato.paymentkit.models.Response.TokenisationPopupWrapper
import payments.zomato.paymentkit.paymentmethodsv2.recyclerview.PaymentOptionsAdapter
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.PaymentFactories
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect
import payments.zomato.paymentkit.wallets.ZWallet
import payments.zomato.upibind.flows.manage.fragments.manage_upi_account.views.ManageParentFragment
import payments.zomato.paymentkit.recyclerviewcomponents.banner.BannerItemViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentOptionViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.imageheader.ImageHeaderRenderer
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentMethodOptionRenderer
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderRenderer
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter.SectionFooterRenderer
import payments.zomato.wallet.PaymentActionHandler

class PaymentOptionsActivity : BaseActivity() {

    var billTotalToolbar: Toolbar? = null
    var separator: ZSeparator? = null
    var pageTitle: ZTextView? = null
    var bannerBody: ZTextView? = null
    var bannerIcon: ZIconFontTextView? = null
    var bannerContainer: View? = null
    var pageSubtitle: ZTextView? = null
    var backButton: ZTextView? = null
    var toolbar: Toolbar? = null
    var optionsList: RecyclerView? = null
    /**
     * Set once in onCreate from the intent. onBackPressed, result handling and tracking all read
     * it, so they assume onCreate has run.
     */
    lateinit var pageType: PaymentOptionsPageType
    /**
     * Set once in onCreate from the intent; start-up throws without it.
     */
    lateinit var paymentMethodRequest: PaymentMethodRequest
    lateinit var binding: PaymentOptionsBinding
    /**
     * Created in onCreate through ViewModelProvider, so it lives on across configuration changes.
     * The listener classes reach it through this activity.
     */
    lateinit var viewModel: PaymentMethodsViewModel

    /**
     * Kept from the last payment response so that the verification result, request code 11, can
     * show its success or failure state.
     */
    var tokenisationPopup: TokenisationPopupWrapper? = null
    /**
     * The card being verified. It is set by the card tap listener or by a tokenisation result
     * under request code 7, and it is read for tracking ids and for the payment method id.
     */
    var selectedCard: ZCard? = null
    /**
     * Total vertical scroll in pixels, clamped at zero; it drives the toolbar colour.
     */
    var scrollOffset = 0
    /**
     * The last colour applied, kept so applyStatusBarColor can skip repeats. It starts at the same
     * indigo as the page's top state.
     */
    var statusBarColor: Int = ResourceHelper.getColor(R.color.sushi_indigo_050)

    object PageTypeKeys {
        // Only MANAGE maps to "manage"; every other page type, SELECT included, maps to "select".
        fun toKey(pageTypes: PaymentOptionsPageType): String {
            return if (pageTypes == PaymentOptionsPageType.MANAGE) "manage" else "select"
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Read for every request code; a missing intent or extra gives an empty title.
        val header = intent?.extras?.getString("section_title", "") ?: ""
        when (requestCode) {
            // Request 10 is the tokenisation flow started from a card tap. An OK result holding a
            // MakePaymentResponse continues into handlePaymentResponse; any other outcome is
            // dropped.
            10 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val paymentResponse = intent?.extras?.getSerializable(
                        "make_payment_response"
                    )
                    val paymentMethodResponse = (paymentResponse as? MakePaymentResponse) ?: null
                    paymentMethodResponse?.let {
                        handlePaymentResponse(it)
                    }
                }
            }
            // Request 11 is the payment flow launched by handlePaymentResponse. Status "success"
            // shows the stored popup's success state, and any other status shows its failure
            // state. Result codes other than OK and CANCELED do nothing.
            11 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        val result = intent?.extras?.getString("status")
                        if (result == "success") {
                            CrystalUtils.trackEvent(
                                eventName = "SDKVerifiedSuccessLoaded",
                                objectId = selectedCard?.cardId?.toString() ?: "",
                                pageType = PageTypeKeys.toKey(pageType)
                            )
                            t.k(
                                supportFragmentManager,
                                tokenisationPopup?.successState, false
                            )
                        } else {
                            CrystalUtils.trackEvent(
                                eventName = "SDKVerifiedFailLoaded",
                                objectId = selectedCard?.cardId?.toString() ?: "",
                                pageType = PageTypeKeys.toKey(pageType)
                            )
                            t.k(
                                supportFragmentManager,
                                tokenisationPopup?.failureState, false
                            )
                        }
                        // The list is refetched after both success and failure.
                        viewModel.fetchData()
                    }

                    // A cancelled verification is tracked and shown as a failure, the same as a
                    // non-success status.
                    Activity.RESULT_CANCELED -> {
                        CrystalUtils.trackEvent(
                            eventName = "SDKVerifiedFailLoaded",
                            objectId = selectedCard?.cardId?.toString() ?: "",
                            pageType = PageTypeKeys.toKey(pageType)
                        )
                        t.k(
                            supportFragmentManager,
                            tokenisationPopup?.failureState, false
                        )
                        viewModel.fetchData()
                    }
                }
            }
            // Request 1: in manage mode an OK result refetches the list, and in select mode the
            // returned linked_vpa goes back to the caller. The cast is not a safe cast, so a
            // missing extra throws.
            1 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        when (pageType) {
                            PaymentOptionsPageType.MANAGE -> {
                                viewModel.fetchData()
                            }

                            PaymentOptionsPageType.SELECT -> {
                                val vpa = intent?.extras?.getSerializable(
                                    "linked_vpa"
                                )
                                returnUpiCollectSelection(header, (vpa as ZUPICollect))
                            }
                            else -> {}
                        }
                    }
                }
            }
            // Requests 2 and 8 both return a wallet. Manage mode refetches, and select mode
            // finishes with the linked_wallet extra, which must be present because the cast is not
            // a safe cast.
            2, 8 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        when (pageType) {
                            PaymentOptionsPageType.MANAGE -> {
                                viewModel.fetchData()
                            }
                            PaymentOptionsPageType.SELECT -> {
                                val wallet = intent?.extras?.getSerializable(
                                    "linked_wallet"
                                )
                                returnWalletSelection(
                                    wallet = (wallet as ZWallet),
                                    sectionTitle = header
                                )

                            }
                            else -> {}
                        }
                    }
                }
            }

            // Request 3 ignores the result code and acts on whichever bank extras came back. Both
            // extras are checked independently.
            3 -> {
                val savedBank = intent?.extras?.getSerializable("saved_bank")
                val bankTransferBank = intent?.extras?.getSerializable(
                    "bank_transfer"
                )
                when (pageType) {
                    // In manage mode each returned bank is added as a payment preference: type
                    // netbanking for a saved bank and bank_transfer for a transfer bank.
                    PaymentOptionsPageType.MANAGE -> {
                        if (savedBank != null) {
                            val bank = (savedBank as ZBank)
                            val formBuilder = FormBody.Builder()
                            PaymentFactories.addHeaderIfBothPresent(formBuilder, "payment_method_id", bank.id.toString())
                            PaymentFactories.addHeaderIfBothPresent(formBuilder, "payment_method_type", "netbanking")
                            PaymentFactories.addHeaderIfBothPresent(formBuilder, "pref_status", "add")
                            viewModel.repository.updatePaymentPreference(formBuilder.build())
                        }
                        if (bankTransferBank != null) {
                            val bank = (bankTransferBank as ZBank)
                            val formBuilder = FormBody.Builder()
                            PaymentFactories.addHeaderIfBothPresent(formBuilder, "payment_method_id", bank.id.toString())
                            PaymentFactories.addHeaderIfBothPresent(formBuilder, "payment_method_type", "bank_transfer")
                            PaymentFactories.addHeaderIfBothPresent(formBuilder, "pref_status", "add")
                            viewModel.repository.updatePaymentPreference(formBuilder.build())
                        }
                    }

                    // In select mode each bank goes back under its method type as the extra key,
                    // for example a saved bank under "saved_bank".
                    PaymentOptionsPageType.SELECT -> {
                        if (savedBank != null) {
                            returnBankSelection(
                                bank = (savedBank as ZBank),
                                methodType = "saved_bank",
                                sectionTitle = header
                            )
                        }
                        if (bankTransferBank != null) {
                            returnBankSelection(
                                bank = (bankTransferBank as ZBank),
                                methodType = "bank_transfer",
                                sectionTitle = header
                            )
                        }
                    }
                    else -> {}
                }
            }
            // Request 5, like 4, 6 and 9 below, only refetches the list on an OK result.
            5 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        viewModel.fetchData()
                    }
                }
            }
            4, 6, 9 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        viewModel.fetchData()
                    }
                }
            }
            // Request 12 also refetches, and when a user id is set it posts an event on the shared
            // EventBus.
            12 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        viewModel.fetchData()
                        if (ApiClient.userId != null) {
                            EventBus.post(
                                CommonsEvent(
                                    PaymentActionHandler.defaultInstance,
                                    null
                                )
                            )
                        }
                    }
                }
            }

            // The UPI management screen's own request code. A when takes the first matching
            // branch, so this code is reached only if it differs from the numeric codes above.
            ManageParentFragment.REQUEST_CODE_MANAGE_UPI -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        viewModel.fetchData()
                    }
                }
            }
            // Request 7 is a card flow. If it ended in tokenisation, the returned card is
            // remembered and its payment response is processed as in request 10. Otherwise manage
            // mode refetches and select mode returns the new card.
            7 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        val isTokenization = intent?.extras?.getBoolean(
                            "is_tokenisation_flow"
                        )
                        if (isTokenization == true) {
                            // Overwrites selectedCard so that handlePaymentResponse and the
                            // request 11 tracking use this card's id; a missing or mistyped extra
                            // sets it to null.
                            selectedCard =
                                intent?.extras?.getSerializable("tokenisation_card_object") as? ZCard
                            val responseObj =
                                intent?.extras?.getSerializable("make_payment_response")
                            val paymentMethodResponse = (responseObj as? MakePaymentResponse) ?: null
                            paymentMethodResponse?.let {
                                handlePaymentResponse(it)
                            }

                        } else {
                            when (pageType) {
                                PaymentOptionsPageType.MANAGE -> {
                                    viewModel.fetchData()
                                }

                                PaymentOptionsPageType.SELECT -> {
                                    // The cast to ZomatoCard is not a safe cast, so select mode
                                    // requires the "card" extra.
                                    val card: ZomatoCard =
                                        intent?.extras?.getSerializable("card") as ZomatoCard
                                    val card2 = CardConverter.toZCard(card)
                                    // This local shadows the outer header and reads section_title
                                    // through getSerializable, falling back to an empty string.
                                    val header =
                                        (intent?.extras?.getSerializable(
                                            "section_title"
                                        ) ?: "") as String
                                    // The converted card is nullable. When it is null nothing is
                                    // returned and the activity stays open.
                                    card2?.let {
                                        returnCardSelection(
                                            sectionTitle = header,
                                            it
                                        )
                                    }
                                }
                                else -> {}
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * The close event is tracked after super, which may already have begun finishing the activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        CrystalUtils.trackEvent(
            eventName = "SDKPaymentPageClosed",
            pageType = PageTypeKeys.toKey(pageType)
        )
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payments_activity_payment_options)
        billTotalToolbar = findViewById(R.id.billTotalToolBar)
        separator = findViewById(R.id.separator)
        pageTitle = findViewById(R.id.page_title)
        bannerBody = findViewById(R.id.banner_body)
        bannerIcon = findViewById(R.id.banner_icon)
        bannerContainer = findViewById(R.id.banner_container)
        pageSubtitle = findViewById(R.id.page_subtitle)
        backButton = findViewById(R.id.back_button)
        toolbar = findViewById(R.id.toolbar)
        optionsList = findViewById(R.id.payment_options_list)
        // The screen cannot run without a page type or a method request, so either one missing
        // throws during creation.
        pageType =
            intent.extras?.getSerializable("page_option_page_type") as? PaymentOptionsPageType
                ?: throw RuntimeException(
                    "[CRASH] SDK could not figure out the request is for select or manage"
                )
        paymentMethodRequest =
            intent.extras?.getSerializable(
                "payment_method_request"
            ) as? PaymentMethodRequest
                ?: throw RuntimeException("[CRASH] payment methods request not present")
        // The base activity's progress bar is hidden and the bill toolbar is shown before any data
        // arrives.
        progressBar?.visibility = View.GONE
        billTotalToolbar?.visibility = View.VISIBLE

        setSupportActionBar(billTotalToolbar)
        backButton?.setOnClickListener(
            ActionClickListener(this, 12)
        )

        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Only manage mode sets a title here; select mode keeps the layout's text.
        when (pageType) {
            PaymentOptionsPageType.MANAGE -> pageTitle?.text =
                getString(R.string.payments_manage_payment_methods_title)
            else -> {
            }
        }

        toolbar?.setBackgroundColor(ResourceHelper.getColor(R.color.color_transparent))
        val contextView = findViewById<View>(R.id.payment_options_container)
        val binding: PaymentOptionsBinding = PaymentOptionsBinding.bind(contextView)
        this.binding = binding
        // Removing the listener before adding it keeps it from being registered twice on the same
        // RecyclerView.
        optionsList?.removeOnScrollListener(scrollListener)
        optionsList?.addOnScrollListener(scrollListener)
        // The lambda captures pageType and paymentMethodRequest, so both must be set before the
        // view model is first created.
        val viewModelCreator = {
            PaymentMethodsViewModel(
                pageType,
                paymentMethodRequest,
                application
            )
        }
        viewModel = ViewModelProvider(this, ViewModelFactory(viewModelCreator)).get(PaymentMethodsViewModel::class.java)
        // The data fetch and the header fetch start together, and the header callback is given the
        // same repository the view model uses.
        viewModel.fetchData()
        val repository = viewModel.repository
        ApiClient.getPaymentsService().fetchPageHeader(FormBody.Builder().build()).enqueue(HeaderDataCallback(repository))
        binding.setViewModel(viewModel)
        binding.setLifecycleOwner(this@PaymentOptionsActivity)
        // One instance of each listener is created per onCreate, and every getter returns that
        // same object to the adapter.
        val callback = object : PaymentOptionsCallbacks {

            private val textHeaderV2Listener = TextHeaderV2Listener(this@PaymentOptionsActivity)
            private val textHeaderListener = TextHeaderListener(this@PaymentOptionsActivity)
            private val imageHeaderListener = ImageHeaderListener(this@PaymentOptionsActivity)
            private val paymentOptionListener = PaymentOptionListener(this@PaymentOptionsActivity)
            private val sectionFooterListener = SectionFooterListener(this@PaymentOptionsActivity)
            private val expandableOptionListener =
                ExpandableOptionListener(this@PaymentOptionsActivity)
            private val bannerClickListener = BannerClickListener(this@PaymentOptionsActivity)

            override fun paymentOptionCallback(): PaymentMethodOptionRenderer.PaymentOptionCallback {
                return paymentOptionListener
            }

            override fun expandableOptionCallbacks(): ExpandablePaymentOptionViewHolder.ExpandableOptionCallbacks {
                return expandableOptionListener
            }

            override fun sectionFooterCallback(): SectionFooterRenderer.SectionFooterCallback {
                return sectionFooterListener
            }

            override fun bannerCallback(): BannerItemViewHolder.BannerItemListener {
                return bannerClickListener
            }

            override fun textHeaderCallback(): TextHeaderViewHolder.TextHeaderCallback {
                return textHeaderListener
            }

            override fun imageHeaderCallback(): ImageHeaderRenderer.ImageHeaderListener {
                return imageHeaderListener
            }

            override fun textHeaderV2Callback(): TextHeaderRenderer.TextHeaderListener {
                return textHeaderV2Listener
            }
        }
        val optionsAdapter = PaymentOptionsAdapter(callback)
        binding.recyclerView.setAdapter(optionsAdapter)
        // These observers are tied to this activity's lifecycle, so LiveData stops delivering to
        // them once it is destroyed.
        viewModel.optionsList.observe(
            this,
            ListDataObserver(optionsAdapter, 26)
        )
        viewModel.pageData.observe(
            this,
            ObserverDispatcher(this, 29)
        )
        viewModel.navigationEvents.observe(
            this,
            QuizObserverDispatcher(this, 12)
        )
        viewModel.actionEvent.observe(
            this,
            CardSuccessResultObserver(this, 19)
        )
        viewModel.toastMessage.observe(
            this,
            EditionCallbackDispatcher(
                this,
                25
            )
        )
        binding.pageStateView.setClickListener(PaymentOptionsClickListener(this, 0))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the add in onCreate and drops the listener, which refers back to this activity,
        // from the list.
        optionsList?.removeOnScrollListener(scrollListener)
    }

    /**
     * Continues card verification. Unless the status is "failed", it launches the payment flow and
     * waits on request code 11; the request's method id is the selected card's id, or an empty
     * string when no card is set. A "failed" status is tracked and shows the popup's failure state
     * at once. The popup is stored first, so the request 11 result can read it.
     */
    fun handlePaymentResponse(paymentResponse: MakePaymentResponse) {
        tokenisationPopup = paymentResponse.tokenisationPopup
        if (paymentResponse.status != "failed") {
            val request = PaymentRequest(
                serviceType = ApiClient.getServiceType(),
                countryId = ApiClient.getCountryId(),
                paymentMethodId = (selectedCard?.cardId ?: "").toString()
            )
            startActivityForResult(
                PaymentFlowIntentBuilder(
                    this, paymentResponse, request
                ).buildIntent(), 11
            )

        } else {
            CrystalUtils.trackEvent(
                eventName = "SDKVerifiedFailLoaded",
                objectId = selectedCard?.cardId?.toString() ?: "",
                pageType = PageTypeKeys.toKey(pageType)
            )
            t.k(
                supportFragmentManager,
                tokenisationPopup?.failureState, false
            )
        }
    }

    /**
     * Every return method ends here. It hands the caller an OK result carrying one extra and
     * closes the screen.
     */
    fun finishWithResult(intent: Intent) {
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * methodType is used both as the extra key and as the tracking label.
     */
    fun returnBankSelection(
        bank: ZBank,
        methodType: String,
        sectionTitle: String
    ) {
        val output = Intent()
        output.putExtra(methodType, bank)
        CrystalUtils.trackEvent(
            eventName = "SDKPaymentOptionsSelected",
            objectId = bank.id.toString(),
            label = methodType,
            sectionTitle = sectionTitle
        )
        finishWithResult(output)
    }

    /**
     * The card goes back under "saved_card" and is tracked with label "card".
     */
    fun returnCardSelection(sectionTitle: String, card: ZCard) {
        val output = Intent()
        output.putExtra("saved_card", card)
        CrystalUtils.trackEvent(
            eventName = "SDKPaymentOptionsSelected",
            objectId = card.cardId.toString(),
            label = "card",
            sectionTitle = sectionTitle
        )
        finishWithResult(output)
    }

    /**
     * The VPA goes back under "upi_collect", and its vpaID is the tracked object id.
     */
    fun returnUpiCollectSelection(
        sectionTitle: String,
        collect: ZUPICollect
    ) {
        val output = Intent()
        output.putExtra("upi_collect", collect)
        CrystalUtils.trackEvent(
            eventName = "SDKPaymentOptionsSelected",
            objectId = collect.vpaID.toString(),
            label = "upi_collect",
            sectionTitle = sectionTitle
        )
        finishWithResult(output)
    }

    /**
     * The wallet goes back under "linked_wallet", the same key the wallet sub-flow returns it
     * under.
     */
    fun returnWalletSelection(wallet: ZWallet, sectionTitle: String) {
        val output = Intent()
        output.putExtra("linked_wallet", wallet)
        CrystalUtils.trackEvent(
            eventName = "SDKPaymentOptionsSelected",
            objectId = wallet.wallet_id.toString(),
            label = "wallet",
            sectionTitle = sectionTitle
        )
        finishWithResult(output)
    }

    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Offsets are summed from dy and never go below zero. For example, scrolling down 8
            // and then up 20 leaves 0, not -12.
            scrollOffset = Math.max(0, scrollOffset + dy)
            // More than 5 pixels from the top switches to white and shows the separator; 5 or less
            // reverts to indigo with the separator hidden.
            if (scrollOffset > 5) {
                applyStatusBarColor(ColorData("white"))
                separator?.visibility = View.VISIBLE
            } else {
                separator?.visibility = View.GONE
                applyStatusBarColor(ColorData("indigo", "050"))
            }
        }
    }

    fun applyStatusBarColor(colorData: ColorData) {
        // Falls back to indigo when the colour data cannot be resolved.
        val color = ViewUtils2.getColorFromData(this, colorData)
            ?: ContextCompat.getColor(this, R.color.sushi_indigo_050)
        // Repainting is skipped when the colour has not changed, so scrolling within one state
        // repeats no work.
        if (color != statusBarColor) {
            billTotalToolbar?.setBackgroundColor(color)
            // A failure to set the window colour is logged through the payments tracker, if one
            // exists, and the rest of the method still runs.
            try {
                window.statusBarColor = color
            } catch (e: Exception) {
                ApiClient.paymentsTracker?.let {
                    ListUtils.logException(it, e, null)
                }
            }
            StatusBarHelper.refresh(this)
            statusBarColor = color
        }
    }

    companion object {
        /**
         * Shared by the BANK and BANK_TRANSFER long-press branches. The menu listener always
         * reports the click as consumed.
         */
        fun showBankMenu(
            view: View,
            activity: PaymentOptionsActivity,
            option: PaymentOption
        ) {
            val popupMenu = PopupMenu(view.context, view, Gravity.END)
            popupMenu.inflate(R.menu.renamedaccount_page_bank_options)
            popupMenu.setOnMenuItemClickListener { j0(option, 12, activity).onMenuItemClick(it); true }
            popupMenu.show()
        }
    }
}
