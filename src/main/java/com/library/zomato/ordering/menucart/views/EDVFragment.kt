/*
 * Presents a full-screen dialog for a multi-step combo customisation. A horizontal tab strip picks
 * the step, a pager that cannot be swiped shows that step's page, and a review panel slides in
 * over the content. initViewModel builds a repository and view model from services found through
 * get, setupViews wires the tab adapter, header and pager, and setupObservers maps the view
 * model's LiveData streams onto those views. Tab taps come back through selectTab, which either
 * moves the view model's selected index or raises an error event that appears as a timed tooltip.
 */
package com.library.zomato.ordering.menucart.views

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.repo.MenuCartOperations
import com.library.zomato.ordering.menucart.repo.ComboCartRepository as MenuCartRepository
import com.library.zomato.ordering.menucart.rv.renderers.EDVTabRenderer
import com.library.zomato.ordering.menucart.rv.viewholders.EDVTabViewHolder
import com.library.zomato.ordering.menucart.viewmodels.MenuCartCustomisationViewModel
import com.library.zomato.ordering.menucart.viewmodels.MenuCartHost
import com.library.zomato.ordering.menucart.viewmodels.MenuCustomisationCallbacks
import com.library.zomato.ordering.menucart.rv.MenuCartItemDiffer
import com.library.zomato.ordering.utils.ComboTrackingUtils
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.common.ObserverWrapper
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltip
import com.zomato.ui.android.utils.FragmentUtils
import com.zomato.ui.android.buttons.ZButton
import com.zomato.ui.android.zViewPager.NoSwipeViewPager
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.SnapCenterHelper
import com.zomato.zimageloader.ZImageLoader

/**
 * Serves as the tab-selection callback, since setupViews passes this instance to EDVTabRenderer.
 */
class EDVFragment : BaseEDVFragment(), EDVTabViewHolder.TabSelectionCallback {
    /**
     * Stays null until initViewModel assigns it, and most handlers do nothing while it is null.
     */
    var viewModel: MenuCartCustomisationViewModel? = null
    var adapter: UniversalAdapter? = null
    /**
     * Wraps the toolTip layout and is created in setupViews, so error events that arrive before
     * then show nothing.
     */
    var tooltip: NitroTooltip? = null
    /**
     * Created on the first error event and then reused, so removeCallbacks can cancel a hide that
     * is still pending.
     */
    var hideTooltipTask: Runnable? = null
    lateinit var tabLayout: RecyclerView
    lateinit var toolBarArrowBack: ZIconFontTextView
    lateinit var reviewButton: ZButton
    lateinit var reviewViewContainer: FrameLayout
    lateinit var viewPager: NoSwipeViewPager
    lateinit var toolTip: LinearLayout
    private val tooltipDurationMs: Long = 4000
    /**
     * Moves to a tab only when the rules allow it, and only through the view model, because the
     * selectedIndex observer is what switches the pager page. forceSelect lets a tab with no
     * chosen item open, but it never overrides the forward-movement check.
     */
    override fun selectTab(index: Int, forceSelect: Boolean) {
        val vm = viewModel ?: return

        // Prevent duplicate selection (if already on this tab)
        if (index == vm.selectedIndex.value) return

        // Tracking runs before validation, so rejected taps are tracked as well.
        vm.tracker?.trackTabSelected(
            index,
            vm.getTabTitle(index),
            vm.repo?.isPickupFlow()
        )
        // A null value means no item has been picked for this tab yet.
        val itemId = vm.repo?.selectedItemsByIndex?.get(index)

        // Blocks the tap when the tab has no pick and selection is not forced, or when moving past
        // the current index while some tab still lacks a pick. For example, with current index 1,
        // tapping index 3 while any pick is missing is blocked even with forceSelect, while
        // tapping index 0 that has a pick is allowed.
        if ((itemId == null && !forceSelect) || (index > vm.getCurrentIndex() && !vm.hasAllItemsSelected())) {
            // The message comes from the target tab's no-select popup config, and a missing or
            // blank title blocks the tap silently.
            val errorTitle = vm.getComboSelectionDetails(index)
                ?.errorPopups?.noSelect?.title

            // Posting here triggers the errorEvent observer, which shows the tooltip. If
            // errorEvent is not a MutableLiveData instance, the safe cast yields null and nothing
            // is posted.
            if (!errorTitle.isNullOrBlank()) {
                (vm.errorEvent as? MutableLiveData<ConsumableEvent<String>>)?.setValue(ConsumableEvent(errorTitle))
            }
            return
        }

        vm.setSelectedIndex(index)
    }

    /**
     * Removes the review child fragment, with state loss allowed, before the dialog itself closes.
     */
    override fun dismissAllowingStateLoss() {
        val reviewFragment =
            childFragmentManager.findFragmentByTag("EDVReviewFragment")
        if (reviewFragment != null) {
            childFragmentManager.beginTransaction().remove(reviewFragment)
                .commitAllowingStateLoss()
        }
        super.dismissAllowingStateLoss()
    }

