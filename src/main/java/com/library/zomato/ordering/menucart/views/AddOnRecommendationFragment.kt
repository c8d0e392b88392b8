package com.library.zomato.ordering.menucart.views

import com.zomato.commons.common.ObserverWrapper
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.OpenAddOnRecommendationModel
import com.library.zomato.ordering.menucart.repo.CartSharedModel
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.social.SocialButtonData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithCarousel
import com.library.zomato.ordering.menucart.rv.renderers.MenuInterstitialItemRenderer
import com.library.zomato.ordering.menucart.rv.viewholders.MenuRecommendedItemViewHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.lang.ref.WeakReference
import com.library.zomato.ordering.menucart.viewmodels.AddOnRecommendationViewModel
import com.library.zomato.ordering.utils.MenuCartHost
import com.library.zomato.ordering.utils.RendererUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * Bottom sheet offering add-ons for a dish just added to the cart: a title, the recommended
 * dishes and a proceed button whose label carries the subtotal of what was added here. The sheet
 * is built from an [OpenAddOnRecommendationModel] (see [newInstance]); the cart comes from the
 * hosting [MenuCartHost]. Proceeding calls [addItemToCart] and closes the sheet; closing it in any
 * way calls [onDismiss].
 */
class AddOnRecommendationFragment : BottomSheetDialogFragment() {

    /** The host screen opens the customisation sheet of a recommended dish. */
    interface AddOnRecommendationCommunicator {
        fun openCustomisationFromRecommendation(customizationHelperData: CustomizationHelperData)
    }

    companion object {
        private const val KEY_MODEL = "add_on_recommendation_model"

        /** Share of the screen the sheet may take unless it expands fully. */
        const val MAX_HEIGHT_RATIO = 0.8f

        fun newInstance(model: OpenAddOnRecommendationModel): AddOnRecommendationFragment {
            val fragment = AddOnRecommendationFragment()
            fragment.arguments = Bundle().apply { putSerializable(KEY_MODEL, model) }
            return fragment
        }
    }

    var viewModel: AddOnRecommendationViewModel? = null
        private set
    var recyclerView: RecyclerView? = null
        private set
    var adapter: UniversalAdapter? = null
        private set
    val rvAdapter: UniversalAdapter?
        get() = adapter
    var titleView: ZTextView? = null
        private set
    /** What holds the sheet's title; hidden when there is no title. */
    val titleContainer: View?
        get() = titleView
    var proceedButton: ZButton? = null
        private set
    /** The bar holding [proceedButton] below the list. */
    var footerView: View? = null
        private set
    /** Covers the list while the sheet is busy. */
    var overlayView: View? = null
        private set
    /** The outermost view of the sheet's content. */
    var bottomView: View? = null
        private set

    val maxHeightRatio: Float = MAX_HEIGHT_RATIO

    /** Called once the user proceeds with the dishes added here. */
    var addItemToCart: (() -> Unit)? = null

    /** Called whenever the sheet goes away. */
    var onDismiss: (() -> Unit)? = null

    val handler = Handler(Looper.getMainLooper())

    private val model: OpenAddOnRecommendationModel?
        get() = arguments?.getSerializable(KEY_MODEL) as? OpenAddOnRecommendationModel

    /** A short sheet showing a single row of recommendations. */
    fun isCompactMode(): Boolean = model?.pageRecommendationType.equals("compact", true)

    /** Recommendations laid out two to a row. */
    fun isGridLayout(): Boolean = model?.pageRecommendationType.equals("grid", true)

