/*
 * Builds the cart sheet's views in code and wires them to GoldCartViewModel. It observes the
 * repository's cart and order LiveData and the view model's button, progress and payment-selection
 * LiveData, and it forwards taps and activity results to the view model. The view model outlives
 * view recreation, so the fragment hands it its own navigator on first access. After a restore it
 * redraws the kept cart instead of fetching again. Dialogs, toasts and progress are shown here at
 * the view model's request, and dismissing the sheet tells the host to close the cart.
 */
package com.application.zomato.gold.newgold.cart.views

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.app.uikit.resolveActionItem
import com.application.zomato.feedingindia.cartPage.domain.LiveDataDispatchObserver
import com.application.zomato.gold.newgold.cart.GoldCartCurator
import com.application.zomato.gold.newgold.cart.models.GoldCartData
import com.application.zomato.gold.newgold.cart.repositories.GoldCartRepository
import com.application.zomato.gold.newgold.cart.viewmodels.GoldCartViewModel
import com.library.zomato.ordering.menucart.NewCartButton
import com.library.zomato.ordering.utils.SnippetRendererProvider
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

/**
 * The Gold membership cart sheet: the cart's rows (plans, form, bill) over the pay button. The page
 * is run by [GoldCartViewModel] (through [CartViewModelListener]); the host ([CartHost]) closes it
 * and hides the keyboard.
 */
class GoldCartFragment : BaseBottomSheetProviderFragment() {

    /** The screen holding the cart. */
    interface CartHost {
        fun closeCart()
        fun hideKeyboard(view: View?)
    }

    companion object {
        /** A payment that failed: the user is told with [message] and may pay again. */
        @JvmStatic
        fun showPaymentFailure(fragment: GoldCartFragment, message: String) {
            // The flag is cleared so that handleCartAction does not ignore the next pay tap.
            fragment.getViewModel().isPaymentInProgress = false
            fragment.showError(message)
        }
    }

    /** The sheet's views. */
    class Binding(
        val root: View,
        val recyclerView: RecyclerView,
        val cartButtonContainer: FrameLayout,
        val cartButton: NewCartButton,
        val progressBar: ProgressBar
    )

    /**
     * Null before onCreateView and after onDestroyView; every user goes through ?. or returns
     * early.
     */
    var binding: Binding? = null
        private set

    /**
     * Taken in onAttach from the parent fragment, or else from the activity; it stays null if
     * neither is a CartHost.
     */
    var fragmentCallback: CartHost? = null
        private set

    /** The share of the screen height a scrolled-to row range may take. */
    val scrollHeightRatio = 0.5f

    /** Hides the keyboard on the list's first scroll, then removes itself. */
    val onScrollListener: RecyclerView.OnScrollListener by lazy { CartScrollListener(this) }

    private val actionListener by lazy { CartActionListener(this) }

    val curator: GoldCartCurator by lazy { GoldCartCurator(actionListener) }

    /**
     * Also serves as the span source of the grid layout manager.
     */
    private val navigator by lazy { CartViewModelListener(this) }

    private val cartAdapter: UniversalAdapter by lazy {
        UniversalAdapter(SnippetRendererProvider.getRenderers(null))
    }

