package com.application.zomato.newRestaurant.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.activities.ClickHandler
import com.application.zomato.brandreferral.view.DispatchingClickListener
import com.application.zomato.brandreferral.view.ObserverDispatcher
import com.application.zomato.feedingindia.cartPage.view.ClickActionDispatcher
import com.application.zomato.newRestaurant.domain.presenters.RestaurantAdapterInteractionImpl
import com.application.zomato.newRestaurant.interactions.RestaurantInteractions
import com.application.zomato.newRestaurant.interactions.RestaurantInteractionsImpl
import com.application.zomato.newRestaurant.models.RestaurantData
import com.application.zomato.newRestaurant.repository.RestaurantRepository
import com.application.zomato.newRestaurant.viewmodel.ItemResInfoBarData
import com.application.zomato.newRestaurant.viewmodel.ItemResInfoBarViewModel
import com.application.zomato.newRestaurant.viewmodel.RestaurantViewModel
import com.application.zomato.newRestaurant.viewrenderers.TitleSubtitleButtonVR
import com.library.zomato.ordering.crystalrevolution.util.resolveActionItemIfPresent
import com.library.zomato.ordering.data.BookmarkUserActionButtonData
import com.library.zomato.ordering.data.UserActionButton
import com.library.zomato.ordering.utils.SnippetRendererProvider
import com.zomato.android.book.data.BookingItemModelData
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType1Data
import com.zomato.ui.lib.utils.rv.viewrenderer.ActionSnippetVR
import kotlin.reflect.KClass

/**
 * One restaurant tab of the restaurant page ([ResMenuCartActivity]): the page's sections in a
 * list, a section tab strip that scrolls the list to a section, and a toolbar to go back, share
 * and bookmark the restaurant. The rows come from the host ([updateCartItems]); the host's
 * [RestaurantInteractions] give the restaurant, its share data and the screens to open.
 */