    /** The sheet opens at full screen height. */
    fun shouldExpandFully(): Boolean = model?.pageRecommendationType.equals("full_page", true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = model
        val sharedModel = (activity as? MenuCartHost)?.get(CartSharedModel::class.java)
        if (data == null || sharedModel == null) {
            dismissAllowingStateLoss()
            return
        }
        viewModel = ViewModelProvider(
            this,
            AddOnRecommendationViewModel.AddOnRecommendationViewModelFactory(sharedModel, data)
        ).get(AddOnRecommendationViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        val title = ZTextView(context)
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        title.setPadding(padding, padding, padding, padding / 2)
        root.addView(title, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        val listContainer = FrameLayout(context)
        val list = RecyclerView(context)
        listContainer.addView(list, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val overlay = View(context)
        overlay.visibility = View.GONE
        listContainer.addView(overlay, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        root.addView(listContainer, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))

        val footer = FrameLayout(context)
        footer.setPadding(padding, padding / 2, padding, padding)
        val button = ZButton(context)
        footer.addView(button, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(footer, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        titleView = title
        recyclerView = list
        overlayView = overlay
        footerView = footer
        proceedButton = button
        bottomView = root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vm = viewModel ?: return
        val data = model
        titleView?.text = data?.headerTitle
        titleView?.visibility = if (data?.headerTitle.isNullOrEmpty()) View.GONE else View.VISIBLE

        // The recommended dishes are interstitial rows; their add and remove taps go to the sheet's selections.
        val rowListener = object : MenuRecommendedItemViewHolder.DishVisibleListener {
            override fun addItem(data: MenuItemData?, orderItem: OrderItem?, position: Int, source: String) { data?.let { vm.interactionHandler.onAddClicked(it, WeakReference(vm)) } }
            override fun removeItem(data: MenuItemData?, position: Int, source: String?) { data?.let { vm.interactionHandler.onRemoveClicked(it, WeakReference(vm)) } }
            override fun onDishVisible(itemId: String, itemName: String, itemType: String, itemSource: String, data: MenuItemData) = vm.trackImpression(itemId, itemName, itemType)
            override fun onMenuItemClicked(data: MenuItemData?, position: Int) {}
            override fun onMenuItemEnteredToViewPort(data: MenuItemData?) {}
            override fun onMenuItemExitedFromViewPort(data: MenuItemData?) {}
            override fun onMenuItemImageClicked(data: MenuItemData?, itemPos: Int, isAddButton: Boolean) {}
            override fun onMaxQuantityReached(message: String?) {}
            override fun shouldShowMoreCountView(): Boolean = false
            override fun onMenuItemDescClicked(data: MenuItemData?) {}
            override fun showLikeShareAnimation(data: MenuItemData?) {}
            override fun shouldShowItemDetails(item: MenuItemData): Boolean = false
            override fun onShareButtonClicked(id: String, position: Int, data: SocialButtonData?) {}
            override fun onFavoriteButtonClicked(data: MenuItemData?, position: Int, actionItem: SocialButtonData?) {}
            override fun onBottomButtonClicked(itemData: MenuItemData?, bottomBtnData: ActionItemData?) {}
            override fun onMenuItemDescriptionExpanded(itemData: MenuItemData?) {}
            override fun onMenuCarouselItemImpression(data: MenuItemDataWithCarousel?, itemPos: Int, isAddButtonShown: Boolean) {}
            override fun onMenuCarouselItemTap(data: MenuItemDataWithCarousel?, itemPos: Int, isAddButtonShown: Boolean) {}
            override fun onMenuCarouselItemSwiped(data: MenuItemDataWithCarousel?, itemPos: Int) {}
        }
        val universalAdapter = UniversalAdapter(RendererUtils.create(vm).apply { add(MenuInterstitialItemRenderer(rowListener)) })
        adapter = universalAdapter
        recyclerView?.layoutManager = if (isGridLayout()) {
            GridLayoutManager(view.context, 2)
        } else {
            LinearLayoutManager(view.context)
        }
        recyclerView?.adapter = universalAdapter

        vm.rvDataList.observe(viewLifecycleOwner) { items ->
            universalAdapter.setItems(items ?: emptyList(), false)
            view.post { fitHeight(view) }
        }
        // An add or remove posts the row's new quantity; its stepper shows it.
        vm.getCustomizationStatus().observe(viewLifecycleOwner) { payload ->
            val index = universalAdapter.items.indexOfFirst { (it as? MenuItemData)?.id == payload?.id }
            if (index >= 0) universalAdapter.notifyItemChanged(index, payload)
        }
        vm.textAndButtonData.observe(viewLifecycleOwner) { pair ->
            val buttonData = pair?.second
            buttonData?.let { it.size = it.size ?: "large" }
            proceedButton?.setButtonData(buttonData)
            // The label may be a plain subtotal string (the pair's type is cast unchecked), so it is read as text.
            val label = (pair as Pair<*, *>?)?.first as CharSequence?
            proceedButton?.text = label
            proceedButton?.visibility = if (label.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        proceedButton?.setOnClickListener {
            addItemToCart?.invoke()
            dismissAllowingStateLoss()
        }
        // The recommended dishes' customisation prompts and pages open on the host screen.
        val host = activity as? MenuCartHost
        vm.getShowRepeatCustomisationEvent().observe(viewLifecycleOwner, ObserverWrapper { host?.openChangeCustomisation(it) })
        vm.getShowRemoveCustomisationEvent().observe(viewLifecycleOwner, ObserverWrapper { host?.openChangeCustomisation(it) })
        vm.getOpenItemDetailsEvent().observe(viewLifecycleOwner, ObserverWrapper { host?.openItemCustomisation(it) })
        vm.getOpenCustomisationEvent().observe(viewLifecycleOwner, ObserverWrapper { host?.openCustomisationFromRecommendation(it) })
        vm.updateCartButton()
    }

    /** Lets [proceedButton] be tapped again. */
    fun enableButton() {
        proceedButton?.isEnabled = true
        proceedButton?.alpha = 1f
    }

    /** Greys [proceedButton] out and ignores its taps. */
    fun disableButton() {
        proceedButton?.isEnabled = false
        proceedButton?.alpha = 0.5f
    }

    /** Opens the sheet at its content height, within [maxHeightRatio] of the screen. */
    private fun fitHeight(view: View) {
        val parent = view.parent as? View ?: return
        val behavior = BottomSheetBehavior.from(parent)
        val screenHeight = view.resources.displayMetrics.heightPixels
        if (shouldExpandFully()) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            return
        }
        val maxHeight = (screenHeight * maxHeightRatio).toInt()
        updateContainerHeight(minOf(view.height, maxHeight))
    }

    /** Makes the sheet [height] pixels tall when collapsed. */
    fun updateContainerHeight(height: Int) {
        val content = view ?: return
        val parent = content.parent as? View ?: return
        BottomSheetBehavior.from(parent).peekHeight = height
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        recyclerView = null
        adapter = null
        proceedButton = null
        titleView = null
        footerView = null
        overlayView = null
        bottomView = null
        super.onDestroyView()
    }
}