    override fun setupObservers() {
        // Each new tab list goes to the adapter, whose differ works out the item changes.
        viewModel?.tabItems?.observe(this, ObserverWrapper { data -> adapter?.setItems(data) })
        // Passing false jumps straight to the page without a scroll animation.
        viewModel?.selectedIndex?.observe(this) { index -> viewPager.setCurrentItem(index, false) }
        viewModel?.errorEvent?.observe(
            this,
            ObserverWrapper<String> { msg ->
                tooltip?.let { nitroTooltip ->
                    if (hideTooltipTask == null) {
                        // Hides the whole tooltip view, and is bound to the tooltip instance
                        // present when it is first built.
                        hideTooltipTask = Runnable { nitroTooltip.rootView.visibility = View.GONE }
                    }
                    nitroTooltip.rootView.visibility = View.VISIBLE
                    val buttonText = ResourceHelper.getString(R.string.ok)
                    nitroTooltip.rootView.visibility = View.VISIBLE
                    val titleView = nitroTooltip.titleView
                    // An empty message hides only the title line, and the tooltip itself still
                    // shows.
                    if (TextUtils.isEmpty(msg)) {
                        titleView.visibility = View.GONE
                    } else {
                        titleView.visibility = View.VISIBLE
                        titleView.text = msg
                    }
                    val buttonView = nitroTooltip.buttonView
                    if (TextUtils.isEmpty(buttonText)) {
                        buttonView.visibility = View.GONE
                    } else {
                        buttonView.visibility = View.VISIBLE
                        buttonView.text = buttonText
                    }
                    // Tapping the button hides the tooltip at once, and the timed hide later sets
                    // GONE again.
                    nitroTooltip.buttonView.setOnClickListener { nitroTooltip.rootView.visibility = View.GONE }
                    // Restart the auto-hide timer
                    nitroTooltip.rootView?.removeCallbacks(hideTooltipTask)
                    nitroTooltip.rootView?.postDelayed(hideTooltipTask, tooltipDurationMs)
                }
            })
        viewModel?.menuItemSelection?.observe(this) { type ->
            when (type) {
                // Only the sync-cart event type is handled here, and other values fall through
                // unhandled.
                EDVMenuCartHelper.EVENT_TYPE.OPEN_SYNC_CART -> {
                    openSyncCart(
                        DialogInterface.OnDismissListener {
                            // When the sync-cart dialog is dismissed, a blocking loader with the
                            // loading-items text is requested.
                            viewModel?.showBlockingLoader?.setValue(R.string.loading_dish_items)
                        },
                        true
                    )
                }
            }
        }
        // Calls dismiss, so the review-fragment removal in the dismissAllowingStateLoss override
        // does not run on this path.
        viewModel?.closePopupEvent?.observe(this) { dismiss() }
        viewModel?.loadingEvent?.observe(
            this,
            ObserverWrapper<Boolean> { show ->
                if (reviewViewContainer.visibility != if (show) View.VISIBLE else View.GONE) {
                    if (show) {
                        // Start off-screen and transparent before animating in
                        reviewViewContainer.translationX = reviewViewContainer.width.toFloat()
                        reviewViewContainer.isVisible = true
                        reviewViewContainer.alpha = 0f
                    } else {
                        // Hiding starts from full opacity, so the fade-out is visible.
                        reviewViewContainer.alpha = 1f
                    }

                    // Post the animation slightly later to allow the visibility change to settle
                    reviewViewContainer.postDelayed(
                        {
                            // Animate translation X and alpha together
                            reviewViewContainer.animate()
                                .translationX(if (show) 0f else reviewViewContainer.width.toFloat())
                                .alpha(if (show) 1f else 0f)
                                .withEndAction { if (!show) reviewViewContainer.visibility = View.GONE }
                                .start()
                        },
                        200L
                    )
                }
            }
        )
        viewModel?.cartUpdateEvent?.observe(this) { cartData ->
            val cartUniquePayload = cartData.cartData?.cartUniquePayload ?: ""
            val miniCartPayload = (cartData.cartData as? OrderItemCartData.MiniCartData)?.miniCartUniquePayload ?: ""
            viewModel?.handleCartResponse(cartUniquePayload, miniCartPayload, cartData.orderCartId)
        }
    }

