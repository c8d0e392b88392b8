/*
 * Builds the recharge cart page and wires it to ZWalletBaseCartVMImpl. onCreate reads the
 * arguments, makes the view model through a factory with a Retrofit service and registers a bus
 * listener; onViewInflated finds the views, builds the adapter from the view model's renderers and
 * observes its LiveData. When a placed order's reply carries a payments hash, makePaymentLD brings
 * it here, and makePayment pays it through PaymentKitHelper, fetching the default method first
 * when needed. The SDK's outcome, and the results of the payments screen and the auto-pay sheet,
 * go back to the view model.
 */
package payments.zomato.wallet.rechargeCart.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.events.EventBus
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.snippets.GenericCartButton
import com.zomato.library.paymentskit.PaymentKitHelper
import com.zomato.library.paymentskit.models.PaymentKitParams
import payments.zomato.commons.model.PaymentResult
import payments.zomato.commons.paymentkitutils.PaymentCallback
import payments.zomato.commons.paymentkitutils.PaymentCompleteStatus
import payments.zomato.commons.paymentkitutils.PaymentCompleteStatusResult
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.PaymentProcessListener
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PostOrderPaymentRequest
import payments.zomato.wallet.PaymentActionHandler
import payments.zomato.wallet.commons.utils.ZWalletAPIData
import payments.zomato.wallet.rechargeCart.domainComponents.RechargeCartService
import payments.zomato.wallet.rechargeCart.domainComponents.WalletCartViewModel
import payments.zomato.wallet.rechargeCart.data.ZWalletCartPlaceOrderResponse
import payments.zomato.wallet.rechargeCart.domainComponents.ZWalletBaseCartVMImpl

/**
 * The wallet recharge cart page: the cart's snippets, the cart button that places the recharge,
 * the page overlay and the payment failure view. Its arguments carry the page's [ZWalletAPIData]
 * ("init_model") and the flow it was opened from ("ppi_wallet_flow_type").
 */
class ZWalletCartFragment : LazyStubFragment() {

    companion object {
        const val TAG = "ZWalletCartFragment"

        /** The payments service of a wallet recharge, when the cart's SDK data names none. */
        const val SERVICE_TYPE = "RECHARGE"

        /**
         * The bundle is used as is, so it must carry the keys onCreate reads ("init_model",
         * "ppi_wallet_flow_type").
         */
        fun newInstance(arguments: Bundle?): ZWalletCartFragment = ZWalletCartFragment().apply {
            this.arguments = arguments
        }

        /** Shows the cart's button (a tap on it places the recharge). */
        fun onCartButtonDataChanged(
            fragment: ZWalletCartFragment,
            viewModel: WalletCartViewModel,
            data: GenericCartButton.CartButtonData?
        ) {
            // Does nothing until onViewInflated has found the button; null data hides it, and
            // every change sets the listener again.
            fragment.cartButton?.apply {
                visibility = if (data == null) View.GONE else View.VISIBLE
                setData(data)
                setButtonListener(object : GenericCartButton.CartButtonListener {
                    override fun onCheckoutClicked() = viewModel.onCheckoutClicked()
                })
            }
        }

        /** The cart button shows its loader while a recharge is placed. */
        fun handleLoadingState(fragment: ZWalletCartFragment, viewModel: WalletCartViewModel, isLoading: Boolean) {
            fragment.cartButton?.setLoading(isLoading)
        }
    }

    /**
     * Filled from the arguments in onCreate; walletApiData becomes the view model's request data.
     */
    var walletApiData: ZWalletAPIData? = null
    var flowSource: String? = null

    /**
     * Created in onCreate; onViewInflated and onActivityResult cast it to ZWalletBaseCartVMImpl
     * for the members the interface lacks.
     */
    var viewModel: WalletCartViewModel? = null
    var recyclerView: RecyclerView? = null
    var overlay: BaseNitroOverlay<NitroOverlayData>? = null
    var contentLayout: View? = null
    var failureLayout: ViewGroup? = null
    var cartButton: GenericCartButton? = null

    private var adapter: UniversalAdapter? = null

    /** Bus events (a wallet refresh with new postback params) reach the cart through this. */
    private val eventListener = CartObserver(this, 0)

    override fun getLayoutResourceId(): Int = R.layout.fragment_zwallet_cart

