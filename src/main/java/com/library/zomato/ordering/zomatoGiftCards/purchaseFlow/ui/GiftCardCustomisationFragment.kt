/*
 * Builds the customisation page's view model from a fresh GiftCardRepository and the InitModel
 * read from the arguments, puts a UniversalAdapter of home snippets on the list, then attaches the
 * page's observers to the view model's LiveData. Every view field is assigned before the
 * observers, which are handed this fragment, are attached. The page's fetch starts only at the
 * end, through showLoading, once all the observers are in place. newInstance stores the model
 * under INIT_MODEL, which is where onViewCreated reads it back.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.menucart.rv.viewholders.CallbackDispatcher
import com.library.zomato.ordering.menucart.views.LiveDataObserver
import com.library.zomato.ordering.menucart.views.ObserverDispatcher
import com.library.zomato.ordering.menucart.views.ResultObserver
import com.library.zomato.ordering.menucart.views.ViewObserver
import com.library.zomato.ordering.utils.ZomatoHomeSnippetHelper
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.api.GiftCardService
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.repo.GiftCardRepository
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel.PurchaseGiftVMImpl
import com.zomato.android.zcommons.nocontentview.NoContentView
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.library.zomato.ordering.order.address.v2.rv.ObserverDispatcher as PageObserverDispatcher

/**
 * The gift card customisation page: the card designs (under their tabs), the amount and the
 * message, with the page's header (title and save button) above and the button that goes on to
 * the gift cart below. It is opened with the purchase page's [PurchaseGiftCardActivity.InitModel]
 * under "init_model"; its host ([Interaction]) opens the cart over it.
 */
class GiftCardCustomisationFragment : Fragment() {

    /** The host of the purchase flow's pages: shows [fragment] (tagged [tag]) over this one. */
    interface Interaction {
        fun openFragment(fragment: Fragment, tag: String)
    }

    /**
     * Public, so the page's listeners can reach the view model through the fragment;
     * GiftCardCustomisationRetryListener calls showLoading on it.
     */
    var viewModel: PurchaseGiftVMImpl? = null
    var interaction: Interaction? = null
    var adapter: UniversalAdapter? = null

    /**
     * Filled in onViewCreated and null before it, so every use goes through a null-safe call.
     */
    var recyclerView: RecyclerView? = null
    var noContentView: NoContentView? = null
    var loaderView: View? = null
    var button: ZButton? = null
    var backButton: ZIconFontTextView? = null
    var toolbarTitle: ZTextView? = null
    var saveButton: ZButton? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment that implements Interaction is preferred over the activity. When
        // neither implements it, interaction stays null.
        interaction = (parentFragment as? Interaction) ?: (context as? Interaction)
    }

    override fun onDetach() {
        // Cleared on detach so the fragment does not keep a reference to its old host.
        interaction = null
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_gift_card_customisation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        backButton = view.findViewById(R.id.toolbar_arrow_back)
        toolbarTitle = view.findViewById(R.id.header_title)
        saveButton = view.findViewById(R.id.toolbar_button)
        recyclerView = view.findViewById(R.id.content_recyclerview)
        noContentView = view.findViewById(R.id.no_content_view)
        loaderView = view.findViewById(R.id.pb_gift_card_customisation)
        button = view.findViewById(R.id.bottom_button)

        // Missing arguments, or a value of another type, give null, and the factory receives that
        // null as is.
        val initModel = arguments?.getSerializable(INIT_MODEL) as? PurchaseGiftCardActivity.InitModel
        // The view model is keyed to this fragment, so it outlives view recreation. On a later
        // view a new repository is still constructed for the factory argument, but the factory is
        // not used and the first view model, with its repository, is kept.
        val vm = ViewModelProvider(
            this,
            PurchaseGiftVMImpl.ViewModelFactory(
                GiftCardRepository(RetrofitHelper.createService(GiftCardService::class.java, "Zomato")),
                initModel
            )
        ).get(PurchaseGiftVMImpl::class.java)
        viewModel = vm

        // Without an activity the adapter stays null and the list shows nothing.
        activity?.let {
            adapter = UniversalAdapter(
                ZomatoHomeSnippetHelper.createHomeSnippets(object : SnippetInteractionProvider(it, INTERACTION_SOURCE) {})
            )
        }
        recyclerView?.layoutManager = LinearLayoutManager(view.context)
        recyclerView?.adapter = adapter

        // viewLifecycleOwner removes these observers when the view is destroyed, and the next
        // onViewCreated attaches fresh ones.
        val owner = viewLifecycleOwner
        vm.headerDataLD.observe(owner, PageObserverDispatcher(this, 10))
        vm.rvItemsLD.observe(owner, ResultObserver(this, 23))
        vm.getButtonDataLD().observe(owner, ViewObserver(this, 18))
        vm.getProgressLD().observe(owner, ObserverDispatcher(this, 18))
        vm.errorState.observe(owner, LiveDataObserver(this, 21))
        // The message field is redrawn whenever the view model rewrites the message.
        vm.getCounterLD().observe(owner, CallbackDispatcher(this, 26))
        // The page's own loading state drives the loader; this starts the page's fetch.
        vm.showLoading()
    }

    companion object {
        const val INIT_MODEL = "init_model"
        private const val INTERACTION_SOURCE = "key_interaction_source_gift_cards"

        /**
         * Lets Java callers use GiftCardCustomisationFragment.newInstance as a static method.
         */
        @JvmStatic
        fun newInstance(initModel: PurchaseGiftCardActivity.InitModel?): GiftCardCustomisationFragment =
            GiftCardCustomisationFragment().apply {
                // A null model is stored too, and onViewCreated then reads it back as null.
                arguments = Bundle().apply { putSerializable(INIT_MODEL, initModel) }
            }
    }
}
