package com.application.zomato.zomatoPayV2.cartPage.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.app.uikit.resolveActionItem
import com.application.zomato.feedingindia.cartPage.view.CartObserverDispatcher
import com.application.zomato.zomatoPay.success.ZomatoPaySuccessActivity
import com.application.zomato.zomatoPay.success.ZomatoPaySuccessStarter
import com.application.zomato.zomatoPayV2.cartPage.domain.CartPageInteractor
import com.application.zomato.zomatoPayV2.cartPage.domain.ZomatoPayV2CartViewModelImpl
import com.application.zomato.zomatoPayV2.cartPage.view.snippet.capsuleSnippet.ZomatoPayV2CapsuleSnippet
import com.application.zomato.zomatoPayV2.cartPage.view.snippet.capsuleSnippet.ZomatoPayV2CapsuleViewRenderer
import com.application.zomato.zomatoPayV2.cartPage.view.snippet.cartItemSnippet.CartItemSnippet
import com.library.zomato.ordering.utils.SnippetRendererProvider
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.organisms.snippets.helper.ScrollHelper
import com.zomato.ui.lib.snippets.GenericCartButton

/**
 * The pay-at-restaurant cart: the bill rows and amount capsules in a list, a change-payment strip
 * and the pay button under it, a bar at the top that fades in as the list scrolls, and an overlay
 * shown when a payment fails. Everything the user does goes to [cartPageInteractor] (the page's
 * view model, see CartViewModelFactory, which reads [cartDataSource]); the host hears closing
 * ([Interaction]) and a finished payment ([OnPaymentCompleteListener]).
 */
class ZomatoPayV2CartFragment : BaseFragment() {

    /** The host, told when the user closes the page. */
    interface Interaction {
        fun onCloseClicked()
    }

    /** The host, told once the payment is complete and the page is done. */
    interface OnPaymentCompleteListener {
        fun onPaymentComplete()
    }

    companion object {
        const val ALERT_ACTION_REFRESH = "refresh"
        const val ALERT_ACTION_RETRY_PAYMENT = "retry_payment"
        const val ALERT_ACTION_CLOSE = "close"

        @JvmStatic
        fun newInstance(arguments: Bundle?): ZomatoPayV2CartFragment =
            ZomatoPayV2CartFragment().apply { this.arguments = arguments }

        /**
         * The end of an alert of the page: a button tap ([fromButton]) closes [dialog] first, then
         * [actionType] decides what follows (refetch the cart, retry the payment or close the page);
         * any other type, or none, only closes the alert.
         */
        @JvmStatic
        fun handleAlertAction(
            fragment: ZomatoPayV2CartFragment,
            fromButton: Boolean,
            actionType: String?,
            dialog: ZCustomDialog?
        ) {
            if (fromButton) dialog?.dismiss()
            when (actionType) {
                ALERT_ACTION_REFRESH -> fragment.refreshPage()
                ALERT_ACTION_RETRY_PAYMENT -> fragment.cartInteractor?.retryPayment()
                ALERT_ACTION_CLOSE -> fragment.interaction?.onCloseClicked()
            }
        }
    }

    /** The page's view model; null until it is attached. */
    var cartPageInteractor: CartPageInteractor? = null

    /** The same view model, as the rows and the change-payment strip reach it. */
    val interactor: CartPageInteractor?
        get() = cartPageInteractor

    /** The same view model, as the payment failure overlay reaches it. */
    val cartInteractor: CartPageInteractor?
        get() = cartPageInteractor

    var interaction: Interaction? = null
    var onPaymentCompleteListener: OnPaymentCompleteListener? = null

    /** What the page was opened with (order, restaurant and amount of the bill). */
    val cartDataSource: Bundle?
        get() = arguments

    val cartAdapter: UniversalAdapter by lazy {
        UniversalAdapter(
            SnippetRendererProvider.getRenderers(
                null,
                extraRenderers = listOf(
                    ZomatoPayV2CapsuleViewRenderer(ZomatoPayV2CapsuleSnippet(CartCallbacks(this))),
                    CartItemSnippet.Renderer(CartItemActionBridge(this))
                )
            )
        )
    }

    var recyclerView: RecyclerView? = null
    /** The bar over the top of the list, faded in by ScrollAlphaListener. */
    var scrollOverlay: View? = null
    /** The page's loader and error view (its Retry reads the cart again); shown when a payment fails, retrying hides it. */
    var overlay: NitroOverlay<NitroOverlayData>? = null
    /** The change-payment strip above the pay button. */
    var paymentView: View? = null
    var cartButton: GenericCartButton? = null

