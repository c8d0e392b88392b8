/*
 * Builds the card's pay-bill page in code: a column of title, list and checkout button, with the
 * overlay stacked over it. It gets its view model through a factory that wraps a repository over
 * the edition API service. Once the view exists, it hands each view-model stream to one of the
 * observer classes, then loads the page. A payment page that returns is followed by polling the
 * order's status.
 */
package com.zomato.library.editiontsp.paybill

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.library.editiontsp.EditionApiService
import com.zomato.library.editiontsp.misc.helpers.EditionRendererHelper
import com.zomato.library.editiontsp.misc.interfaces.EditionInteractionListener
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.snippets.GenericCartButton

/**
 * The card's pay-bill page: a title strip, the bill's options, and the checkout button that places
 * the order and pays it; a loading/error overlay covers the page. Once the bill is paid the page
 * closes with the next sheet (see [PayBillResultObserver]).
 */
class EditionPayBillFragment : BaseFragment() {

    /**
     * Built on first use. The provider scopes the view model to this fragment, so it and its
     * repository survive a configuration change. The factory is used only when no instance exists
     * yet.
     */
    val viewModel: EditionPayBillViewModel by lazy {
        val repository = EditionPayBillRepository(RetrofitHelper.createService(EditionApiService::class.java))
        ViewModelProvider(this, EditionPayBillViewModel.Factory(repository))[EditionPayBillViewModel::class.java]
    }

    /**
     * One adapter for the fragment's life, set on each new list view in onCreateView.
     */
    val adapter: UniversalAdapter by lazy { UniversalAdapter(EditionRendererHelper().getRenderers()) }

    /**
     * Null when the host does not implement EditionInteractionListener; EditionPayBillActivity
     * does.
     */
    var interactionListener: EditionInteractionListener? = null

    /**
     * Filled in onCreateView, so the observers registered in onViewCreated can reach these views.
     */
    var titleView: ZTextView? = null
    var recyclerView: RecyclerView? = null
    var cartButton: GenericCartButton? = null
    var overlay: NitroOverlay<NitroOverlayData>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        interactionListener = context as? EditionInteractionListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // The overlay is added last with full size, so it covers the title, list and button.
        val root = FrameLayout(context)
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val title = ZTextView(context).apply { gravity = Gravity.CENTER_VERTICAL }
        titleView = title
        content.addView(title, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val rv = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = this@EditionPayBillFragment.adapter
        }
        recyclerView = rv
        // Height 0 with weight 1 lets the list take whatever height the title and button leave.
        content.addView(rv, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        val button = GenericCartButton(context).apply {
            setButtonListener(object : GenericCartButton.CartButtonListener {
                // Placing the order uses the instrument and amount already stored in the view
                // model's billData.
                override fun onCheckoutClicked() = viewModel.placeOrder()
            })
        }
        cartButton = button
        content.addView(button, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(content, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val nitroOverlay = NitroOverlay<NitroOverlayData>(context)
        overlay = nitroOverlay
        root.addView(nitroOverlay, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view's lifecycle owner stops these observers when the view is destroyed, so a
        // recreated view does not add duplicates.
        val owner = viewLifecycleOwner
        // One observer class serves several streams, which are told apart by the number passed
        // with the fragment.
        viewModel.placeOrderLD.observe(owner, PayBillActionObserver(this, 0))
        viewModel.itemsLD.observe(owner, PayBillActionObserver(this, 1))
        viewModel.cartItemLD.observe(owner, PayBillActionObserver(this, 2))
        viewModel.overlayLD.observe(owner, PayBillCartObserver(this, 0))
        viewModel.cartButtonLD.observe(owner, PayBillCartObserver(this, 1))
        viewModel.keyboardEvent.observe(owner, PayBillPanelObserver(this, 0))
        viewModel.actionItems.observe(owner, PayBillPanelObserver(this, 1))
        viewModel.pollerLD.observe(owner, PayBillResultObserver(this, 0))
        viewModel.titleLD.observe(owner, PayBillResultObserver(this, 1))
        viewModel.startActivityEvent.observe(owner, PayBillResultObserver(this, 2))
        viewModel.titleBgLD.observe(owner, PayBillStateObserver(this, 1))
        viewModel.cartStateLD.observe(owner, PayBillStateObserver(this, 2))
        viewModel.loadingLD.observe(owner, PayBillUiObserver(this, 0))
        viewModel.toolbarLD.observe(owner, PayBillUiObserver(this, 1))
        viewModel.toastMessage.observe(owner, PayBillUiObserver(this, 2))
        // Runs after every stream has an observer, so the loading state and the page are both
        // shown.
        viewModel.fetchPage()
    }

    /** A payment page opened for the order came back: its result is polled like a completed payment. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Polling ignores resultCode. It only runs when a postOrderRequest is set; otherwise
        // nothing follows. REQUEST_CODE_PAYMENT is 901, the code that startActivityEvent pairs
        // with the SDK's intent.
        if (requestCode == EditionPayBillViewModel.REQUEST_CODE_PAYMENT) {
            viewModel.billData.params.postOrderRequest?.let { viewModel.repository.pollStatus(mapOf("order_id" to it.orderId)) }
        }
    }

    override fun onDetach() {
        // Dropped so the fragment holds no reference to a host it has left.
        interactionListener = null
        super.onDetach()
    }

    companion object {
        @JvmStatic
        fun newInstance(): EditionPayBillFragment = EditionPayBillFragment()
    }
}
