/*
 * Runs the gift card cart and its payment. The view model is built from the GiftCartRequestData
 * stored under "init_model". Its LiveData are bound to small observer classes that are handed this
 * fragment, and loadCart starts the page only once all of them are bound. Button taps are
 * forwarded to the view model, and so are activity results. Action events end in
 * handleClickAction, which clears the payment's waiting states before it runs the action. The
 * handler's pending work is dropped both by an action and when the view is destroyed.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.init.OrderActionHandler
import com.library.zomato.ordering.utils.ZomatoHomeSnippetHelper
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCartRequestData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel.GiftCartViewModelImpl
import com.zomato.android.zcommons.anim.DineActionAnimationHelper
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.android.fragments.ZomatoFragment
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZProgressBar
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.snippets.GenericCartButton
import java.lang.ref.WeakReference

/**
 * The gift card cart: the snippets of the cart for the card, amount and message passed under
 * "init_model", a pay button, and the payment's progress, failure and success states.
 */
class GiftCartFragment : ZomatoFragment() {

    var viewModel: GiftCartViewModelImpl? = null

    /**
     * View fields set in onViewCreated; dineActionHelper reads five of them on its first use.
     */
    var recyclerView: RecyclerView? = null
    var navbarLeftClickArea: View? = null
    var navbarTitle: ZTextView? = null
    var bottomSettersContainer: View? = null
    var bottomSetterText: ZTextView? = null
    var bottomFooterContainer: View? = null
    var cartButton: GenericCartButton? = null
    var noNetoRetryOverlay: NitroOverlay<NitroOverlayData>? = null
    var noCvvFlowContainer: FrameLayout? = null
    var loaderView: View? = null
    var paymentSuccessView: View? = null
    var progressContainer: View? = null
    var progressTitle: ZTextView? = null
    var progressBar: ZProgressBar? = null
    var cancelButton: ZButton? = null

    /** Set once the footer has slid in, so it slides in once per appearance. */
    var animateFooter = false

    /** Holds the delayed success action while the payment success view shows. */
    var handler: Handler? = null

    /**
     * Created on first read, in onViewCreated, where requireActivity throws if the fragment is not
     * attached. Because it is a Lazy field, a later view of this fragment reuses the same adapter.
     */
    val adapter: Lazy<UniversalAdapter> = lazy {
        UniversalAdapter(
            ZomatoHomeSnippetHelper.createHomeSnippets(
                SnippetInteractionProvider(requireActivity(), "key_interaction_source_gift_cards")
            )
        )
    }

