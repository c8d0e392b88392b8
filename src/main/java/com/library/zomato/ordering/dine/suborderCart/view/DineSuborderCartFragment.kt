/*
 * Shows the dine suborder cart as a bottom sheet dialog. It inflates the layout, binds the views,
 * builds a view model scoped to itself, and fills a recycler view from a lazily built adapter.
 * onViewCreated creates the view model, observes seventeen LiveData streams and calls loadPage
 * last; the interaction and observer objects are each given this fragment and reach views and
 * viewModel through it. The lateinit views exist only once onViewCreated has run, so the lazy
 * animation helper must not be read before then. Back press hides the payment failure view if it
 * is showing, and otherwise dismisses the sheet.
 */
package com.library.zomato.ordering.dine.suborderCart.view

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.dine.commons.DineTipRvUpdate
import com.library.zomato.ordering.dine.commons.cart.DineCartFragmentInteraction
import com.library.zomato.ordering.dine.commons.snippets.checkoutCartBillItemType1.CheckoutCartBillItemType1VR
import com.library.zomato.ordering.dine.commons.snippets.loaderVR.LoaderVR
import com.library.zomato.ordering.dine.commons.snippets.suborderOptions.DineSuborderOptionsVR
import com.library.zomato.ordering.dine.suborderCart.domain.DineSuborderCartViewInteraction
import com.library.zomato.ordering.dine.suborderCart.domain.DineSuborderCartViewModel
import com.library.zomato.ordering.dine.suborderCart.domain.DineSuborderCartViewModelImpl
import com.library.zomato.ordering.menucart.repo.CartSharedModel
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartOrderItemVR
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartSnippetVR
import com.zomato.android.zcommons.anim.DineActionAnimationHelper
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.baseinterface.BackPressHandler
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.common.ObserverWrapper
import com.zomato.ui.android.imageViews.ZImageView
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZProgressBar
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ActionSnippetVR
import com.zomato.ui.lib.snippets.GenericCartButton
import com.zomato.ui.lib.utils.rv.viewrenderer.GenericSnippetVR
import payments.zomato.paymentkit.basePaymentHelper.newBaseCart.BaseCartPaymentDataProvider
import payments.zomato.paymentkit.basePaymentHelper.newBaseCart.BaseCartPaymentEventHandler
import payments.zomato.paymentkit.basePaymentHelper.newBaseCart.BaseCartPaymentHelper
import java.lang.ref.WeakReference