    /**
     * The factory runs only when no view model exists for this fragment yet. An existing one gets
     * this fragment's navigator through also, so callbacks reach the live fragment and not a
     * destroyed one.
     */
    private val cartViewModel: GoldCartViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                GoldCartViewModel(GoldCartRepository(), navigator, arguments) as T
        })[GoldCartViewModel::class.java].also { it.navigator = navigator }
    }

    fun getViewModel(): GoldCartViewModel = cartViewModel

    fun getAdapter(): UniversalAdapter = cartAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is preferred over the activity.
        fragmentCallback = (parentFragment as? CartHost) ?: (context as? CartHost)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // The root is a FrameLayout so the progress bar can sit centred over both the list and the
        // button.
        val root = FrameLayout(context)
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val list = RecyclerView(context)
        // A height of 0 with weight 1 lets the list take whatever height the button container
        // leaves.
        content.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        val buttonContainer = FrameLayout(context)
        // The button starts hidden; setUpCartButtonBottomPadding pads the list only while the
        // button is visible.
        val button = NewCartButton(context).apply { visibility = View.GONE }
        buttonContainer.addView(button, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        content.addView(buttonContainer, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        root.addView(content, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        val progress = ProgressBar(context).apply { visibility = View.GONE }
        root.addView(progress, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        binding = Binding(root, list, buttonContainer, button, progress)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = getViewModel()
        binding?.let { cartBinding ->
            cartBinding.recyclerView.layoutManager = SpanLayoutConfigGridLayoutManager(cartBinding.recyclerView.context, spanItemSource = navigator)
            cartBinding.recyclerView.adapter = cartAdapter
            cartBinding.recyclerView.addItemDecoration(ItemDecorationProvider(CartSpacingProvider(this)))
            cartBinding.recyclerView.addOnScrollListener(onScrollListener)
            cartBinding.cartButton.cartButtonClickListener = object : NewCartButton.CartButtonClickListener {
                override fun onCartButtonClicked(source: String?, data: NewCartButton.CartButtonData?) {
                    val next = data?.nextActionType
                    // A next action other than NONE goes to the action listener's next-action
                    // path. Otherwise the tap is the plain cart action.
                    if (next != null && next != payments.zomato.paymentkit.basePaymentHelper.NextActionType.NONE) {
                        actionListener.onNextAction(next, data)
                    } else {
                        actionListener.onAction()
                    }
                }
            }
        }
        // LOADING shows progress, and SUCCESS hands the cart to onCartLoaded, which ends in
        // updateState(300). ERROR hides the progress and toasts the message.
        viewModel.repository.cartLiveData.observe(viewLifecycleOwner, Observer { resource ->
            when (resource?.status) {
                Resource.Status.LOADING -> showProgress(true)
                Resource.Status.SUCCESS -> viewModel.onCartLoaded(resource.data, true)
                Resource.Status.ERROR -> {
                    showProgress(false)
                    showError(resource.message.orEmpty())
                }
                else -> Unit
            }
        })
        viewModel.repository.placeOrderLiveData.observe(viewLifecycleOwner, CartObserver(this, 0))
        viewModel.shouldStartPaymentSelection.observe(viewLifecycleOwner, CartObserver(this, 1))
        viewModel.cartButtonData.observe(viewLifecycleOwner, LiveDataDispatchObserver(this, 2))
        // A null value is treated as false.
        viewModel.paymentLoading.observe(viewLifecycleOwner, Observer { showProgress(it == true) })
        // Fetches on a first start, or after a restore when the view model holds no cart.
        // Otherwise it redraws the kept cart with forceRefresh false, without a network call.
        if (savedInstanceState == null || viewModel.cartResponseContainer == null) {
            viewModel.loadCart()
        } else {
            navigator.onCartDataLoaded(viewModel.cartResponseContainer, false)
        }
    }

    override fun onDestroyView() {
        // Drops the views so they are not held past the view's life; later calls find null and do
        // nothing.
        binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        fragmentCallback?.closeCart()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed on, and the view model acts only on its own request codes.
        getViewModel().onActivityResult(requestCode, resultCode, data)
    }

    fun showProgress(show: Boolean) {
        binding?.progressBar?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showError(message: String) {
        val context = context ?: return
        // An empty message shows no toast, which includes an error whose message was null before
        // orEmpty.
        if (message.isNotEmpty()) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * An alert of the cart. A button with a click action runs it; the positive button without one
     * pays again.
     */
    fun showAlertDialog(title: String, message: String?, positiveAction: ButtonData?, negativeAction: ButtonData?) {
        val context = context ?: return
        // activity?.isFinishing != false is also true when there is no activity, so a missing
        // activity skips the dialog as well.
        if (!isAdded || activity?.isFinishing != false) return
        val dialog = ZCustomDialog(context)
        dialog.setDialogData(title, message, positiveAction?.text, negativeAction?.text)
        dialog.setListener(object : ZCustomDialog.ZCustomDialogListener {
            override fun onPositiveClicked(dialog: ZCustomDialog) {
                dialog.dismiss()
                val action = positiveAction?.clickAction
                if (action != null) handleClickAction(action) else retryPayment()
            }

            override fun onNegativeClicked(dialog: ZCustomDialog) {
                dialog.dismiss()
                negativeAction?.clickAction?.let { handleClickAction(it) }
            }
        })
        dialog.show()
    }

    fun handleClickAction(action: ActionItemData) {
        val activity = activity ?: return
        resolveActionItem(activity, action, null)
    }

    fun refreshPage() {
        getViewModel().loadCart()
    }

    fun retryPayment() {
        // Runs the same pay action as the button, so a retry without an instrument looks up the
        // default method again.
        getViewModel().handleCartAction()
    }

    /** Leaves room under the list for the pay button while it shows. */
    fun setUpCartButtonBottomPadding() {
        val cartBinding = binding ?: return
        // Reads the container's laid-out height, so a call made before layout leaves no room.
        val bottom = if (cartBinding.cartButton.visibility == View.VISIBLE) cartBinding.cartButtonContainer.height else 0
        cartBinding.recyclerView.setPadding(cartBinding.recyclerView.paddingLeft, cartBinding.recyclerView.paddingTop, cartBinding.recyclerView.paddingRight, bottom)
    }
}