class RestaurantFragment : Fragment(), RestaurantAdapterInteractionImpl.ActionListener,
    RestaurantViewModel.ClickListener, ActionSnippetVR.Interaction {

    companion object {
        const val KEY_RES_ID = "res_id"
        const val KEY_TAB_ID = "tab_id"
        private const val PHOTO_UPLOAD_REQUEST_CODE = 2331
    }

    var binding: RestaurantFragmentBinding? = null
        private set

    var adapter: UniversalAdapter? = null
        private set

    /** Scrolls a section header to the top of the list. */
    var smoothScroller: RecyclerView.SmoothScroller? = null
        private set

    var viewModel: RestaurantViewModel? = null
        private set

    /** The page host (the activity, or a parent fragment) that the rows report to. */
    var restaurantInteraction: RestaurantInteractions? = null
        private set

    val interactionListener: RestaurantInteractions?
        get() = restaurantInteraction

    /** The info bar row's view model; follows how far the header is collapsed. */
    var infoBarViewModel: ItemResInfoBarViewModel? = null
        private set

    var adapterInteraction: RestaurantAdapterInteractionImpl? = null
        private set

    var isBookmarked: Boolean = false

    /** Whether a tap on the section tab strip scrolls the list. */
    var isTabNavigationEnabled: Boolean = true

    private val resId: Int
        get() = arguments?.getInt(KEY_RES_ID, 0)?.takeIf { it != 0 }
            ?: restaurantInteraction?.getResId()?.toIntOrNull() ?: (activity as? ResMenuCartActivity)?.viewModel2?.resId ?: 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        restaurantInteraction = parentFragment as? RestaurantInteractions ?: context as? RestaurantInteractions
            ?: (context as? ResMenuCartActivity)?.let { RestaurantInteractionsImpl(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val pageBinding = RestaurantFragmentBinding(inflater.context)
        binding = pageBinding
        return pageBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pageBinding = binding ?: return
        val pageViewModel = RestaurantViewModel(RestaurantRepository(resId))
        pageViewModel.setClickListener(this)
        viewModel = pageViewModel
        pageViewModel.actionHandler.events.observe(viewLifecycleOwner, ObserverDispatcher(this, 16))
        infoBarViewModel = restaurantInteraction?.getViewModel() ?: ItemResInfoBarViewModel()
        // The screens the rows open come from the host: its domain data, else the restaurant page's presenter.
        val rowsInteraction = RestaurantAdapterInteractionImpl(
            resId,
            pageViewModel,
            restaurantInteraction?.getRestaurantDomainData() ?: (activity as? ResMenuCartActivity)?.presenter,
            this,
            restaurantInteraction?.getRepository()
        )
        adapterInteraction = rowsInteraction
        (activity as? ResMenuCartActivity)?.adapterInteraction = adapterInteraction

        val listAdapter = UniversalAdapter(SnippetRendererProvider.getRenderers(this, listOf(TitleSubtitleButtonVR(rowsInteraction))))
        adapter = listAdapter
        pageBinding.recyclerView.adapter = listAdapter
        smoothScroller = object : LinearSmoothScroller(view.context) {
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }

        pageBinding.appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener2(this, 1))
        pageBinding.backIcon.setOnClickListener(DispatchingClickListener(this, 13))
        pageBinding.shareIcon.setOnClickListener(ClickActionDispatcher(this, 11))
        pageBinding.bookmarkButton.setOnClickListener(ClickHandler(this, 14))
        setBookmarkState(isBookmarked)
        (activity as? ResMenuCartActivity)?.showTabRows()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** Shows the rows the host has for this page (the restaurant's sections and its cart items). */
    fun updateCartItems(items: ArrayList<UniversalRvData?>?) {
        val rows = items?.filterNotNull().orEmpty()
        adapter?.setItems(rows)
        // The restaurant (its share among it) as the page loaded it, for the toolbar's share.
        viewModel?.repository?.restaurant = RestaurantData(resId, restaurantInteraction?.getRestaurantMetaData())
        infoBarViewModel?.repository = rows.firstOrNull { it is ItemResInfoBarData } as? ItemResInfoBarData
        val bookmark = infoBarViewModel?.repository
            ?.findActionButtonData(UserActionButton.TYPE_BOOKMARK) as? BookmarkUserActionButtonData
        // The bookmark button's is_enabled flag is 1 while the restaurant is bookmarked.
        bookmark?.isEnabled?.let {
            isBookmarked = it == 1
            setBookmarkState(isBookmarked)
        }
    }

    /** Position of the first row of [type] in the list, or -1 when there is none. */
    fun findItemPosition(type: KClass<*>): Int? =
        adapter?.items?.indexOfFirst { type.isInstance(it) }

    /** Shows the toolbar's bookmark as set or not. */
    fun setBookmarkState(bookmarked: Boolean) {
        binding?.bookmarkButton?.apply {
            isSelected = bookmarked
            setText(if (bookmarked) R.string.restaurant_bookmarked else R.string.restaurant_bookmark)
        }
    }

    /** Puts the new bookmark [count] on the info bar row at [position] and redraws it. */
    fun updateBookmarkCount(count: Int, position: Int, bookmarked: Boolean) {
        val bookmark = (adapter?.items?.getOrNull(position) as? ItemResInfoBarData)
            ?.findActionButtonData(UserActionButton.TYPE_BOOKMARK) as? BookmarkUserActionButtonData ?: return
        bookmark.count = count
        bookmark.isEnabled = if (bookmarked) 1 else 0
        adapter?.notifyItemChanged(position)
    }

    override fun onBookingItemClicked(bookingItemModelData: BookingItemModelData, extras: Bundle?, previousSearchId: String) {
        restaurantInteraction?.getRestaurantDomainData()?.openBookingScreen(bookingItemModelData, extras ?: Bundle(), previousSearchId)
    }

    override fun onUserActionToggled(type: Int, id: String, isSelected: Boolean) {
        viewModel?.actionHandler?.handle(if (type == 1) UserActionButton.TYPE_BOOKMARK else id, isSelected)
    }

    override fun onActionWithSource(source: String, value: Double, actionItemData: ActionItemData?) {
        val context = activity ?: return
        resolveActionItemIfPresent(actionItemData, context, null, null)
    }

    /** A row's tap carries out the row's action. */
    override fun onActionSnippetClicked(data: ActionSnippetType1Data?) {
        val context = activity ?: return
        resolveActionItemIfPresent(data?.clickAction, context, null, null)
    }

    override fun openPhotoUpload(bundle: Bundle) {
        val context = context ?: return
        startActivityForResult(Intent(context, SelectMediaActivity::class.java).putExtras(bundle), PHOTO_UPLOAD_REQUEST_CODE)
    }
}