    /**
     * Captures the progress views as they are on its first read. It must not be read before
     * onViewCreated has set them, or it keeps references to null for good.
     */
    val dineActionHelper: Lazy<DineActionAnimationHelper> = lazy {
        DineActionAnimationHelper(
            WeakReference(progressTitle),
            WeakReference(progressBar),
            WeakReference(cancelButton),
            WeakReference(cartButton),
            WeakReference(progressContainer)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_gift_cart, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recycler_view)
        navbarLeftClickArea = view.findViewById(R.id.navbar_left_click_area)
        navbarTitle = view.findViewById(R.id.navbar_title)
        bottomSettersContainer = view.findViewById(R.id.bottom_setters_container)
        bottomSetterText = view.findViewById(R.id.bottom_setter_text)
        bottomFooterContainer = view.findViewById(R.id.bottom_footer_container)
        cartButton = view.findViewById(R.id.cart_button)
        noNetoRetryOverlay = view.findViewById(R.id.no_network_retry_overlay)
        noCvvFlowContainer = view.findViewById(R.id.no_cvv_flow_container)
        loaderView = view.findViewById(R.id.loader_view)
        paymentSuccessView = view.findViewById(R.id.payment_success_view)
        progressContainer = view.findViewById(R.id.progress_container)
        progressTitle = view.findViewById(R.id.progress_title)
        progressBar = view.findViewById(R.id.progress_bar)
        cancelButton = view.findViewById(R.id.cancel_button)

        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter.value

        // A missing argument, or one of another type, gives null to the factory.
        val request = arguments?.getSerializable("init_model") as? GiftCartRequestData
        // Keyed to the fragment, so the factory builds a view model only when none exists yet.
        val vm = ViewModelProvider(this, GiftCartViewModelImpl.Factory(request))[GiftCartViewModelImpl::class.java]
        viewModel = vm

        // The payment-section tap and the change-payment tap both call onChangePaymentClicked.
        cartButton?.setButtonListener(object : GenericCartButton.CartButtonListener {
            override fun onCheckoutClicked() {
                vm.onCheckoutClicked()
            }

            override fun onPaymentSectionClicked() {
                vm.onChangePaymentClicked()
            }

            override fun onChangePayment() {
                vm.onChangePaymentClicked()
            }
        })

        // Each LiveData gets its own observer instance, tied to this fragment and to
        // viewLifecycleOwner, so all of them stop when the view is destroyed.
        vm.rvItemsLD.bind(GiftCartObserver(0, this))
        vm.cartButtonNetworkLD.bind(GiftCartObserver(1, this))
        vm.paymentStatusLD.bind(GiftCartObserver(2, this))
        vm.showToastLD.bind(GiftCartActionObserver(0, this))
        vm.headerDataLD.bind(GiftCartActionObserver(1, this))
        vm.paymentInProgressLD.bind(GiftCartUiObserver(0, this))
        vm.nitroOverlayLD.bind(GiftCartUiObserver(1, this))
        vm.paymentFailureLD.bind(GiftCartUiObserver(2, this))
        vm.toggleCartButtonContainer.bind(GiftCartEventObserver(0, this))
        vm.noCvvLD.bind(GiftCartEventObserver(1, this))
        vm.profileUpdateLD.bind(GiftCartEventObserver(2, this))
        vm.startPlaceOrderProgress.bind(GiftCartAnimationObserver(0, this))
        vm.cartButtonDataLD.bind(GiftCartAnimationObserver(1, this))
        vm.startActivityForResult.bind(GiftCartAnimationObserver(2, this))
        // Any value other than true, null included, hides the loader.
        vm.loadingLD.observe(viewLifecycleOwner) { loading ->
            loaderView?.visibility = if (loading == true) View.VISIBLE else View.GONE
        }
        // A null action still reaches handleClickAction, which clears the waiting states.
        vm.getActionEvent().observe(viewLifecycleOwner) { handleClickAction(it) }

        // Called last, after every observer is bound, so the first values the view model posts are
        // seen.
        vm.loadCart()
    }

    /**
     * The unchecked cast lets one observer type fit every LiveData, and the observer receives each
     * value as Any?.
     */
    @Suppress("UNCHECKED_CAST")
    private fun LiveData<*>.bind(observer: Observer<Any?>) =
        (this as LiveData<Any?>).observe(viewLifecycleOwner, observer)

    /**
     * Ends the payment's waiting states (the delayed success action, the success view, the loader)
     * and runs [clickAction], when there is one, on the host activity.
     */
    fun handleClickAction(clickAction: ActionItemData?) {
        // Runs before any check, so the pending delayed action is dropped and the success view and
        // loader are hidden even when no action follows.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        paymentSuccessView?.visibility = View.GONE
        loaderView?.visibility = View.GONE
        // Stops when the fragment is no longer added, or when the activity is finishing or
        // destroyed, so no action starts on an activity that is going away.
        if (clickAction == null || !isAdded) return
        val activity = activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        // If OrderActionHandler.instance is null, nothing runs.
        OrderActionHandler.instance?.handleActionItem(activity, clickAction, null)
    }

    /**
     * The fragment's deprecated result callback. Results of activities started for a result arrive
     * here and go to the view model with the request code, result code and data unchanged.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel?.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        // Drops any pending delayed action so it cannot run after this view is gone.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        super.onDestroyView()
    }
}
