/*
 * Shows a bottom sheet of payment options that qualify for a promo and returns the chosen one to
 * the host activity as a RESULT_OK intent, then finishes that activity. onCreate parses the
 * "page_data" arguments and onViewCreated binds the views. onActivityCreated then builds the view
 * model from the parsed data, attaches the adapter with its two click listeners and observes the
 * view model's LiveData. The listeners push choices into viewModel.actions. Direct picks finish at
 * once, while wallet linking, bank choice and card addition start child activities with request
 * codes 1, 2 and 3. onActivityResult feeds those results back into the same finishWith helpers,
 * each of which puts one extra into the result intent and logs "SDKPaymentOptionsSelected".
 */
package payments.zomato.paymentkit.promoforward.views

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zomato.crystal.data.CrystalUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2

import payments.zomato.molecules.PaymentsNoContentView
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.banksv2.BankOptionsActivity
import payments.zomato.paymentkit.banksv2.BankTypes
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.cards.addcard.ZomatoAddCardActivity
import payments.zomato.paymentkit.cards.request.ZomatoCard
import payments.zomato.paymentkit.common.CardConverter
import payments.zomato.paymentkit.common.EventObserver
import payments.zomato.paymentkit.common.ViewModelFactory
import payments.zomato.paymentkit.linkpaytm.LinkWalletActivity
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi
import payments.zomato.paymentkit.paymentmethodsv2.PaymentMethodsRepository
import payments.zomato.paymentkit.paymentmethodsv2.Utils.Actions
import payments.zomato.paymentkit.paymentmethodsv2.Utils.PaymentActionEvent
import payments.zomato.paymentkit.paymentmethodsv2.response.BottomSheetData
import payments.zomato.paymentkit.paymentmethodsv2.response.SectionDataItem
import payments.zomato.paymentkit.paymentszomato.model.PromoBasedPaymentMethodRequest
import payments.zomato.paymentkit.payondelivery.ZPayOnDelivery
import payments.zomato.paymentkit.promoforward.models.PromoBasedPaymentMethodsResponse
import payments.zomato.paymentkit.promoforward.recyclerview.multieligible.MultipleEligibleAdapter
import payments.zomato.paymentkit.promoforward.viewmodels.PromoForwardViewModel
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentOptionViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentMethodOptionRenderer
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionType
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect
import payments.zomato.paymentkit.wallets.ZWallet

class MultipleEligibleFragment : BottomSheetDialogFragment() {

    /**
     * Set only in onCreate from the arguments. The LINK_WALLET and ADD_CARD branches read it, so
     * the fragment needs its "page_data" arguments before those run.
     */
    private lateinit var promoBasedPaymentMethodRequest: PromoBasedPaymentMethodRequest
    private lateinit var multipleEligibleRV: RecyclerView
    lateinit var noContentView: PaymentsNoContentView
    /**
     * Public so that both option listeners can reach it. It stays unset until onActivityCreated.
     */
    lateinit var viewModel: PromoForwardViewModel
    /**
     * Nullable because its lookup may find no view; in that case no close handler is wired.
     */
    private var crossButtonContainer: FrameLayout? = null
    private lateinit var titleView: ZTextView

    /** The sheet's title (the title observer of the shared promo observer sets it). */
    val title: ZTextView
        get() = titleView
    /**
     * Taken from the parsed response in onCreate and handed to the view model factory.
     */
    var bottomSheetData: BottomSheetData? = null

    /** A view shown under the sheet's options (null when the sheet has none); its height adds to the sheet's peek height. */
    var footerView: View? = null
    /**
     * The eligible sections from the response, which become the view model's initial data.
     */
    private var multipleEligibleData: List<SectionDataItem>? = null

    /**
     * Always reports RESULT_OK, even with a null intent, so the host tells a bare close apart from
     * a choice by the missing extras, not by the result code. Finishing the activity also removes
     * this sheet.
     */
    private fun finishWithResult(result: Intent?) {
        activity?.setResult(Activity.RESULT_OK, result)
        activity?.finish()
    }

    /**
     * Lets the adapter ask for click handlers without holding a reference to the fragment type.
     */
    interface AdapterListeners {
        fun getPaymentOptionListener(): PaymentMethodOptionRenderer.PaymentOptionCallback
        fun getExpandableOptionListener(): ExpandablePaymentOptionViewHolder.ExpandableOptionCallbacks
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The factory lambda runs only when this fragment has no stored view model yet. After
        // recreation the existing one is reused and the fields passed here are ignored.
        viewModel = ViewModelProvider(
            this,
            ViewModelFactory {
                PromoForwardViewModel(
                    multipleEligibleData,
                    bottomSheetData,
                    requireActivity().application,
                    PaymentMethodsRepository()
                )
            }).get(PromoForwardViewModel::class.java)

