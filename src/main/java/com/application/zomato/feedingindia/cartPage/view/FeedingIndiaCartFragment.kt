/*
 * Builds the donation cart screen. onViewCreated binds the views, turns the fragment's string
 * arguments into the cart's opening params, and wires a repository, a payment helper and the view
 * model (made through a factory so it receives both). It then observes the view model's streams.
 * Rows go to the adapter and overlay data to the overlay. While a payment runs, its progress text
 * replaces the button container, and a failure fills in and shows the failure view. Activity
 * results, from the payment method picker and the payments SDK pages, are passed back to the view
 * model.
 */
package com.application.zomato.feedingindia.cartPage.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.bookmarks.views.actionsheets.SwitchingObserver
import com.application.zomato.brandreferral.view.DispatchingClickListener
import com.application.zomato.feedingindia.cartPage.domain.FeedingIndiaCartApi
import com.application.zomato.feedingindia.cartPage.domain.FeedingIndiaCartRepository
import com.application.zomato.feedingindia.cartPage.domain.FeedingIndiaCartViewModel
import com.application.zomato.feedingindia.cartPage.domain.FeedingIndiaCartViewModelImpl
import com.application.zomato.feedingindia.cartPage.domain.payment.FeedingIndiaCartPaymentHelperImpl
import com.library.zomato.ordering.utils.SnippetRendererProvider
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.GenericCartButton
import java.lang.ref.WeakReference
import com.application.zomato.brandreferral.view.ObserverDispatcher as ChangeUIObserver

/**
 * The donation cart page: the cart's rows (donation options, the citizenship checkbox, form
 * fields), the donate button and, after a failed payment, the failure view whose buttons retry or
 * change the payment method. Every string argument of the fragment goes with the cart and order requests.
 */
class FeedingIndiaCartFragment : Fragment() {

    /**
     * Null until onViewCreated runs with an attached activity; onActivityResult uses a safe call,
     * so results that arrive earlier are dropped.
     */
    var viewModel: FeedingIndiaCartViewModel? = null

    /** What the failure view's retry button asks to pay again. */
    val cartInteractor: FeedingIndiaCartViewModel?
        get() = viewModel

    /**
     * Made in each onViewCreated around the hosting activity, which it holds weakly.
     */
    private var paymentHelper: FeedingIndiaCartPaymentHelperImpl? = null

    /**
     * Lazy, so the adapter is built on the first getAdapter call; it belongs to the fragment, so a
     * recreated view reuses it.
     */
    private val adapterLazy = lazy { UniversalAdapter(SnippetRendererProvider.getRenderers(null)) }