    /**
     * Throws if called before onViewInflated has built the adapter.
     */
    fun getAdapter(): UniversalAdapter = adapter!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        walletApiData = arguments?.getSerializable("init_model") as? ZWalletAPIData
        flowSource = arguments?.getString("ppi_wallet_flow_type")
        val initData = walletApiData
        // ViewModelProvider keeps the instance across configuration changes, so the factory runs
        // only when no view model is stored yet, and a later change to the arguments does not
        // reach it.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val service = RetrofitHelper.createService(RechargeCartService::class.java, "Zomato")
                return ZWalletBaseCartVMImpl(service, initData) as T
            }
        }).get(ZWalletBaseCartVMImpl::class.java)
        // Registered for the fragment's whole life, matching the unregister in onDestroy.
        EventBus.register(PaymentActionHandler.defaultInstance, eventListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(PaymentActionHandler.defaultInstance, eventListener)
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        super.onViewInflated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recycler_view)
        overlay = view.findViewById(R.id.overlay)
        contentLayout = view.findViewById(R.id.content_layout)
        failureLayout = view.findViewById(R.id.failure_layout)
        cartButton = view.findViewById(R.id.cart_button)

        // The factory always builds ZWalletBaseCartVMImpl, so the cast holds. The same view model
        // listens to the pill, check box and amount block renderers, so taps in the list reach it
        // directly.
        val vm = viewModel as ZWalletBaseCartVMImpl
        adapter = UniversalAdapter(listOf(PillViewRenderer(vm), CheckBoxSnippetRenderer(vm), RechargeCartViewRenderer(vm)))
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ZWalletCartFragment.adapter
            // Without an item animator, rows change without animations when the list is posted
            // again.
            itemAnimator = null
        }

        // Observers are tied to viewLifecycleOwner, so they are dropped with the view and added
        // again for a rebuilt one, while the view model keeps its values.
        vm.run {
            rvItemsLD.observe(viewLifecycleOwner, CartActionObserver(this@ZWalletCartFragment, 0))
            actionLD.observe(viewLifecycleOwner, CartActionObserver(this@ZWalletCartFragment, 2))
            openAutoPayLD.observe(viewLifecycleOwner, CartActionObserver(this@ZWalletCartFragment, 3))
            checkBoxSubtitleLD.observe(viewLifecycleOwner, CartResultObserver(this@ZWalletCartFragment, 1))
            paymentFailureLD.observe(viewLifecycleOwner, CartResultObserver(this@ZWalletCartFragment, 0))
            paymentResultLD.observe(viewLifecycleOwner, CartResultObserver(this@ZWalletCartFragment, 3))
            overlayLD.observe(viewLifecycleOwner, CartObserver(this@ZWalletCartFragment, 2))
            hideKeyboardLD.observe(viewLifecycleOwner, CartObserver(this@ZWalletCartFragment, 3))
            cartButtonLD.observe(viewLifecycleOwner) { onCartButtonDataChanged(this@ZWalletCartFragment, vm, it) }
            // A null loading value counts as not loading.
            loadingLD.observe(viewLifecycleOwner) { handleLoadingState(this@ZWalletCartFragment, vm, it == true) }
            // onPaymentSdkResult posts null here, so a rebuilt view that observes again after the
            // outcome does not pay the same order twice.
            makePaymentLD.observe(viewLifecycleOwner) { order -> order?.let { makePayment(vm, it) } }
            messageLiveData.observe(viewLifecycleOwner) { message ->
                context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
            }
        }
        // The cart loads only while none has loaded yet; a rebuilt view after a successful load
        // reuses the stored page.
        if (vm.pageData == null) {
            vm.init()
        }
    }

    /**
     * Pays the placed recharge [order] (its id and payments hash) through the payments SDK with the
     * cart's payment method; the SDK's outcome (after the payments screen, for a pending one) goes back to the view model.
     */
    private fun makePayment(vm: ZWalletBaseCartVMImpl, order: ZWalletCartPlaceOrderResponse) {
        // Pays only while the fragment is attached to an activity that is not finishing or
        // destroyed, since the payments kit needs that activity.
        val activity = activity?.takeIf { isAdded && !it.isFinishing && !it.isDestroyed } ?: return
        val orderId = order.orderID
        val paymentHash = order.paymentHash
        val instrument = vm.paymentInstrument()
        // Any missing piece ends as a failed payment: a null status takes onPaymentSdkResult's
        // failure branch with the order's message.
        if (orderId == null || paymentHash == null || instrument == null) {
            vm.onPaymentSdkResult(null, order.message)
            return
        }
        val sdkData = vm.pageData?.paymentSdkData
        // The service type falls back to SERVICE_TYPE, and the country id is passed as a string
        // when the SDK data has one.
        val helper = PaymentKitHelper(
            activity,
            PaymentKitParams(sdkData?.serviceType ?: SERVICE_TYPE, sdkData?.countryID?.toString())
        )
        // Kept as a lambda so the payment starts the same way with the cart's own method or with
        // the one fetched below.
        val pay = { method: PaymentInstrument -> helper.startOrderPayment(
            activity,
            method,
            vm.preOrderPaymentRequest(),
            PostOrderPaymentRequest(orderId, paymentHash),
            object : PaymentProcessListener {
                override fun onStart() {}

                override fun onPaymentStatusResult(paymentCompleteStatusResult: PaymentCompleteStatusResult?) {
                    // A pending payment goes on on its page (the payments screen); its result comes back as request 901.
                    val next = paymentCompleteStatusResult?.intent?.takeIf { paymentCompleteStatusResult.status == PaymentCompleteStatus.pending }
                    if (next != null) activity.startActivityForResult(next, 901)
                    else vm.onPaymentSdkResult(paymentCompleteStatusResult?.status, paymentCompleteStatusResult?.failureMessage)
                }
            }
        ) }
        // A method that already has a defaultObject is paid directly.
        if (instrument.defaultObject != null) return pay(instrument)
        // The cart names its method by id and type only: the payments kit's default method gives it whole, as the gold cart does.
        helper.fetchDefaultPaymentMethod(object : PaymentCallback {
            override fun onStart() {}

            override fun onPaymentResult(paymentResult: PaymentResult?) {
                // A null result or a fetched method without a defaultObject ends, like
                // onPaymentFailed, as a failed payment with the order's message.
                paymentResult?.paymentInstrument?.takeIf { it.defaultObject != null }?.let(pay) ?: vm.onPaymentSdkResult(null, order.message)
            }

            override fun onPaymentFailed() = vm.onPaymentSdkResult(null, order.message)
        }, DefaultPaymentMethodRequest(
            amount = sdkData?.amount,
            onlinePaymentsFlag = sdkData?.onlinePaymentFlag,
            paymentMethodId = sdkData?.paymentMethodId,
            paymentMethodType = sdkData?.paymentMethodType,
            criteria = sdkData?.criteria,
            phone = sdkData?.userDetails?.phoneNumber,
            creditsUsed = sdkData?.zcredits,
            additionalParams = sdkData?.additionalParams,
            businessS2SFeatures = sdkData?.businessFeatures
        ))
    }

    /** The auto-pay sheet's pick (request 900, opened by [CartActionObserver]) goes to the view model; none unticks the row. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The concrete view model is needed for onPaymentSdkResult and onAutoPayResult. For
        // request 901 the "status" extra is matched against PaymentCompleteStatus names; a missing
        // or unknown value gives null, which fails with the "message" extra.
        val vm = viewModel as? ZWalletBaseCartVMImpl ?: return
        // The payments screen's outcome of a pending payment (its "status"): the recharge's status is polled after it.
        if (requestCode == 901) return vm.onPaymentSdkResult(
            PaymentCompleteStatus.values().firstOrNull { it.name == data?.getStringExtra("status") }, data?.getStringExtra("message"))
        // Any request code other than the auto-pay sheet's ends here.
        if (requestCode != 900) return
        val activity = activity ?: return
        val sdkData = vm.pageData?.paymentSdkData
        // A cancelled sheet or missing data passes null, which unticks the auto-pay row and drops
        // the method; otherwise the kit reads the picked instrument from the result intent.
        vm.onAutoPayResult(data?.takeIf { resultCode == Activity.RESULT_OK }?.let {
            PaymentKitHelper(activity, PaymentKitParams(sdkData?.serviceType ?: SERVICE_TYPE, sdkData?.countryID?.toString()))
                .extractPaymentInstrumentResult(it)
        })
    }

    /**
     * Clears the failure view and places the order again through onCheckoutClicked.
     */
    fun onPaymentFailureRetry() {
        viewModel?.onPaymentFailureRetry()
    }

    /**
     * Only clears the failure view.
     */
    fun onPaymentFailureDismiss() {
        viewModel?.onPaymentFailureDismiss()
    }
}
