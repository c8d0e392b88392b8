/*
 * Runs the none-eligible promo sheet. onCreate reads the request and the promo's method from the
 * "page_data" arguments. onActivityCreated builds a NoneEligibleViewModel from them and wires its
 * adapter, title, rows and action events to the view, and each action opens a linking or
 * card-adding screen. That screen's result comes back through onActivityResult, which closes the
 * host activity with the new method. With no method to offer, or on the cross, the activity closes
 * with a null result.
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
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zomato.crystal.data.CrystalUtils
import com.zomato.crystal.view.CrystalUiRunnable
import com.zomato.ui.atomiclib.atom.ZTextView
import payments.zomato.molecules.PaymentsNoContentView
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.cards.addcard.ZomatoAddCardActivity
import payments.zomato.paymentkit.cards.request.ZomatoCard
import payments.zomato.paymentkit.common.CardConverter
import payments.zomato.paymentkit.common.EventObserver
import payments.zomato.paymentkit.common.ViewModelFactory
import payments.zomato.paymentkit.linkpaytm.LinkWalletActivity
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype
import payments.zomato.paymentkit.paymentmethodsv2.ResultObserver
import payments.zomato.paymentkit.paymentmethodsv2.Utils.Actions
import payments.zomato.paymentkit.paymentmethodsv2.Utils.PaymentActionEvent
import payments.zomato.paymentkit.paymentmethodsv2.response.BottomSheetData
import payments.zomato.paymentkit.paymentmethodsv2.response.SectionDataItem
import payments.zomato.paymentkit.paymentszomato.model.PromoBasedPaymentMethodRequest
import payments.zomato.paymentkit.promoforward.models.PromoBasedPaymentMethodsResponse
import payments.zomato.paymentkit.promoforward.viewmodels.NoneEligibleViewModel
import payments.zomato.paymentkit.wallets.ZWallet

/**
 * Bottom sheet shown when the user has no payment method a promo can be used with: it offers the one
 * method to add (link a wallet with its phone number, or add a card). The method added ends the host
 * activity with it as the result ("linked_wallet" or "saved_card"); the cross ends it with none.
 */
class NoneEligibleFragment : BottomSheetDialogFragment() {

    lateinit var title: ZTextView
    var crossButtonContainer: FrameLayout? = null
    var bottomSheetData: BottomSheetData? = null
    lateinit var viewModel: NoneEligibleViewModel
    private lateinit var noneEligibleRV: RecyclerView
    private lateinit var noContentView: PaymentsNoContentView
    /**
     * Set only from page_data in onCreate, and read only after onActivityCreated has got past the
     * missing-data check.
     */
    private lateinit var promoBasedPaymentMethodRequest: PromoBasedPaymentMethodRequest
    private var noneEligibleData: SectionDataItem? = null