    /**
     * All of these are set at the start of onViewCreated; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView
    lateinit var overlay: NitroOverlay<NitroOverlayData>
    lateinit var bottomButton: GenericCartButton
    lateinit var cartButtonContainer: FrameLayout
    lateinit var processingPaymentContainer: LinearLayout
    lateinit var processingPaymentText: ZTextView
    lateinit var pgFailure: View
    lateinit var tvFailTitle: ZTextView
    lateinit var tvFailSubtitle: ZTextView
    lateinit var btnChange: ZButton
    lateinit var btnRetry: ZButton

    fun getAdapter(): UniversalAdapter = adapterLazy.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_feeding_india_cart, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.rv)
        overlay = view.findViewById(R.id.overlay)
        bottomButton = view.findViewById(R.id.bottomButton)
        cartButtonContainer = view.findViewById(R.id.cartButtonContainer)
        processingPaymentContainer = view.findViewById(R.id.processingPaymentContainer)
        processingPaymentText = view.findViewById(R.id.processingPaymentText)
        pgFailure = view.findViewById(R.id.pg_failure)
        tvFailTitle = view.findViewById(R.id.tv_fail_title)
        tvFailSubtitle = view.findViewById(R.id.tv_fail_subtitle)
        btnChange = view.findViewById(R.id.btn_change)
        btnRetry = view.findViewById(R.id.btn_retry)

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = getAdapter()
        btnChange.setOnClickListener(ClickActionDispatcher(this, 0))
        btnRetry.setOnClickListener(DispatchingClickListener(this, 2))

        // Views and click listeners are already bound here, so without an activity the page keeps
        // its views but gets no view model and no observers.
        val activity = activity ?: return
        val initParams = HashMap<String, String>()
        // Only String values are kept, because Bundle.getString returns null for other types.
        // Example: extras {"id" -> "12", "n" -> 3} give {"id" -> "12"}.
        arguments?.let { args -> args.keySet().forEach { key -> args.getString(key)?.let { initParams[key] = it } } }
        // fetchCart puts these params in first and the page's own values after them, so the page's
        // value wins when a key is in both.
        val repository = FeedingIndiaCartRepository(RetrofitHelper.createService(FeedingIndiaCartApi::class.java), initParams)
        val helper = FeedingIndiaCartPaymentHelperImpl(WeakReference(activity), repository)
        // The cart's opening params go with the donation order too.
        helper.updateExtraParams(initParams)
        paymentHelper = helper
        // The factory runs only when this fragment has no view model yet; otherwise the existing
        // one is returned with the repository and helper it was built with.
        val vm = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                FeedingIndiaCartViewModelImpl(repository, helper) as T
        }).get(FeedingIndiaCartViewModelImpl::class.java)
        viewModel = vm

        bottomButton.setButtonListener(object : GenericCartButton.CartButtonListener {
            override fun onCheckoutClicked() {
                // When the button is disabled, the stored error is shown as a toast. Otherwise the
                // view model's onCheckoutClicked runs, which also ignores taps while a payment is
                // running.
                if (vm.donateNowButtonDisabledStateLd.value == true) vm.onDisabledStateClicked() else vm.onCheckoutClicked()
            }

            override fun onPaymentSectionClicked() = vm.onChangePaymentClicked()

            override fun onChangePayment() = vm.onChangePaymentClicked()
        })

        // A null list shows as empty, and null rows are dropped before binding.
        vm.rvItemsLD.observe(viewLifecycleOwner, Observer { items ->
            getAdapter().setItems(items.orEmpty().filterNotNull(), false)
        })
        // Null overlay data leaves the overlay as it was.
        vm.nitroOverlayLD.observe(viewLifecycleOwner, Observer { data -> data?.let { overlay.setItem(it) } })
        // These observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are added again on the next onViewCreated.
        vm.cartButtonDataLD.observe(viewLifecycleOwner, CartObserverDispatcher(this, 0, vm))
        vm.donateNowButtonDisabledStateLd.observe(viewLifecycleOwner, ObserverDispatcher(this, 0, vm))
        vm.cartButtonError.observe(viewLifecycleOwner, SwitchingObserver(this, 1, vm))
        vm.changeUIDataEvent.observe(viewLifecycleOwner, ChangeUIObserver(this, 2))
        // Only an explicit false hides the container; true or null shows it. The view model's
        // failure handler posts true.
        vm.toggleCartButtonContainer.observe(viewLifecycleOwner, Observer { show ->
            cartButtonContainer.visibility = if (show == false) View.GONE else View.VISIBLE
        })
        // Non-null text means a payment is in progress. The view model's failure, result and
        // refresh handlers post null, which shows the button container again; this observer and
        // the one above set the same view, so the later post decides.
        vm.paymentInProgressLD.observe(viewLifecycleOwner, Observer { text ->
            processingPaymentContainer.visibility = if (text != null) View.VISIBLE else View.GONE
            cartButtonContainer.visibility = if (text != null) View.GONE else View.VISIBLE
            processingPaymentText.setZTextData(text)
        })
        // Null or blank messages show nothing, for example a tap on a disabled button when the
        // cart sent no error message.
        vm.showToastLD.observe(viewLifecycleOwner, Observer { message ->
            if (!message.isNullOrBlank()) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        })
        // Both parts must be present. The fragment's own startActivityForResult routes the result
        // to onActivityResult below.
        vm.startActivityForResult.observe(viewLifecycleOwner, Observer { pair ->
            val intent = pair?.first
            val requestCode = pair?.second
            if (intent != null && requestCode != null) startActivityForResult(intent, requestCode)
        })
        // Any posted value, null included, finishes the host activity; the view model's success
        // handler posts null.
        vm.finishFragmentLd.observe(viewLifecycleOwner, Observer { this.activity?.finish() })
        // Missing parts fall back: the button texts use the string resources, and a null title or
        // subtitle leaves that text empty.
        vm.paymentHelper.getPaymentFailureLD().observe(viewLifecycleOwner, Observer { failure ->
            tvFailTitle.text = failure?.title
            tvFailSubtitle.text = failure?.message
            btnRetry.text = failure?.buttonText ?: getString(R.string.retry_generic)
            btnChange.text = failure?.tryAgainText ?: getString(R.string.change_payment_method)
            pgFailure.visibility = View.VISIBLE
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The view model handles the method picker code (1001) and the SDK page code (1002) and
        // ignores every other code.
        viewModel?.handleActivityResult(requestCode, resultCode, data)
    }

    /** The button's data as the payment helper posts it, then its enabled state. */
    fun setCartButtonData(buttonData: GenericCartButton.CartButtonData?, isDisabled: Boolean, errorMessage: String) {
        bottomButton.setData(buttonData)
        // The button's own tap handler decides: a disabled donation shows why, no method yet opens the options.
        bottomButton.setCheckoutEnabled(true)
        // The disabled look comes from here instead, set from isDisabled.
        updateCartButton(buttonData, isDisabled, errorMessage)
    }

    /**
     * Greys the donate button out while [isDisabled] (a tap then shows [errorMessage] through the
     * view model); [buttonData] carries the same state for the next bind.
     */
    fun updateCartButton(buttonData: GenericCartButton.GenericCartButtonData?, isDisabled: Boolean, errorMessage: String) {
        // For example, isDisabled true gives alpha 0.5 and sets errorMessage as the content
        // description, so accessibility services read the reason; false restores alpha 1 and
        // clears it.
        buttonData?.isDisabled = isDisabled
        bottomButton.alpha = if (isDisabled) 0.5f else 1f
        bottomButton.contentDescription = if (isDisabled) errorMessage else null
    }
}