    override fun setupViews() {
        super.setupViews()
        // Without a view model, no listeners, adapter, header or pager are set up.
        if ((viewModel) == null) return

        toolBarArrowBack.setOnClickListener { dismissAllowingStateLoss() }
        reviewButton.setOnClickListener { viewModel?.onReviewButtonClicked() }
        tooltip = NitroTooltip(toolTip)

        // One tab per group of the menu item, and the same count sizes the pager adapter.
        val tabCount = viewModel?.repo?.menuItem?.groups?.size ?: 0
        // For example, 3 groups select the wrap dimension, while 1 or 2 groups select the fixed
        // one.
        val maxTabCountForWidth = if (tabCount > 2) {
            R.dimen.edv_tab_count_size_wrap
        } else {
            R.dimen.edv_tab_count_size_fixed
        }

        adapter = UniversalAdapter(
            arrayListOf(
                EDVTabRenderer(this, maxTabCountForWidth)
            )
        ).apply {
            differ = MenuCartItemDiffer()
        }

        // Snaps the horizontal strip so a tab comes to rest centred after a fling.
        SnapCenterHelper().attachToRecyclerView(tabLayout)
        tabLayout.layoutManager = LinearLayoutManager(
            tabLayout.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        tabLayout.adapter = adapter

        // A non-blank cover image together decides header collapsing, nested scrolling on the tabs
        // container and whether the image header shows.
        viewModel?.getComboDetails()?.let { comboDetails ->
            comboDetails.title?.let { setTextAndColorData(title, it) }
            comboDetails.subtitle?.let { setTextAndColorData(description, it) }
            ViewUtils2.setTextOrHide(toolbarTitle, comboDetails.title?.text)
            setHeaderCollapsible(!comboDetails.coverImg.isNullOrBlank())
            ViewCompat.setNestedScrollingEnabled(
                tabsContainer,
                !comboDetails.coverImg.isNullOrBlank()
            )
            if (!comboDetails.coverImg.isNullOrBlank()) {
                scrollableHeader.isVisible = true
                ZImageLoader.loadImage(
                    comboDetails.coverImg,
                    headerImage
                )
            } else {
                scrollableHeader.isVisible = false
            }
        }

        // Set Pager
        viewPager.adapter =
            EDVCustomisationPagerAdapter(childFragmentManager, tabCount)
        // Checking the tag first keeps a second review fragment from being added when the fragment
        // manager already holds one, such as after recreation.
        if (childFragmentManager.findFragmentByTag("EDVReviewFragment") == null) {
            FragmentUtils.addFragment(
                EDVReviewFragment(),
                reviewViewContainer.id,
                childFragmentManager,
                "EDVReviewFragment"
            )
        }
        // The review container starts hidden. The post defers this to the view's message queue,
        // and from then on loadingEvent controls it.
        reviewViewContainer.post {
            reviewViewContainer.visibility = View.GONE
        }
    }

    /**
     * isAssignableFrom is true when the requested class is one of these interfaces or one of their
     * supertypes, so such lookups get the view model. Every other request goes to the base class.
     */
    override fun <T : Any> get(clazz: Class<T>): T? {
        return if (clazz.isAssignableFrom(MenuCustomisationCallbacks::class.java)) {
            viewModel as? T
        } else if (clazz.isAssignableFrom(MenuCartHost::class.java)) {
            viewModel as? T
        } else {
            super.get(clazz)
        }
    }

    override fun initViewModel() {
        // Missing or mistyped arguments fall back to a fresh CustomizationHelperData.
        val customizationHelperData =
            arguments?.getSerializable("customizationHelperData") as? CustomizationHelperData
                ?: CustomizationHelperData()

        val zomatoService = this@EDVFragment.get(MenuCartOperations::class.java)
        // If no MenuCartOperations is found, the repository stays null and is passed as null to
        // the factory.
        val menuCartRepository = zomatoService?.let {
            MenuCartRepository(
                it,
                ComboTrackingUtils.TERTIARY_INSTANCE,
                customizationHelperData
            )
        }

        val menuCartHelper = this@EDVFragment.get(MenuCartHelper::class.java)

        // Scoped to this fragment, so after recreation the provider returns the existing view
        // model and the factory arguments are not used again.
        viewModel = ViewModelProvider(
            this,
            MenuCartCustomisationViewModel.MenuCartViewModelFactory(
                menuCartRepository,
                menuCartHelper,
                ComboTrackingUtils.TERTIARY_INSTANCE,
            )
        ).get(MenuCartCustomisationViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is built, and onCreate runs before
        // onCreateDialog.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = object : AppCompatDialog(requireContext(), R.style.FullScreenDialog) {
            override fun onBackPressed() {
                // Treat a missing view model like checkout in progress: back press is ignored
                val isCheckoutInProgress = viewModel?.isCheckoutEnabled() ?: true

                // Close the dialog only when checkout is not in progress.
                if (!isCheckoutInProgress) {
                    // Skips dismissal when the fragment is no longer attached to its host.
                    if (isAdded) {
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return LayoutInflater.from(context)
            .inflate(R.layout.fragment_edv, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // These lateinit views must be assigned before setupViews or setupObservers use them, or
        // Kotlin throws UninitializedPropertyAccessException.
        tabLayout = view.findViewById(R.id.tab_layout)
        toolBarArrowBack = view.findViewById(R.id.toolbar_arrow_back)
        reviewButton = view.findViewById(R.id.review_button)
        reviewViewContainer = view.findViewById(R.id.review_view_container)
        viewPager = view.findViewById(R.id.view_pager)
        toolTip = view.findViewById(R.id.tooltip)
    }

    companion object
}