    /**
     * The result code is always RESULT_OK, even with a null result, so the caller tells an added
     * method from a dismissal by the intent and its extras.
     */
    private fun finishWithResult(result: Intent?) {
        activity?.setResult(Activity.RESULT_OK, result)
        activity?.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.PaymentsAppBottomSheetDialogTheme)
        // The "page_data" bundle holds the request and the promo's methods, as for the multiple
        // eligible sheet.
        arguments?.getBundle("page_data")?.run {
            // A hard cast: the request must be in the bundle, as a null or another type throws
            // here. Without page_data at all, noneEligibleData stays null and onActivityCreated
            // finishes before anything reads the uninitialised request.
            promoBasedPaymentMethodRequest =
                getSerializable("promo_based_payment_method_request") as PromoBasedPaymentMethodRequest
            (getSerializable("none_eligible_data") as? PromoBasedPaymentMethodsResponse)?.let {
                bottomSheetData = it.bottomSheetDisplayData
                noneEligibleData = it.noneEligibleData
            }
        }
        CrystalUtils.trackEvent(event = "SDKPromoPageBottomSheetImpression", value = "none_eligible")
    }

    /**
     * Reuses the multiple-eligible sheet's layout under the payments theme; the ids looked up in
     * onViewCreated come from it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        View.inflate(ContextThemeWrapper(activity, R.style.PaymentsAppTheme), R.layout.payments_multiple_eligible_frament, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title = view.findViewById(R.id.title)
        crossButtonContainer = view.findViewById(R.id.cross_button_container)
        noneEligibleRV = view.findViewById(R.id.multiple_eligible_rv)
        noContentView = view.findViewById(R.id.payments_no_content)
        noContentView.showOnly(false)
        // Fits the sheet to bottomSheetData's height once the view is laid out.
        view.post(CrystalUiRunnable(this, 6, view))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With no method to offer there is nothing to show, so the host activity closes at once
        // with a null result.
        val data = noneEligibleData ?: run {
            finishWithResult(null)
            return
        }
        // The factory runs only when this fragment has no NoneEligibleViewModel yet. After a
        // configuration change the existing one is reused, with its adapter and the data it was
        // built from.
        viewModel = ViewModelProvider(
            this,
            ViewModelFactory { NoneEligibleViewModel(data, bottomSheetData, resources, promoBasedPaymentMethodRequest) }
        ).get(NoneEligibleViewModel::class.java)

        val adapter = viewModel.adapter
        // The adapter outlives the view along with the view model, so its click listener is set
        // again on each creation; the phone is null for a plain option.
        adapter.onOptionClick = { phone -> viewModel.onOptionClicked(phone) }
        noneEligibleRV.layoutManager = LinearLayoutManager(context)
        noneEligibleRV.adapter = adapter

        // Unlike onCancel, the cross sets RESULT_OK, with no data, before finishing.
        crossButtonContainer?.setOnClickListener {
            CrystalUtils.trackEvent(event = "SDKPromoPageBottomSheetDismissed", value = "none_eligible")
            finishWithResult(null)
        }
        viewModel.title.observe(viewLifecycleOwner, UiUpdateObserver(this, 0))
        viewModel.items.observe(viewLifecycleOwner, ResultObserver(adapter, 2))
        viewModel.actions.observe(viewLifecycleOwner, EventObserver<PaymentActionEvent> { event ->
            val subtype = event.data as? Subtype
            // The event's data is read as a Subtype; if it is not one, the extras built from it
            // are null. Other actions are ignored.
            when (event.action) {
                // Request code 1 pairs with the linked-wallet branch in onActivityResult.
                Actions.LINK_WALLET -> {
                    // Leaves the observer without launching anything when the fragment is no
                    // longer attached to an activity.
                    val intent = Intent(activity ?: return@EventObserver, LinkWalletActivity::class.java)
                    intent.putExtra("WALLET_NAME", subtype?.displayText)
                    intent.putExtra("wallet_type", subtype?.type)
                    intent.putExtra("PAYMENT_CATEGORY", subtype?.paymentCategory)
                    intent.putExtra("payment_method_request", promoBasedPaymentMethodRequest.paymentMethodRequest)
                    intent.putExtra("WALLET_PHONE_NO", event.phoneNo)
                    CrystalUtils.trackEvent(event = "SDKPaymentOptionsOpenWalletLinking", value = subtype?.type)
                    startActivityForResult(intent, 1)
                }
                // Request code 3 pairs with the card branch in onActivityResult.
                Actions.ADD_CARD -> {
                    val intent = Intent(activity ?: return@EventObserver, ZomatoAddCardActivity::class.java)
                    intent.putExtra("subtype", subtype)
                    intent.putExtra("source", "promo_wall")
                    intent.putExtra("promo_data", promoBasedPaymentMethodRequest.promoData)
                    CrystalUtils.trackEvent(event = "SDKPaymentOptionsOpenCardAddition")
                    startActivityForResult(intent, 3)
                }
                else -> {}
            }
        })
    }

    /** Request codes: 1 is wallet linking, 3 is card addition. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The wallet branch does not look at resultCode. It closes the sheet whenever a
            // ZWallet comes back under "linked_wallet"; otherwise the sheet stays open.
            1 -> (data?.extras?.getSerializable("linked_wallet") as? ZWallet)?.let { wallet ->
                CrystalUtils.trackEvent(event = "SDKPaymentOptionsSelected", value = "${wallet.wallet_id}", source = "wallet")
                finishWithResult(Intent().putExtra("linked_wallet", wallet))
            }
            // Cards need RESULT_OK. The returned ZomatoCard is turned into a ZCard with
            // CardConverter before it goes back as "saved_card".
            3 -> if (resultCode == Activity.RESULT_OK) {
                (data?.extras?.getSerializable("card") as? ZomatoCard)?.let { CardConverter.toZCard(it) }?.let { card: ZCard ->
                    CrystalUtils.trackEvent(event = "SDKPaymentOptionsSelected", value = "${card.cardId}", source = "card")
                    finishWithResult(Intent().putExtra("saved_card", card))
                }
            }
        }
    }

    /**
     * Back or a tap outside finishes the activity without setting a result, so it keeps whatever
     * result it had, RESULT_CANCELED unless something set another.
     */
    override fun onCancel(dialog: DialogInterface) {
        CrystalUtils.trackEvent(event = "SDKPromoPageBottomSheetDismissed")
        activity?.finish()
    }

    companion object
}