        val adapter =
            MultipleEligibleAdapter(object : AdapterListeners {
                // Both listeners are created once per adapter, so every getter call returns the
                // same instance.
                private val paymentOptionListener = PaymentOptionListener(this@MultipleEligibleFragment)
                private val expandableOptionListener = ExpandableOptionListener(this@MultipleEligibleFragment)
                override fun getPaymentOptionListener(): PaymentMethodOptionRenderer.PaymentOptionCallback {
                    return paymentOptionListener
                }

                override fun getExpandableOptionListener(): ExpandablePaymentOptionViewHolder.ExpandableOptionCallbacks {
                    return expandableOptionListener
                }
            })

        multipleEligibleRV.adapter = adapter

        // The close button logs an event with value "select", then finishes with a null intent but
        // still RESULT_OK.
        crossButtonContainer?.setOnClickListener {
            CrystalUtils.trackEvent(
                event = "SDKPromoPageBottomSheetImpression",
                value = "select"
            )
            finishWithResult(null)
        }

        // Every observer is tied to viewLifecycleOwner, so updates stop once the sheet's view is
        // destroyed.
        viewModel.mutableTitle.observe(viewLifecycleOwner) { titleView.text = it }
        viewModel.items.observe(viewLifecycleOwner) { adapter.submitList(it) }
        // An error switches the empty-state view to its error state and also shows the message as
        // a short toast.
        viewModel.error.observe(viewLifecycleOwner) {
            noContentView.showError()
            Toast.makeText(requireActivity(), it, Toast.LENGTH_SHORT).show()
        }
        viewModel.progressVisible.observe(viewLifecycleOwner) { showProgress(it) }
        // A true value shows only the loading view. False or null resets it and shows the list.
        // Retry asks the view model to fetch the page again.
        viewModel.loading.observe(viewLifecycleOwner) { noContentData ->
            with(noContentView) {
                if (noContentData == true) setLoadingState() else resetState()
                setOnRetryClickListener { viewModel.fetchPage() }

                showOnly(noContentData == true)
            }
        }

