package com.application.zomato.zomatoPayV3.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.activities.ViewClickDispatcher
import com.application.zomato.databinding.FragmentZomatoPayV3CartBinding
import com.application.zomato.feedingindia.cartPage.view.CartObserverDispatcher
import com.application.zomato.genericHeaderFragmentComponents.ActionClickListener
import com.application.zomato.zomatoPayV3.ZomatoPayV3CartViewModelImpl
import com.application.zomato.zomatoPayV3.ZomatoPayV3Curator
import com.application.zomato.zomatoPayV3.data.ZomatoPayV3InitModel
import com.application.zomato.zomatoPayV3.network.CartPageService
import com.library.zomato.ordering.menucart.views.MenuCustomizationViewEvents
import com.library.zomato.ordering.utils.SnippetRendererProvider
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.ZInputTextType4
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * The pay-at-restaurant cart page, opened with a [ZomatoPayV3InitModel] under "init_model": a header
 * (its title swaps to the scrolled title once the list scrolls), the rows of the cart, a snippet kept on top of them, the bottom bar, a strip to retry a failed payment, and the
 * overlay (loader, and an error whose retry reads the cart again). State comes from [viewModel] through
 * CartStateObserver and CartActionObserver.
 */
class ZomatoPayV3CartFragment : BaseFragment() {

    companion object {
        const val INIT_MODEL = "init_model"
    }

    lateinit var binding: FragmentZomatoPayV3CartBinding

    val curator: Lazy<ZomatoPayV3Curator> = lazy { ZomatoPayV3Curator() }
    val cartPageService: Lazy<CartPageService> = lazy { CartPageService() }

    val viewModel: ZomatoPayV3CartViewModelImpl by lazy {
        val initModel = arguments?.getSerializable(INIT_MODEL) as? ZomatoPayV3InitModel ?: ZomatoPayV3InitModel()
        ViewModelProvider(
            this,
            ZomatoPayV3CartViewModelImpl.Factory(initModel, cartPageService.value, curator.value)
        )[ZomatoPayV3CartViewModelImpl::class.java]
    }

    /** The same view model, as the overlay's retry reaches it. */
    val zomatoPayV3CartPageViewModel: ZomatoPayV3CartViewModelImpl
        get() = viewModel

    /** The amount field's interaction: the typed amount goes to [viewModel]. */
    val inputTextInteraction: ZInputTextType4.Interaction by lazy { ZomatoPayV3InputTextInteraction(viewModel) }

    /** The dialog of a dialog action shown last. */
    var dialogFragment: DialogFragment? = null

    private val adapterLazy = lazy { UniversalAdapter(SnippetRendererProvider.getRenderers(null)) }
    private val stickyAdapter: UniversalAdapter by lazy { UniversalAdapter(SnippetRendererProvider.getRenderers(null)) }

    fun getAdapter(): UniversalAdapter = adapterLazy.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_zomato_pay_v3_cart, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.recyclerView.adapter = getAdapter()
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                viewModel.onListScrolled(recyclerView.canScrollVertically(-1))
            }
        })
        val stickyList = RecyclerView(view.context).apply {
            layoutManager = LinearLayoutManager(view.context)
            adapter = stickyAdapter
        }
        binding.stickySnippetContainer.addView(stickyList)
        binding.retryContainer.setOnClickListener(ViewClickDispatcher(this, 21))
        binding.bottomButton.setOnClickListener { viewModel.pay(it.context) }
        observeEvents()
        viewModel.refreshCart()
    }

    private fun observeEvents() {
        val vm = viewModel
        vm.rvItemsLD.observe(viewLifecycleOwner, Observer { pair ->
            // While a payment is pending, the list and the bottom bar keep their state.
            if (!vm.hasPendingPayment()) {
                getAdapter().setItems(pair.first.orEmpty(), true)
                binding.bottomContainer.visibility = if (pair.second) View.VISIBLE else View.INVISIBLE
            }
        })
        vm.cartStateLD.observe(viewLifecycleOwner, CartStateObserver(1, this))
        // The amount field: rebound when a different field comes, and the pay button follows it.
        vm.getInputTextData().observe(viewLifecycleOwner, CartObserverDispatcher(this, 5, vm))
        vm.bottomButtonLD.observe(viewLifecycleOwner, Observer { button ->
            binding.bottomButton.setButtonData(button)
        })
        val stickySnippetObserver = CartStateObserver(3, this)
        vm.stickySnippetLD.observe(viewLifecycleOwner, Observer { snippet ->
            // The observer takes no null, so a page without a sticky snippet clears it here.
            if (snippet != null) stickySnippetObserver.onChanged(snippet) else setTopStickySnippet(null)
        })
        vm.nextActionLD.observe(viewLifecycleOwner, CartActionObserver(0, this))
        vm.headerLD.observe(viewLifecycleOwner, CartActionObserver(3, this))
        vm.actionClickLD.observe(viewLifecycleOwner, CartActionObserver(1, this))
        val itemActionObserver = CartActionObserver(1, this)
        vm.itemActionLD.observe(viewLifecycleOwner, Observer { action -> action?.let { itemActionObserver.onChanged(it) } })
        vm.couponLD.observe(viewLifecycleOwner, CartActionObserver(1, this))
        vm.paymentBundleLD.observe(viewLifecycleOwner, CartActionObserver(4, this))
        vm.overlayLD.observe(viewLifecycleOwner, Observer { data ->
            data ?: return@Observer
            data.ncvRefreshClickListener = ActionClickListener(this, 20)
            binding.overlay.visibility = if (data.overlayType == NitroOverlayData.OVERLAY_TYPE_NONE) View.GONE else View.VISIBLE
            binding.overlay.setItem(data)
        })
        vm.showToastLD.observe(viewLifecycleOwner, Observer { message ->
            if (!message.isNullOrEmpty()) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        })
        vm.errorLD.observe(viewLifecycleOwner, Observer { message ->
            // A failed payment shows the retry strip while the cart itself is shown.
            binding.retryContainer.visibility =
                if (message != null && vm.cartPageService.getPageResponse() != null) View.VISIBLE else View.GONE
        })
        vm.dismissLD.observe(viewLifecycleOwner, Observer { dismissPage() })
        vm.navigateBackLD.observe(viewLifecycleOwner, Observer { dismissPage() })
    }

    /** Shows [snippet] on top of the list; null takes it away. */
    fun setTopStickySnippet(snippet: SnippetResponseData?) {
        val rows = snippet?.let { curator.value.curateSnippets(listOf(it), cartPageService.value.getPageResponse()?.extraData, null) }
        stickyAdapter.setItems(rows.orEmpty(), false)
        binding.stickySnippetContainer.visibility = if (rows.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** Reads the cart again. */
    fun refreshPage() {
        viewModel.refreshCart()
    }

    /** The page's close button. */
    fun handleCloseClick() {
        dismissPage()
    }

    /** Closes the page; a host showing the cart hears it. */
    fun dismissPage() {
        (activity as? MenuCustomizationViewEvents)?.onCartDismissed()
        if (isAdded) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.handleActivityResult(requestCode, resultCode, data ?: Intent())
    }
}
