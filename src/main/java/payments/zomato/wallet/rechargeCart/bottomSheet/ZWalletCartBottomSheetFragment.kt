/*
 * Hosts the recharge cart as a sheet in a sequence of steps. onCreate turns the arguments into the
 * request data of a ZWalletBaseCartVMImpl. onViewCreated binds the views, adapter and observers,
 * and starts the first load only when the model has no page data. The payment result observer and
 * onDismiss then decide what result the host activity receives and finish it.
 */
package payments.zomato.wallet.rechargeCart.bottomSheet

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.utils.getDefaultScreenHeight
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.snippets.GenericCartButton
import payments.zomato.wallet.commons.utils.ZWalletAPIData
import payments.zomato.wallet.commons.utils.ZWalletUtil
import payments.zomato.wallet.rechargeCart.domainComponents.RechargeCartDomainComponent
import payments.zomato.wallet.rechargeCart.domainComponents.RechargeCartService
import payments.zomato.wallet.rechargeCart.domainComponents.WalletCartViewModel
import payments.zomato.wallet.rechargeCart.domainComponents.ZWalletBaseCartVMImpl
import payments.zomato.wallet.rechargeCart.view.PillViewRenderer

/**
 * The wallet recharge cart as a bottom sheet over a payment: its arguments (source, grand_total,
 * ppi_wallet_flow_type) go with the cart's requests; a settled recharge returns RESULT_OK to the
 * host activity, closing the sheet returns RESULT_CANCELED.
 */
class ZWalletCartBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        /** The sheet's height as a part of the screen's. */
        const val HEIGHT_RATIO = 0.85f

        /**
         * A null bundle is allowed: onCreate then sends no flow_type or grand_total and a null
         * source.
         */
        fun newInstance(arguments: Bundle?): ZWalletCartBottomSheetFragment =
            ZWalletCartBottomSheetFragment().apply { this.arguments = arguments }

        /** Shows the cart's button (a tap on it places the recharge). */
        fun onCartButtonDataChanged(
            fragment: ZWalletCartBottomSheetFragment,
            viewModel: WalletCartViewModel,
            data: GenericCartButton.CartButtonData?
        ) {
            // Each data change sets a new listener, so a tap always reaches the view model passed
            // here; null data hides the button.
            fragment.cartButton?.apply {
                visibility = if (data == null) View.GONE else View.VISIBLE
                setData(data)
                setButtonListener(object : GenericCartButton.CartButtonListener {
                    override fun onCheckoutClicked() = viewModel.onCheckoutClicked()
                })
            }
        }

        /** The cart button shows its loader while a recharge is placed; the sheet can't be closed then. */
        fun handleLoadingState(fragment: ZWalletCartBottomSheetFragment, viewModel: RechargeCartDomainComponent, isLoading: Boolean?) {
            // A null isLoading counts as false, so the button shows no loader and the sheet stays
            // cancelable.
            fragment.cartButton?.setLoading(isLoading == true)
            fragment.isCancelable = isLoading != true
        }
    }

    var viewModel: RechargeCartDomainComponent? = null
    var recyclerView: RecyclerView? = null
    var overlay: BaseNitroOverlay<NitroOverlayData>? = null
    var failureLayout: ViewGroup? = null
    var cartButton: GenericCartButton? = null
    private var adapter: UniversalAdapter? = null

    /** Set once the recharge settled, so that closing the sheet then doesn't cancel it. */
    private var isRecharged = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        val params = HashMap<String, String>()
        // The ppi_wallet_flow_type argument is sent under the key flow_type.
        args?.getString("ppi_wallet_flow_type")?.let { params["flow_type"] = it }
        // containsKey is checked first because getDouble returns 0.0 for a missing key, which
        // would send a total of zero. A present 249 is sent as "249.0".
        if (args?.containsKey("grand_total") == true) {
            params["grand_total"] = args.getDouble("grand_total").toString()
        }
        val initData = ZWalletAPIData(source = args?.getString("source"), extraParams = params)
        // ViewModelProvider keeps the model across configuration changes, so this factory runs
        // only when the fragment has no model yet, and initData from that first onCreate stays in
        // use.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val service = RetrofitHelper.createService(RechargeCartService::class.java, "Zomato")
                return ZWalletBaseCartVMImpl(service, initData) as T
            }
        }).get(ZWalletBaseCartVMImpl::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_zwallet_cart, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sizes the sheet to 85% of the default screen height; for example, a height of 2000 px
        // gives 1700.
        ZWalletUtil.updateViewHeight((getDefaultScreenHeight() * HEIGHT_RATIO).toInt(), view)
        recyclerView = view.findViewById(R.id.recycler_view)
        overlay = view.findViewById(R.id.overlay)
        failureLayout = view.findViewById(R.id.failure_layout)
        cartButton = view.findViewById(R.id.cart_button)

        // The cast holds because onCreate stores a ZWalletBaseCartVMImpl, and onCreate runs before
        // onViewCreated.
        val vm = viewModel as ZWalletBaseCartVMImpl
        adapter = UniversalAdapter(listOf(PillViewRenderer(vm), payments.zomato.wallet.rechargeCart.view.RechargeCartViewRenderer(vm)))
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ZWalletCartBottomSheetFragment.adapter
        }
        // Observers are tied to viewLifecycleOwner, so they stop with the view and are added again
        // for each new view.
        vm.rvItemsLD.observe(viewLifecycleOwner) { adapter?.setData(it) }
        vm.overlayLD.observe(viewLifecycleOwner) { overlay?.setItem(it) }
        vm.cartButtonLD.observe(viewLifecycleOwner) { onCartButtonDataChanged(this, vm, it) }
        vm.loadingLD.observe(viewLifecycleOwner) { handleLoadingState(this, vm, it) }
        vm.messageLiveData.observe(viewLifecycleOwner) { message ->
            context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
        }
        vm.actionLD.observe(viewLifecycleOwner) { action ->
            val host = activity
            // Actions are skipped once the host activity is finishing, so none is started on a
            // closing screen.
            if (action != null && host != null && !host.isFinishing) ZWalletUtil.handleAction(host, action)
        }
        vm.paymentFailureLD.observe(viewLifecycleOwner) { failure ->
            failureLayout?.let { ZWalletUtil.showPaymentFailure(it, failure, vm::onPaymentFailureRetry, vm::onPaymentFailureDismiss) }
        }
        vm.paymentResultLD.observe(viewLifecycleOwner) { result ->
            result ?: return@observe
            // Set before finishing, because finishing closes the sheet and onDismiss would
            // otherwise replace RESULT_OK with RESULT_CANCELED.
            isRecharged = true
            activity?.let {
                // The host's own intent goes back as the result data, carrying the extras it was
                // started with.
                it.setResult(Activity.RESULT_OK, it.intent)
                it.finish()
            }
        }
        // A retained model that already has pageData is not loaded again when the view is
        // recreated; its live data refills the list instead.
        if (vm.pageData == null) {
            vm.init()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Any close before a settled recharge ends the host with RESULT_CANCELED, so the caller
        // can tell a dropped recharge from a completed one.
        if (!isRecharged) {
            activity?.let {
                it.setResult(Activity.RESULT_CANCELED)
                it.finish()
            }
        }
    }
}