        // EventObserver unwraps each Event before this block sees the PaymentActionEvent inside.
        viewModel.actions.observe(viewLifecycleOwner, EventObserver<PaymentActionEvent> { event ->
            when (event.action) {
                // If the data is not a PaymentOption, the safe cast gives null, returnObject is
                // null, no branch matches and the sheet stays open.
                Actions.SELECT -> (event.data as? PaymentOption).apply {
                    val returnObject = this?.optionObject
                    when {
                        // The type checks are tried in order and the first match wins, each ending
                        // the sheet with its own result key.
                        returnObject is Subtype -> {
                            val result = Intent()
                            result.putExtra("generic_payment_method", returnObject)
                            CrystalUtils.trackEvent(
                                event = "SDKPaymentOptionsSelected",
                                value = returnObject.id.toString(),
                                source = "generic_payment_method"
                            )
                            finishWithResult(result)
                            return@EventObserver
                        }
                        returnObject is ZUPICollect -> {
                            finishWithUpiCollect(returnObject)
                            return@EventObserver
                        }
                        returnObject is ZWallet -> {
                            finishWithWallet(returnObject)
                            return@EventObserver
                        }
                        returnObject is ZCard -> {
                            finishWithCard(returnObject)
                            return@EventObserver
                        }
                        returnObject is ZUpi -> {
                            val result = Intent()
                            result.putExtra("upi_data", returnObject)
                            CrystalUtils.trackEvent(
                                event = "SDKPaymentOptionsSelected",
                                value = returnObject.upiId.toString(),
                                source = "upi"
                            )
                            finishWithResult(result)
                            return@EventObserver
                        }
                        returnObject is ZBank -> {
                            // A BANK option maps to "saved_bank" and a BANK_TRANSFER option to
                            // "bank_transfer". Any other type gives "", which finishWithBank then
                            // uses as both the extra key and the tracking source.
                            val bankType = when (this?.optionType) {
                                PaymentOptionType.BANK -> "saved_bank"
                                PaymentOptionType.BANK_TRANSFER -> "bank_transfer"
                                else -> ""
                            }
                            finishWithBank(returnObject, bankType)
                            return@EventObserver
                        }
                        returnObject is ZPayOnDelivery -> {
                            val result = Intent()
                            result.putExtra(
                                "saved_pay_on_delivery",
                                returnObject
                            )
                            CrystalUtils.trackEvent(
                                event = "SDKPaymentOptionsSelected",
                                value = returnObject.id.toString(),
                                source = "pay_on_delivery"
                            )
                            finishWithResult(result)
                            return@EventObserver
                        }

                    }
                    // Objects of any unlisted type reach this point without a result, so the sheet
                    // stays open.
                    return@EventObserver
                }
                // Does nothing when the fragment has no activity. If the data is not an
                // ExpandablePaymentOption, the bundle stays empty but the linking screen still
                // opens.
                Actions.LINK_WALLET -> {
                    activity?.let { activity ->
                        val intent = Intent(activity, LinkWalletActivity::class.java)
                        val bundle = Bundle()
                        (event.data as? ExpandablePaymentOption)?.apply {
                            bundle.putString("WALLET_NAME", title)
                            bundle.putString("wallet_type", type)
                            bundle.putString("PAYMENT_CATEGORY", paymentCategory)
                            bundle.putSerializable("payment_method_request", promoBasedPaymentMethodRequest.paymentMethodRequest)
                            bundle.putString("WALLET_PHONE_NO", event.phoneNo)
                            CrystalUtils.trackEvent(
                                event = "SDKPaymentOptionsOpenWalletLinking",
                                value = this.type
                            )
                        }
                        intent.putExtras(bundle)
                        // Request code 1 is matched in onActivityResult, where a returned
                        // "linked_wallet" finishes the sheet.
                        startActivityForResult(intent, 1)
                    }
                    return@EventObserver
                }
                // Only a ZUPICollect payload finishes the sheet; any other payload is ignored.
                Actions.ADD_VPA -> {
                    event.data.let { returnObject ->
                        when (returnObject) {
                            is ZUPICollect -> {
                                finishWithUpiCollect(returnObject)
                                return@EventObserver
                            }
                        }
                    }
                    return@EventObserver
                }
                // Nothing opens when the data is not a PaymentOption or has no option object.
                Actions.SHOW_BANKS -> {
                    activity?.let {
                        val intent = Intent(it, BankOptionsActivity::class.java)
                        (event.data as? PaymentOption)?.optionObject?.let { returnObject ->
                            intent.putExtra(
                                "bank_type",
                                (returnObject as? Subtype).let { subType ->
                                    when (subType?.type) {
                                        "bank_transfer" -> BankTypes.BANK_TRANSFER
                                        "netbanking" -> BankTypes.NETBANKING
                                        else -> {
                                            // Any other type, including a payload that is not a
                                            // Subtype, is logged as invalid and falls back to
                                            // NETBANKING. For example, "wallet" opens netbanking.
                                            CrystalUtils.trackEvent(
                                                value = subType?.type,
                                                event = "SDKInvalidBankType"
                                            )
                                            BankTypes.NETBANKING
                                        }
                                    }
                                }
                            )
                            CrystalUtils.trackEvent(
                                value = (returnObject as? Subtype)?.type,
                                event = "SDKPaymentOptionsOpenBankSelection"
                            )
                            // Request code 2 brings the chosen bank back through onActivityResult.
                            startActivityForResult(intent, 2)
                        }
                    }
                    return@EventObserver
                }
                Actions.ADD_CARD -> {
                    // Unlike the other branches, this one uses hard casts. The data must be a
                    // PaymentOption whose optionObject is a Subtype, or a ClassCastException is
                    // thrown.
                    val option = event.data as PaymentOption
                    val intent = Intent(activity, ZomatoAddCardActivity::class.java)
                    intent.putExtra("subtype", option.optionObject as Subtype)
                    intent.putExtra("source", "promo_wall")
                    intent.putExtra("promo_data", promoBasedPaymentMethodRequest.promoData)
                    CrystalUtils.trackEvent(
                        event = "SDKPaymentOptionsOpenCardAddition"
                    )
                    // Request code 3 is handled in onActivityResult, and only a RESULT_OK there
                    // counts.
                    startActivityForResult(intent, 3)
                    return@EventObserver
                }

                else -> {}
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The result code is not checked here. A "saved_bank" extra is force-cast to ZBank,
            // while "bank_transfer" is used only when it already is a ZBank.
            2 -> {
                val returnedBank = data?.extras?.getSerializable("saved_bank")
                val bankTransfer = data?.extras?.getSerializable("bank_transfer")

                if (returnedBank != null) {
                    finishWithBank(returnedBank as ZBank, "saved_bank")
                }
                if (bankTransfer is ZBank) {
                    finishWithBank(bankTransfer, "bank_transfer")
                }
            }
            3 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // On RESULT_OK the "card" extra is force-cast as a non-null ZomatoCard. If the
                    // converter returns null, the sheet stays open.
                    val createdCard = data?.extras?.getSerializable("card") as ZomatoCard
                    val returnedCard = CardConverter.toZCard(createdCard)
                    returnedCard?.let { finishWithCard(it) }
                }
            }
            // The result code is ignored. The sheet finishes only when a ZWallet comes back under
            // "linked_wallet".
            1 -> {
                (data?.extras?.getSerializable("linked_wallet") as? ZWallet)?.let {
                    finishWithWallet(it)
                }
            }
        }
    }