class DineSuborderCartFragment : BaseBottomSheetProviderFragment(), DineSuborderCartViewInteraction,
    BackPressHandler, DineCartFragmentInteraction {

    /**
     * Implemented by the host activity; the results it supplies through getResultData are passed
     * to the view model's handleResultData.
     */
    interface CartCallbacks {
        fun onAction()
        fun getResultData(): MutableLiveData<ConsumableEvent<String>>?
    }

    companion object {}

    /**
     * Reading adapter here builds it if nothing has used it yet.
     */
    override fun applyPayloads(payloads: List<DineTipRvUpdate>) {
        DineUtils.updateAdapterPayloads(adapter, payloads)
    }

    /**
     * Stays null until onViewCreated, and stays null for good if the shared cart model is missing
     * or the activity is finishing; every use in this fragment goes through a null check.
     */
    var viewModel: DineSuborderCartViewModel? = null
    var callbacks: CartCallbacks? = null

    /**
     * Built on first use. Each interaction object receives this fragment, and the two suborder
     * snippet renderers each get their own DineSuborderCartSnippetInteraction instance.
     */
    val adapter: UniversalAdapter by lazy {
        UniversalAdapter(
            mutableListOf(
                DineSuborderOptionsVR(DineSuborderCartSnippetInteraction(this)),
                CartOrderItemVR(
                    DineSuborderCartItemInteraction(this)
                ),
                CartSnippetVR(DineSuborderCartSectionInteraction(this)),
                CheckoutCartBillItemType1VR(
                    DineSuborderCartButtonInteraction(this)
                ),
                GenericSnippetVR(),
                LoaderVR(),
                ActionSnippetVR(
                    DineSuborderCartSnippetInteraction(this)
                )
            )
        )
    }

    /**
     * The lateinit views it wraps are read when it is first used, so reading it before
     * onViewCreated throws UninitializedPropertyAccessException. Weak references let the views be
     * garbage collected even while the helper is still held.
     */
    val dineActionAnimationHelper by lazy {
        DineActionAnimationHelper(
            WeakReference(dineActionProgressTitle),
            WeakReference(dineActionProgressBar),
            WeakReference(dineActionProgressCancel),

            WeakReference(bottomButton),
            WeakReference(placeOrderContainer)
        )
    }

    val baseCartHelper = BaseCartPaymentHelper(
        BaseCartPaymentDataProvider(),
        BaseCartPaymentEventHandler()
    )

    var isRetryPending = false
    var isCancelPending = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement CartCallbacks, callbacks stays null, and the result data
        // observer in onViewCreated is never registered.
        if (context is CartCallbacks) {
            callbacks = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the dialog is created, because the style and theme are applied when
        // the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DineSuborderCartBottomSheet)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_dine_suborder_cart, container, false)
        // The runnable goes onto the view's message queue, so it runs on the main thread after
        // this method has returned.
        view.post(DineSuborderCartRunnable(view, 0))
        // The window is null when the fragment is not shown as a dialog. The attributes are set
        // back on the window because changing the copy alone does not update the window.
        dialog?.window?.let { window ->
            val attributes = window.attributes
            attributes.windowAnimations = R.style.DialogAnimationCart
            window.attributes = attributes
        }
        return view
    }

    /**
     * These fields are assigned only in onViewCreated, and reading any of them earlier throws.
     */
    lateinit var bannerImage: ZImageView
    lateinit var bannerSubtitle: ZTextView
    lateinit var bannerTitle: ZTextView
    lateinit var bottomButton: GenericCartButton
    lateinit var bottomContainer: LinearLayout
    lateinit var cartButtonBannerContainer: LinearLayout
    lateinit var cartButtonContainer: FrameLayout
    lateinit var overlay: NitroOverlay<NitroOverlayData>
    lateinit var pgFailure: View
    lateinit var placeOrderContainer: FrameLayout
    lateinit var processingPaymentContainer: LinearLayout
    lateinit var processingPaymentText: ZTextView
    lateinit var recyclerView: RecyclerView

    lateinit var dineActionProgressBar: ZProgressBar
    lateinit var dineActionProgressCancel: ZButton
    lateinit var dineActionProgressTitle: ZTextView

    lateinit var btnChange: ZButton
    lateinit var btnRetry: ZButton
    lateinit var tvFailSubtitle: ZTextView
    lateinit var tvFailTitle: ZTextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bannerImage = view.findViewById(R.id.bannerImage)
        bannerSubtitle = view.findViewById(R.id.bannerSubtitle)
        bannerTitle = view.findViewById(R.id.bannerTitle)
        bottomButton = view.findViewById(R.id.bottomButton)
        bottomContainer = view.findViewById(R.id.bottomContainer)
        cartButtonBannerContainer = view.findViewById(R.id.cartButtonBannerContainer)

        cartButtonContainer = view.findViewById(R.id.cartButtonContainer)
        overlay = view.findViewById(R.id.overlay)

        pgFailure = view.findViewById(R.id.pg_failure)
        placeOrderContainer = view.findViewById(R.id.placeOrderContainer)
        processingPaymentContainer = view.findViewById(R.id.processingPaymentContainer)
        processingPaymentText = view.findViewById(R.id.processingPaymentText)

        recyclerView = view.findViewById(R.id.rv)

        dineActionProgressBar = view.findViewById(R.id.dineActionProgressBar)
        dineActionProgressCancel = view.findViewById(R.id.dineActionProgressCancel)
        dineActionProgressTitle = view.findViewById(R.id.dineActionProgressTitle)

        btnChange = view.findViewById(R.id.btn_change)
        btnRetry = view.findViewById(R.id.btn_retry)
        tvFailSubtitle = view.findViewById(R.id.tv_fail_subtitle)
        tvFailTitle = view.findViewById(R.id.tv_fail_title)

        // With no shared cart model the method returns here, so no view model is built, no
        // observers are registered, and the recycler view gets no adapter.
        val cartSharedModel = get(CartSharedModel::class.java) ?: return

        // The view model is only created while the hosting activity is alive
        val activity = activity
        if (isAdded &&
            activity != null &&
            !activity.isFinishing &&
            !activity.isDestroyed
        ) {
            // The fragment is the store owner, so the model survives configuration changes. On a
            // later call, get returns the existing instance and the factory is not used.
            viewModel = ViewModelProvider(
                this,
                DineSuborderCartViewModelImplFactory(
                    activity,
                    this,
                    cartSharedModel
                )
            ).get(DineSuborderCartViewModelImpl::class.java)
        }

        // This setup runs even when the view model was not created, so the list exists but stays
        // empty.
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Tells the RecyclerView that adapter changes never change its own size, so it can skip
        // measuring itself again on updates.
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
        recyclerView.layoutAnimation = AnimationUtils.loadLayoutAnimation(
            context,
            R.anim.layout_animation_fall_down
        )
        recyclerView.addItemDecoration(
            ItemDecorationProvider(DineSuborderCartSpacingProvider(this)))

        // If the button has no child with this id, the call does nothing.
        bottomButton.findViewById<ZTextView>(R.id.tv_action_text)?.setTextDrawableEnd(null)
        bottomButton.setInteraction(DineSuborderCartButtonInteraction(this))

        ViewUtils2.applyStrokedBackgroundDefaults(
            dineActionProgressBar,
            resources.getColor(R.color.sushi_grey_200),
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_alone),
            resources.getColor(R.color.sushi_grey_200),
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
        )

        // Setting a listener also makes the container clickable, so touches on it go to the
        // container and not to the views behind it.
        processingPaymentContainer.setOnClickListener(DineSuborderCartClickListener(0))

        // Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed
        // and are not stacked up again when the view is recreated. Several streams share one
        // observer class and differ only in the number passed with the fragment.
        viewModel?.let { vm ->
            callbacks?.getResultData()?.observe(viewLifecycleOwner, ObserverWrapper<String> { result ->
                viewModel?.handleResultData(result)
            })
            vm.pageModel.observe(viewLifecycleOwner, DineSuborderCartUiObserver(this, 0))
            vm.getCartActionLD().observe(viewLifecycleOwner, DineSuborderCartActionObserver(this, 1))
            vm.startPlaceOrderProgress.observe(viewLifecycleOwner, DineSuborderCartSheetObserver(this, 1))
            vm.getNavigationEventLD().observe(viewLifecycleOwner, DineSuborderCartNavigationObserver(this, 1))
            vm.showToast.observe(viewLifecycleOwner, DineSuborderCartStatusObserver(this, 1))
            vm.getSuborderEventLD().observe(viewLifecycleOwner, SuborderCartObserver(this, 1))
            vm.getUiEventLD().observe(viewLifecycleOwner, DineSuborderCartUiObserver(this, 2))
            vm.getActionEventLD().observe(viewLifecycleOwner, DineSuborderCartActionObserver(this, 2))
            vm.getSheetEventLD().observe(viewLifecycleOwner, DineSuborderCartSheetObserver(this, 2))
            vm.getNavigationDataLD().observe(viewLifecycleOwner, DineSuborderCartNavigationObserver(this, 2))
            vm.getActionDataLD().observe(viewLifecycleOwner, DineSuborderCartActionObserver(this, 0))
            vm.getSheetDataLD().observe(viewLifecycleOwner, DineSuborderCartSheetObserver(this, 0))
            vm.getNavigationStateLD().observe(viewLifecycleOwner, DineSuborderCartNavigationObserver(this, 0))
            vm.getStatusEventLD().observe(viewLifecycleOwner, DineSuborderCartStatusObserver(this, 0))
            vm.getPaymentFailureLD().observe(viewLifecycleOwner, SuborderCartObserver(this, 0))
            vm.getPaymentSuccessfulLD().observe(viewLifecycleOwner, DineSuborderCartUiObserver(this, 1))
        }

        // Runs after every observer is attached, so whatever it posts reaches them.
        viewModel?.loadPage()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every request code is forwarded; nothing happens while the view model is null.
        viewModel?.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * Measures the on-screen span between the rows at adapter positions p1 and p2. A holder is
     * null when its row is not laid out, in which case its rect stays all zero.
     */
    override fun getVisibleDistance(p1: Int, p2: Int): Int {
        val defaultDistance = resources.getDimensionPixelOffset(R.dimen.size_100)

        val view1 = recyclerView.findViewHolderForAdapterPosition(p1)
        val view2 = recyclerView.findViewHolderForAdapterPosition(p2)

        val rect1 = Rect(0, 0, 0, 0)
        val rect2 = Rect(0, 0, 0, 0)

        view1?.itemView?.getGlobalVisibleRect(rect1)
        view2?.itemView?.getGlobalVisibleRect(rect2)

        // Missing holders fall back to the screen edge or to a fixed default
        return if (view1 != null && view2 == null) {
            ViewUtils.getScreenHeight() - rect1.top

        } else if (view1 != null && view2 != null) {
            rect2.bottom - rect1.top
        } else if (view1 == null && view2 != null) {
            rect2.bottom
        } else {
            defaultDistance
        }
    }

    override fun handleBackPress() {
        // The first back press only hides the payment failure view; a second press dismisses the
        // sheet.
        if (pgFailure.visibility == View.VISIBLE) {
            pgFailure.visibility = View.GONE
        } else {
            dismiss()
        }
    }

    /** Runs a payment failure button's [action] and closes the failure view, as its buttons do. */
    fun perform(action: () -> Unit) {
        action()
        // The view is hidden only after the action returns, so the failure view is still showing
        // while the action runs.
        pgFailure.visibility = View.GONE
    }
}
