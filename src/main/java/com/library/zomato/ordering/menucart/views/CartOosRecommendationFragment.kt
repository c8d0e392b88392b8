/*
 * Out-of-stock recommendation bottom sheet. onCreate takes the CartSharedModel from the host
 * activity and builds the view model from it and the arguments, and closes the sheet at once when
 * no cart model is found. onViewCreated then binds the views and sets up the list with its
 * renderer and decorations. Only after that does it observe the view model's LiveData, so any
 * value already held reaches views that are bound. The bottom button is bound through the
 * companion's onButtonDataUpdated, which needs btMenu bound first.
 */
package com.library.zomato.ordering.menucart.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.camera.camera2.internal.DispatchRunnable2
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.R
import com.application.zomato.login.DispatchingClickListener
import com.application.zomato.zpl.ZplCallbackDispatcher
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.DispatchingObserver
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.ScreenEventObserver
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.firestore.remote.u
import com.library.zomato.ordering.data.CartOosRecommendationData
import com.library.zomato.ordering.location.search.ui.CaseDispatchRunnable
import com.library.zomato.ordering.menucart.repo.CartSharedModel
import com.library.zomato.ordering.menucart.rv.renderers.MenuItemWithImageLeftRenderer
import com.library.zomato.ordering.menucart.rv.viewholders.CallbackDispatcher
import com.library.zomato.ordering.utils.MenuCartHost
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider
import com.zomato.ui.lib.organisms.snippets.helper.ScrollHelper

/**
 * Sheet shown when cart items went out of stock: one tab per such item, its similar dishes below,
 * and a button that moves the picks into the cart. Opened with a [CartOosRecommendationData] under
 * "CartOosRecommendationData"; its state lives in [CartOosRecommendationViewModel].
 */
class CartOosRecommendationFragment : BottomSheetDialogFragment() {

    /** The host that resolves the sheet's click actions. */
    interface CartOosCommunicator {
        fun resolveAction(data: ActionItemData?)
    }

    /**
     * Stays null when onCreate returned early for a missing cart model; onViewCreated then stops
     * before observing anything.
     */
    var viewModel: CartOosRecommendationViewModel? = null
    var adapter: UniversalAdapter? = null
    var tabLayout: CartSimilarItemTabsLayout? = null
    var nitroOverlay: NitroOverlay<NitroOverlayData>? = null
    /**
     * The lateinit views are assigned in onViewCreated. Reading one before that throws, so
     * onButtonDataUpdated must not run earlier.
     */
    lateinit var header: View
    lateinit var title: ZTextView
    lateinit var subtitle: ZTextView
    lateinit var btMenu: ZButton
    var recyclerView: ZTouchInterceptRecyclerView? = null
    var clicksListener: CartOosCommunicator? = null

    /** Cleared when the sheet closes through its button, so that close is not tracked as a dismiss. */
    var shouldTrackDismiss: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the activity does not implement CartOosCommunicator; the cart model lookup
        // below likewise yields null without a MenuCartHost.
        clicksListener = activity as? CartOosCommunicator
        val host = activity as? MenuCartHost
        val cartModel = host?.get(CartSharedModel::class.java)
        // The view model's factory needs a non-null cart model, so without one the sheet closes.
        // The state-loss variant avoids the exception a plain dismiss raises once the activity's
        // state is saved.
        if (cartModel == null) {
            dismissAllowingStateLoss()
            return
        }
        // A missing argument, or one of another type, gives null, and the view model is still
        // built with it.
        val data = arguments?.getSerializable("CartOosRecommendationData") as? CartOosRecommendationData
        // The factory runs only when this fragment has no view model yet, so after a configuration
        // change the existing one, with its picks and selected tab, is reused.
        viewModel = ViewModelProvider(this, CartOosRecommendationViewModel.Factory(data, cartModel, host))
            .get(CartOosRecommendationViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.cart_oos_recommendation_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        header = view.findViewById(R.id.header)
        title = view.findViewById(R.id.title)
        subtitle = view.findViewById(R.id.subtitle)
        btMenu = view.findViewById(R.id.bottom_button)
        tabLayout = view.findViewById(R.id.tab_layout)
        @Suppress("UNCHECKED_CAST")
        nitroOverlay = view.findViewById<View>(R.id.nitro_overlay) as? NitroOverlay<NitroOverlayData>
        val list = view.findViewById<ZTouchInterceptRecyclerView>(R.id.recycler_view)
        recyclerView = list

        // The sheet opens at 90% of the screen and reports its state changes.
        view.post(CaseDispatchRunnable(this, 2, view))
        view.post(u(view, 8, this))

        // There is one renderer, so every row is a MenuItemWithImageLeft dish with
        // CartOosItemListener as its listener.
        val universalAdapter = UniversalAdapter(listOf(MenuItemWithImageLeftRenderer(CartOosItemListener(this))))
        adapter = universalAdapter
        list.layoutManager = LinearLayoutManager(view.context)
        list.adapter = universalAdapter
        list.addItemDecoration(ItemDecorationProvider(CartOosSpacingConfigProvider(this)))
        list.addItemDecoration(ScrollHelper(CartOosSnippetProvider(this, list)))

        val vm = viewModel ?: return
        // Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed
        // and do not pile up when it is recreated.
        vm.rvItemsLD.observe(viewLifecycleOwner, CartOosObserver(this, 0))
        vm.tabsLD.observe(viewLifecycleOwner, CartOosObserver(this, 1))
        vm.headerLD.observe(viewLifecycleOwner, ScreenEventObserver(this, 27))
        vm.overlayLD.observe(viewLifecycleOwner, DispatchingObserver(this, 25))
        vm.buttonDataLD.observe(viewLifecycleOwner, ZplCallbackDispatcher(this, 28))
        vm.itemUpdateLD.observe(viewLifecycleOwner, CallbackDispatcher(this, 5))
        vm.clickActionEvent.observe(viewLifecycleOwner, LiveDataObserver(this, 2))
        // Null or empty messages are skipped.
        vm.toastEvent.observe(viewLifecycleOwner) { message ->
            if (!message.isNullOrEmpty()) Toast.makeText(view.context, message, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        /** Binds the bottom button; without button data it is hidden. */
        @JvmStatic
        fun onButtonDataUpdated(fragment: CartOosRecommendationFragment, buttonData: ButtonData?) {
            // Null button data hides the button. Otherwise the button is shown, bound, and given a
            // new click listener holding this buttonData, which replaces any earlier listener.
            if (buttonData == null) {
                fragment.btMenu.visibility = View.GONE
                return
            }
            fragment.btMenu.visibility = View.VISIBLE
            fragment.btMenu.setButtonData(buttonData)
            fragment.btMenu.setOnClickListener(DispatchingClickListener(fragment, 25, buttonData))
        }
    }
}