    fun getAdapter(): UniversalAdapter = cartAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        interaction = (parentFragment as? Interaction) ?: (context as? Interaction)
        onPaymentCompleteListener =
            (parentFragment as? OnPaymentCompleteListener) ?: (context as? OnPaymentCompleteListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = FrameLayout(context)
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val list = RecyclerView(context)
        content.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        val payment = FrameLayout(context).apply { visibility = View.GONE }
        payment.addView(ZTextView(context).apply { text = ResourceHelper.getString(R.string.payment_add_payment) })
        content.addView(payment, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        val button = GenericCartButton(context)
        content.addView(button, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        root.addView(content, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

        val topBar = View(context).apply {
            setBackgroundColor(ResourceHelper.getColor(R.color.sushi_white))
            alpha = 0f
        }
        root.addView(topBar, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ResourceHelper.getDimensionPixelOffset(R.dimen.size_56)))
        val failureOverlay = NitroOverlay<NitroOverlayData>(context)
        root.addView(failureOverlay, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

        recyclerView = list
        paymentView = payment
        cartButton = button
        scrollOverlay = topBar
        overlay = failureOverlay
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView?.let { list ->
            list.layoutManager = LinearLayoutManager(list.context)
            list.adapter = cartAdapter
            list.addItemDecoration(ItemDecorationProvider(CartSpacingProvider(this)))
            list.addItemDecoration(ScrollHelper(CartCallbacks(this)))
            // The top bar is fully shown once the list has scrolled by its height.
            list.addOnScrollListener(ScrollAlphaListener(ResourceHelper.getDimensionPixelOffset(R.dimen.size_56), this))
        }
        cartButton?.setButtonListener(CartButtonListener(this))
        paymentView?.setOnClickListener(CartClickListener(this, 0))
        val viewModel = ViewModelProvider(this, CartViewModelFactory(this)).get(ZomatoPayV2CartViewModelImpl::class.java)
        cartPageInteractor = viewModel
        viewModel.rvItemsLD.observe(viewLifecycleOwner, CartObserverDispatcher(viewModel, 3, this))
        viewModel.overlayLD.observe(viewLifecycleOwner) { overlay?.setItem(it) }
        viewModel.cartButtonLD.observe(viewLifecycleOwner) {
            cartButton?.setData(it)
            // Without a usable method the strip above the button asks for one.
            paymentView?.visibility = if (it.isPaymentMethodRequired) View.VISIBLE else View.GONE
        }
        viewModel.paymentHelper.paymentMethodChangeLD.observe(viewLifecycleOwner, androidx.lifecycle.Observer<Void?> {
            activity?.let { viewModel.openPaymentOptions(it) }
        })
        viewModel.paymentHelper.paymentSdkIntentLD.observe(viewLifecycleOwner) { (intent, requestCode) ->
            startActivityForResult(intent, requestCode)
        }
        viewModel.paymentCompleteLD.observe(viewLifecycleOwner) {
            val context = context ?: return@observe
            startActivity(Intent(context, ZomatoPaySuccessActivity::class.java).putExtra("extra", ZomatoPaySuccessStarter("cart")))
            onPaymentCompleteListener?.onPaymentComplete()
        }
        viewModel.cartInteractor.alertLD.observe(viewLifecycleOwner) { showAlert(it) }
        viewModel.cartInteractor.paymentFailureLD.observe(viewLifecycleOwner) { showPaymentFailure() }
        viewModel.cartInteractor.actionLD.observe(viewLifecycleOwner) { action ->
            activity?.let { resolveActionItem(it, action, null) }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (cartPageInteractor as? ZomatoPayV2CartViewModelImpl)?.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        recyclerView = null
        scrollOverlay = null
        overlay = null
        paymentView = null
        cartButton = null
        super.onDestroyView()
    }

    /** Asks the view model for the cart again. */
    fun refreshPage() {
        cartPageInteractor?.refreshCart()
    }

    /** Shows the page afresh for a refetched cart: no failure overlay, the list back at its top. */
    fun reloadPage() {
        overlay?.visibility = View.GONE
        scrollOverlay?.alpha = 0f
        recyclerView?.scrollToPosition(0)
    }

    /**
     * Shows an alert of the page; its buttons and its dismissal end in [handleAlertAction] with
     * the matching action type.
     */
    fun showAlert(alertData: AlertActionData) {
        val context = context ?: return
        if (!isAdded || activity?.isFinishing != false) return
        val dialog = ZCustomDialog(context)
        dialog.setDialogData(
            alertData.title,
            alertData.message,
            alertData.postivedialogActionItem?.text,
            alertData.negativedialogActionItem?.text
        )
        dialog.setListener(AlertDialogListener(this, alertData))
        dialog.setOnDismissListener(AlertDismissListener(this, alertData))
        dialog.setCancelable(alertData.cancellable)
        dialog.show()
    }

    /** Shows the failure overlay over the page (retrying from it hides it again). */
    fun showPaymentFailure() {
        overlay?.visibility = View.VISIBLE
    }
}
