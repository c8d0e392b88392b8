package com.application.zomato.genericcart

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.R
import com.application.zomato.databinding.FragmentGenericCartBinding
import com.application.zomato.feedingindia.cartPage.domain.CartResultObserver
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartLocationItem
import com.library.zomato.ordering.utils.ActionDispatcher
import com.library.zomato.ordering.utils.CartEventKey
import com.library.zomato.ordering.utils.SnippetRendererProvider
import com.library.zomato.ordering.utils.UiKitProviderHolder
import com.zomato.android.zcommons.anim.DineActionAnimationHelper
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZProgressBar
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import java.lang.ref.WeakReference

/**
 * A cart sheet whose whole page comes from the server ([url] in the arguments): a header, a list,
 * an optional input row or sticky snippet at the bottom and the checkout button. The page's streams
 * come from [GenericCartViewModel]; the observers and listeners of this package show them.
 */
class GenericCartFragment : BottomSheetDialogFragment() {

    /** A host that runs the actions the cart hands up to it. */
    interface ActionHandler {
        fun handleActionItem(data: ActionItemData?)
    }

    companion object {
        const val KEY_URL = "url"
        const val KEY_SOURCE = "source"
        const val KEY_REQUEST_CODE = "request_code"
        const val KEY_EXTRA_INFO = "extra_info"

        /**
         * Runs [action] for [fragment]: its page refreshes go to the cart's refresh listener, then
         * the action itself to the app's action handler.
         */
        @JvmStatic
        fun handleActionItemData(fragment: GenericCartFragment, action: ActionItemData?) {
            if (action == null) return
            ActionDispatcher.dispatch(action, fragment.refreshListener)
            UiKitProviderHolder.provider?.handleClickAction(fragment.activity, action)
        }
    }

    var binding: FragmentGenericCartBinding? = null
    var adapter: UniversalAdapter? = null
    var layoutManager: LinearLayoutManager? = null
    var handler: Handler? = null
    var bottomStickySnippetViewHolder: CartLocationItem? = null

    /** Set once the list's layout animation has been scheduled for the first list. */
    var scrollLayoutAnimationScheduled = false

    val horizontalPadding: Int by lazy { ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base) }
    val horizontalMargin: Int by lazy { ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base) }
    val topPadding: Int by lazy { ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base) }

    /** The sheet's views, as the sheet-height and padding runnables read them ([binding]). */
    val cartBinding: FragmentGenericCartBinding? get() = binding

    /** Side padding of the content column. */
    val sidePadding: Int get() = horizontalPadding

    /** Bottom padding of the list under the cart message; the message's height is added while it shows. */
    val bottomPadding: Int get() = horizontalMargin
    val basePaddingBottom: Int get() = horizontalMargin

    /** Room left under everything for the sheet's rounded bottom edge. */
    val extraBottomPadding: Int by lazy { ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_mini) }
    val extraPaddingBottom: Int get() = extraBottomPadding

    /** The height the cart button takes over the list. */
    val verticalAdjustment: Int
        get() = binding?.cartButton?.height ?: 0

    /** Shows a dine action's progress in place of the cart button. */
    val dineActionAnimationHelper: Lazy<DineActionAnimationHelper> = lazy {
        val root = binding?.root
        DineActionAnimationHelper(
            WeakReference(root?.findViewById<ZTextView>(R.id.progress_title)),
            WeakReference(root?.findViewById<ZProgressBar>(R.id.progress_bar)),
            WeakReference(root?.findViewById<ZButton>(R.id.progress_cancel)),
            WeakReference(binding?.cartButton),
            WeakReference(root?.findViewById<View>(R.id.progress_container))
        )
    }

    private var viewModel: GenericCartViewModel? = null

    private val source: String get() = arguments?.getString(KEY_SOURCE).orEmpty()
    private val requestCode: Int get() = arguments?.getInt(KEY_REQUEST_CODE) ?: 0
    private val extraInfo: String get() = arguments?.getString(KEY_EXTRA_INFO).orEmpty()

    val refreshListener: GenericCartRefreshListener by lazy {
        GenericCartRefreshListener(this, source, requestCode, extraInfo)
    }

    private val cartEventObserver = GenericCartEventObserver(0, this)

    fun getViewModel(): GenericCartViewModel {
        viewModel?.let { return it }
        val url = arguments?.getString(KEY_URL).orEmpty()
        val vm = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = GenericCartViewModel(url) as T
        })[GenericCartViewModel::class.java]
        viewModel = vm
        return vm
    }

    /** A tap on a button of the page: the action runs as any other of the cart. */
    fun handleClickAction(action: ActionItemData?) = handleActionItemData(this, action)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentBinding = DataBindingUtil.inflate<FragmentGenericCartBinding>(inflater, R.layout.fragment_generic_cart, container, false)
        binding = fragmentBinding
        return fragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragmentBinding = binding ?: return
        adapter = UniversalAdapter(SnippetRendererProvider.getRenderers(null))
        layoutManager = LinearLayoutManager(view.context)
        fragmentBinding.recyclerView.layoutManager = layoutManager
        fragmentBinding.recyclerView.adapter = adapter
        bottomStickySnippetViewHolder = CartLocationItem(fragmentBinding.bottomStickySnippetContainer)
        fragmentBinding.cartButton.setInteractionListener(CartButtonInteractionListener(this))
        val vm = getViewModel()
        vm.headerLD.observe(viewLifecycleOwner, CartResultObserver(null, 1, this))
        vm.pageUIConfigLD.observe(viewLifecycleOwner, GenericCartEventObserver(2, this))
        vm.bottomInputContainerLD.observe(viewLifecycleOwner, GenericCartObserver(this, 2))
        vm.bottomButtonLD.observe(viewLifecycleOwner, GenericCartActionObserver(this, 1))
        vm.savingStatusLD.observe(viewLifecycleOwner, GenericCartButtonObserver(2, this))
        vm.overlayLD.observe(viewLifecycleOwner, GenericCartUpdateObserver(this, 2))
        vm.actionLD.observe(viewLifecycleOwner, GenericCartListObserver(2, this))
        vm.rvItemsLD.observe(viewLifecycleOwner, GenericCartListObserver(0, this))
        // Once the rows are laid out the sheet takes the height of its header, rows and footer.
        vm.rvItemsLD.observe(viewLifecycleOwner) { view.post(androidx.camera.camera2.internal.e(this, 6, view)) }
        vm.bottomStickySnippetLD.observe(viewLifecycleOwner, GenericCartUpdateObserver(this, 1))
        vm.cartButtonLD.observe(viewLifecycleOwner, GenericCartButtonObserver(0, this))
        vm.startActivityForResultLD.observe(viewLifecycleOwner, GenericCartObserver(this, 0))
        EventBus.subscribe(CartEventKey, cartEventObserver)
        if (vm.pageResponse == null) vm.fetchNewCart(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        getViewModel().handleActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        EventBus.unsubscribe(CartEventKey, cartEventObserver)
        handler?.removeCallbacksAndMessages(null)
        binding = null
        super.onDestroyView()
    }
}
