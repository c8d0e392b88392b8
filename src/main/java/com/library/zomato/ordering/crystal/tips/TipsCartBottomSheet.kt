/*
 * Builds the tip sheet's views in code and connects them to a TipsCartVMImpl that onCreate gets
 * from a ViewModelProvider. That view model is built from the model in the fragment arguments, a
 * Retrofit tips service, and a payment helper that holds the context weakly. Once the view exists,
 * onViewCreated attaches the adapter, observes the view model's rows and activity requests, and
 * then starts a cart load. Activity results come back through onActivityResult to the same view
 * model. Both failure strip buttons call a listener field and then hide the strip; within this
 * class only showPaymentFailure shows it.
 */
package com.library.zomato.ordering.crystal.tips

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.library.zomato.ordering.crystal.network.TipsCartService
import com.library.zomato.ordering.menucart.rv.renderers.CartTipOptionsRenderer
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartTipViewHolder
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import java.lang.ref.WeakReference

/**
 * The sheet where a tip is added to a placed order (the order tracking page opens it with the
 * order's [TipsCartModel] under [EXTRA_MODEL]): the tip options and the cart of the tip, and a
 * payment failure strip ([pgFailure]) that retries the payment through [paymentListener] or picks
 * another method through [tipsActionListener].
 */
class TipsCartBottomSheet : BottomSheetDialogFragment() {

    var viewModel: TipsCartVMImpl? = null

    /** Told when the user asks to pay with another method; the sheet's view model by default. */
    var tipsActionListener: TipsCartView? = null

    /** Told when the user retries a failed payment; the sheet's view model by default. */
    var paymentListener: TipsCartView? = null

    lateinit var rv: RecyclerView
    lateinit var pgFailure: View

    /**
     * Lazy, so the renderer's callback is read from viewModel when onViewCreated first touches the
     * adapter, which is after onCreate has set it. A view model that is not a
     * CartTipViewHolder.Callback gives the renderer a null callback.
     */
    private val adapter: UniversalAdapter by lazy {
        UniversalAdapter(listOf(CartTipOptionsRenderer(viewModel as? CartTipViewHolder.Callback)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument, or one that is not a TipsCartModel, falls back to an empty model
        // with no restaurant, no tab and a 0.0 tip.
        val model = arguments?.getSerializable(EXTRA_MODEL) as? TipsCartModel ?: TipsCartModel()
        // The provider keeps one view model per fragment, so the factory runs only when none
        // exists yet. A retained view model keeps the context reference its payment helper was
        // first built with.
        val vm = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = TipsCartVMImpl(
                model,
                RetrofitHelper.createService(TipsCartService::class.java),
                TipsCartPaymentHelper(WeakReference(requireContext()))
            ) as T
        }).get(TipsCartVMImpl::class.java)
        viewModel = vm
        // Listeners assigned before onCreate, for instance right after newInstance, are kept; only
        // unset ones fall back to the view model.
        if (tipsActionListener == null) tipsActionListener = vm
        if (paymentListener == null) paymentListener = vm
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        rv = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false) }
        val retryText = ZTextView(context).apply { text = getString(com.application.zomato.R.string.retry_generic) }
        val changePaymentText = ZTextView(context).apply { text = getString(com.application.zomato.R.string.change_payment_method) }
        pgFailure = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            visibility = View.GONE
            addView(retryText)
            addView(changePaymentText)
        }
        retryText.setOnClickListener {
            paymentListener?.retryPayment()
            pgFailure.visibility = View.GONE
        }
        changePaymentText.setOnClickListener {
            tipsActionListener?.onChangePaymentClicked()
            pgFailure.visibility = View.GONE
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(rv, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            addView(pgFailure, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rv.adapter = adapter
        val vm = viewModel ?: return
        vm.getRvItemsLD().observe(viewLifecycleOwner) { adapter.updateItems(it, false) }
        vm.getStartActivityForResult().observe(viewLifecycleOwner) { pair ->
            val intent = pair?.first ?: return@observe
            // A pair with no intent is skipped above, and a missing request code is sent as 0.
            startActivityForResult(intent, pair.second ?: 0)
        }
        // Runs on every view creation, so a recreated view with a retained view model reloads the
        // cart.
        vm.loadCart()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed on whatever its request code; the view model decides what to do
        // with it.
        viewModel?.handleActivityResult(requestCode, resultCode, data)
    }

    /** Shows the payment failure strip. */
    fun showPaymentFailure() {
        // pgFailure is lateinit, so calling this before onCreateView has run throws
        // UninitializedPropertyAccessException.
        pgFailure.visibility = View.VISIBLE
    }

    companion object {
        const val EXTRA_MODEL = "tips_cart_model"

        @JvmStatic
        fun newInstance(model: TipsCartModel): TipsCartBottomSheet = TipsCartBottomSheet().apply {
            // Stored as a Serializable under EXTRA_MODEL, which is the key and type onCreate reads
            // it back with.
            arguments = Bundle().apply { putSerializable(EXTRA_MODEL, model) }
        }
    }
}