    private fun showProgress(it: Boolean) {
    }

    /**
     * String interpolation turns a null vpaID into the text "null" in the tracked value.
     */
    private fun finishWithUpiCollect(upiCollect: ZUPICollect) {
        val result = Intent()
        result.putExtra("upi_collect", upiCollect)
        CrystalUtils.trackEvent(
            event = "SDKPaymentOptionsSelected",
            value = "${upiCollect.vpaID}",
            source = "upi_collect"
        )
        finishWithResult(result)
    }

    private fun finishWithCard(card: ZCard) {
        val result = Intent()
        // Saved cards go back under "saved_card", whether picked from the list or created through
        // the add-card screen.
        result.putExtra("saved_card", card)
        CrystalUtils.trackEvent(
            event = "SDKPaymentOptionsSelected",
            value = "${card.cardId}",
            source = "card"
        )
        finishWithResult(result)
    }

    private fun finishWithWallet(wallet: ZWallet) {
        val result = Intent()
        // The same "linked_wallet" key is used for wallets picked directly and for those returned
        // from the linking screen.
        result.putExtra("linked_wallet", wallet)
        CrystalUtils.trackEvent(
            event = "SDKPaymentOptionsSelected",
            value = "${wallet.wallet_id}",
            source = "wallet"
        )
        finishWithResult(result)
    }

    /**
     * bankType serves as both the intent key and the tracking source. Callers pass "saved_bank",
     * "bank_transfer", or "" from an unmatched option type.
     */
    private fun finishWithBank(bank: ZBank, bankType: String) {
        val result = Intent()
        result.putExtra(bankType, bank)
        CrystalUtils.trackEvent(
            event = "SDKPaymentOptionsSelected",
            value = "${bank.id}",
            source = bankType
        )
        finishWithResult(result)
    }

    /**
     * Dismissing by back press or an outside tap logs an event and finishes the host without
     * setting any result here.
     */
    override fun onCancel(dialog: DialogInterface) {
        CrystalUtils.trackEvent(event = "SDKPromoPageBottomSheetDismissed")
        activity?.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is created, which happens after onCreate.
        setStyle(STYLE_NORMAL, R.style.PaymentsAppBottomSheetDialogTheme)
        arguments?.let { bundle ->
            bundle.getBundle("page_data")!!.run {
                promoBasedPaymentMethodRequest =
                    getSerializable("promo_based_payment_method_request") as PromoBasedPaymentMethodRequest
                getSerializable("multiple_eligible_data").let { multipleEligibleData ->
                    bottomSheetData =
                        (multipleEligibleData as PromoBasedPaymentMethodsResponse).bottomSheetDisplayData
                    this@MultipleEligibleFragment.multipleEligibleData =
                        multipleEligibleData.multipleEligibleData
                }
            }
        }
        // The impression is logged on every onCreate, including recreation after a configuration
        // change.
        CrystalUtils.trackEvent(
            event = "SDKPromoPageBottomSheetImpression",
            value = "select"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The ContextThemeWrapper applies PaymentsAppTheme to the inflated views, whatever theme
        // the dialog uses.
        val view = View.inflate(
            ContextThemeWrapper(activity, R.style.PaymentsAppTheme),
            R.layout.payments_multiple_eligible_frament,
            container
        )
        val dataContainer: ConstraintLayout? = view?.findViewById(R.id.data_container)
        // Clips the bottom outline of the data container by the base spacing dimension. A null
        // container is passed through as is.
        ViewUtils2.applyBottomOutlineClip(
            dataContainer,
            resources.getDimension(R.dimen.sushi_spacing_base)
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posting waits for the first layout pass, so the behavior's state change applies to a
        // measured sheet and it opens fully rather than at its peek height.
        view.post {
            (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // These lookups must run before onActivityCreated, which uses the lateinit views.
        titleView = view.findViewById(R.id.title)
        crossButtonContainer = view.findViewById(R.id.cross_button_container)
        multipleEligibleRV = view.findViewById(R.id.multiple_eligible_rv)
        noContentView = view.findViewById(R.id.payments_no_content)
    }

    companion object
}
