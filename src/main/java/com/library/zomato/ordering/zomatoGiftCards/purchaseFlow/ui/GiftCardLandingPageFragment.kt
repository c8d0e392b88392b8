/*
 * Shows the gift card landing screen: a collapsing app bar with a header snippet, a grid list of
 * snippets and an optional footer button, all driven by a PurchaseGiftVMImpl. onViewCreated looks
 * up the views, builds the view model around a GiftCardRepository seeded with the activity's
 * deep-link query parameters, wires the adapter and decorations, observes the view model's
 * LiveData, and finally asks the repository for data. App bar scroll events come back through
 * onPositionChanged and onAppBarStateChanged, which switch the toolbar, title animation and status
 * bar between the expanded and collapsed looks. Header data feeds setHeaderData, which fills the
 * snippet and the toolbar title and button.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.red.nitro.unlockflow.view.AppBarScrollListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.menucart.rv.renderers.HeaderSnippetCarouselRenderer
import com.library.zomato.ordering.menucart.rv.renderers.HeaderSnippetRenderer
import com.library.zomato.ordering.searchv14.source.curators.SearchItemCurator
import com.library.zomato.ordering.utils.CollectionUtils
import com.library.zomato.ordering.utils.ListUtils
import com.library.zomato.ordering.utils.MenuCartUtils
import com.library.zomato.ordering.utils.OrderingUtils2
import com.library.zomato.ordering.utils.ZomatoHomeSnippetHelper
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.api.GiftCardService
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.HeaderData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.repo.GiftCardRepository
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel.PurchaseGiftVMImpl
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.nocontentview.NoContentView
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.atom.AppBarStateChangeListener
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.interfaces.ToolbarInteractionListener
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.RgbEvaluator
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.AnimationHelper
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.setMarginsIfChangedDefaults
import com.zomato.ui.atomiclib.utils.setZTextData
import com.zomato.ui.lib.organisms.snippets.headers.GenericHeaderSnippet
import com.zomato.ui.lib.organisms.snippets.helper.ScrollHelper
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteractionListener
import com.zomato.ui.lib.utils.CurrentStatusBar
import com.zomato.ui.lib.utils.HapticFeedbackHelper

/**
 * Acts as both the toolbar listener handed to AppBarScrollListener and the snippet listener passed
 * to the span and spacing helpers.
 */
class GiftCardLandingPageFragment : BaseFragment(), ToolbarInteractionListener, SnippetInteractionListener {
    /**
     * Holds the title animation in progress; each app bar state change cancels it before starting
     * a new one, so the collapse and expand animations never run at the same time on pageTitle.
     */
    private var animator: ObjectAnimator? = null
    var startColor = ResourceHelper.getColor(R.color.color_transparent)
    var endColor = ResourceHelper.getColor(R.color.sushi_white)
    val colorEvaluator = lazy { RgbEvaluator() }

    private var appBarLayout: AppBarLayout? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Shown or hidden through bottomButtonLayout by the button LiveData observer, not by changing
     * this view's own visibility.
     */
    var bottomButton: ZButton? = null
    private var bottomButtonLayout: View? = null

    /** The footer holding the bottom button (bottom_button_layout). */
    val footerContainer: View?
        get() = bottomButtonLayout
    /**
     * Stays hidden along with topContainer until setHeaderData receives a non-null headerSnippet.
     */
    private var headerSnippet: GenericHeaderSnippet? = null
    var toolbarView: Toolbar? = null
    private var toolbarArrowBack: ZIconFontTextView? = null
    private var topContainer: FrameLayout? = null
    private var pageTitle: ZTextView? = null
    var progressBar: ProgressBar? = null
    var noContentView: NoContentView? = null
    private var toolbarItemContainer: View? = null
    private var toolbarButton: ZButton? = null

    var adapter: UniversalAdapter? = null
    var viewModel: PurchaseGiftVMImpl? = null

    /**
     * Registered on appBarLayout in onViewCreated; it receives this fragment so it can call back
     * into the listener methods below.
     */
    private var appBarListener = AppBarScrollListener(this, 2)
    /**
     * Starts IDLE, a state onAppBarStateChanged ignores, so the toolbar keeps its layout defaults
     * until a COLLAPSED or EXPANDED state is reported.
     */
    var appBarState = AppBarStateChangeListener.State.IDLE

    companion object {}

    /**
     * Uses the reported position directly as the toolbar's top margin, so a position of 24 places
     * the toolbar 24 px below the top of its parent.
     */
    override fun onPositionChanged(position: Int) {
        toolbarView?.setMarginsIfChangedDefaults(topMargin = position)
    }

    /**
     * Reads appBarState rather than taking a parameter, so the caller must set that field before
     * making the call.
     */
    override fun onAppBarStateChanged() {
        when (appBarState) {
            AppBarStateChangeListener.State.COLLAPSED -> {
                onAppBarCollapsed()
            }
            AppBarStateChangeListener.State.EXPANDED -> {
                onAppBarExpanded()
            }
            else -> {}
        }
    }

    /**
     * Collapsed look: the title animates over 300 ms, the toolbar button turns black, the toolbar
     * container gets dimen_10 elevation to separate it from the scrolled content, and the status
     * bar and back arrow switch to the light style.
     */
    fun onAppBarCollapsed() {
        animator?.cancel()
        pageTitle?.let {
            val newAnimator = AnimationHelper.animateTextAlpha(it, 300L)
            animator = newAnimator
            newAnimator.start()
        }

        toolbarButton?.setTextColor(ResourceHelper.getColor(R.color.sushi_black))

        toolbarItemContainer?.elevation = ResourceHelper.getDimension(R.dimen.dimen_10)
        setStatusBarStyle(CurrentStatusBar.LIGHT)
    }

    /**
     * Expanded look, the reverse of onAppBarCollapsed: a 50 ms title animation, a white toolbar
     * button, zero elevation and the dark style for the status bar and back arrow.
     */
    fun onAppBarExpanded() {
        animator?.cancel()
        pageTitle?.let {
            val newAnimator = AnimationHelper.followAppBarAnim(it, 50L)
            animator = newAnimator
            newAnimator.start()
        }

        toolbarButton?.setTextColor(ResourceHelper.getColor(R.color.sushi_white))

        setStatusBarStyle(CurrentStatusBar.DARK)
        toolbarItemContainer?.elevation = ResourceHelper.getDimension(R.dimen.dimen_0)
    }

    /**
     * Window changes are applied only while the fragment is added and its activity is neither
     * finishing nor destroyed; the back arrow is recoloured in every case.
     */
    private fun setStatusBarStyle(style: CurrentStatusBar) {

        // Status Bar style
        (this.takeIf { isAdded } as? Fragment)?.activity?.takeIf {
            !it.isFinishing and !it.isDestroyed
        }?.let { activity ->
            if (style == CurrentStatusBar.LIGHT) {
                MenuCartUtils.applyLightStatusBar(activity)
            } else {
                MenuCartUtils.removeLightStatusBar(activity)
            }
        }

        // DARK pairs with a white arrow drawn over the expanded header, and LIGHT with a black
        // arrow on the collapsed toolbar.
        if (style == CurrentStatusBar.DARK) {
            toolbarArrowBack?.setTextColor(ResourceHelper.getColor(R.color.sushi_white))
        } else {
            toolbarArrowBack?.setTextColor(ResourceHelper.getColor(R.color.sushi_black))
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_gift_card_landing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomButton = view.findViewById(R.id.bottom_button)
        bottomButtonLayout = view.findViewById(R.id.bottom_button_layout)
        headerSnippet = view.findViewById(R.id.banner_generic_header_snippet)

        val collapsingToolbarLayout = view.findViewById<CollapsingToolbarLayout>(R.id.collapsingLayout)

        val zStatusViewContainer = view.findViewById<FrameLayout>(R.id.content_container_layout)

        recyclerView = view.findViewById(R.id.content_recyclerview)

        toolbarView = view.findViewById(R.id.toolbar_landing_page)
        appBarLayout = view.findViewById(R.id.landing_appbar_layout)
        toolbarArrowBack = view.findViewById(R.id.toolbar_arrow_back)
        topContainer = view.findViewById(R.id.top_container)
        pageTitle = view.findViewById(R.id.pageTitle)
        val bottomTitle = view.findViewById<ZTextView>(R.id.bottom_title)
        progressBar = view.findViewById(R.id.pb_gift_card_landing)
        toolbarItemContainer = view.findViewById(R.id.toolbar_item_container)
        noContentView = view.findViewById(R.id.ncv_gift_card)
        noContentView?.setOnRefreshClickListener(androidx.room.c(this, 12))
        toolbarButton = view.findViewById(R.id.toolbar_button)

        // Registered before any data arrives, so the first offset change already reaches
        // onPositionChanged and onAppBarStateChanged.
        appBarLayout?.addOnOffsetChangedListener(appBarListener)

        toolbarArrowBack?.setOnClickListener {
            activity?.onBackPressed()
        }

        // ViewModelProvider scoped to this fragment returns an existing instance when one survives
        // a configuration change, so the factory and the freshly built repository are used only
        // the first time.
        viewModel = run {
            val repository = GiftCardRepository(
                RetrofitHelper.createService(
                    GiftCardService::class.java,
                    "Zomato"
                ),
                landingPageParams = activity?.intent?.data?.let { OrderingUtils2.queryParamsToMap(it) }
            )

            ViewModelProvider(
                this,
                PurchaseGiftVMImpl.ViewModelFactory(
                    repository,
                    null
                )
            ).get(PurchaseGiftVMImpl::class.java)
        }

        // With no activity the adapter stays null, and the item decorations below and every
        // adapter?.setItems call are then skipped.
        activity?.let {
            adapter = UniversalAdapter(
                ZomatoHomeSnippetHelper.createHomeSnippets(
                    object : SnippetInteractionProvider(it, "key_interaction_source_gift_cards") {}
                )
            )
        }
        // The footer button only reports the click; what happens next is decided by the view
        // model.
        bottomButton?.setOnClickListener {
            viewModel?.onViewDetailsClicked()
        }

        // The span layout config receives this fragment, so span sizes are resolved with the
        // fragment's help for each item.
        recyclerView?.layoutManager = SpanLayoutConfigGridLayoutManager(
            context,
            spanLayoutConfig = EditionKycSnippetSpanLayoutConfig(this)
        )
        recyclerView?.adapter = adapter
        HapticFeedbackHelper.setLayoutAnimation(R.anim.layout_animation_fall, recyclerView)

        // Both decorations need the adapter to look up items by position, which is why they are
        // added only once it exists.
        adapter?.let {
            recyclerView?.addItemDecoration(
                ItemDecorationProvider(
                    GifCardsSpacingConfiguration(
                        ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
                        it
                    )
                )
            )
            recyclerView?.addItemDecoration(
                ScrollHelper(
                    EditionKycSpacingProvider(
                        it,
                        this
                    )
                )
            )
        }

        // Observers use viewLifecycleOwner so they stop when the view is destroyed and are
        // attached again on the next onViewCreated, with no duplicates.
        viewModel?.rvItemsLD?.observe(viewLifecycleOwner) {
            adapter?.setItems(it)
        }

        viewModel?.giftCardHeaderDataLD?.observe(viewLifecycleOwner) { headerData ->
            setHeaderData(headerData)
        }
        // A null button hides the whole footer; any non-null value shows it.
        viewModel?.getButtonDataLD()?.observe(viewLifecycleOwner) { button ->
            bottomButton?.setButton(button)
            bottomButtonLayout?.visibility = if (button != null) View.VISIBLE else View.GONE
        }
        // Only an explicit true shows the spinner; false and null both hide it.
        viewModel?.loadingLD?.observe(viewLifecycleOwner) { isLoading ->
            progressBar?.visibility = if (isLoading == true) View.VISIBLE else View.GONE
        }
        // Actions go to the shared OrderActionHandler instance and are dropped when that instance
        // is null or the fragment has no activity.
        viewModel?.actionEvent?.observe(viewLifecycleOwner) { action ->
            activity?.let { com.library.zomato.ordering.init.OrderActionHandler.instance?.handleActionItem(it, action, null) }
        }
        // Any non-null error value shows the no-content view, and null hides it again.
        viewModel?.errorState?.observe(viewLifecycleOwner) { hasError ->
            noContentView?.visibility = if (hasError != null) View.VISIBLE else View.GONE
        }

        // The load is started only after every observer above is attached; the returned value is
        // not used here.
        viewModel?.repository?.getGiftCardLD()
    }

    /**
     * Calls to requireActivity inside make this method valid only while the fragment is attached.
     * A null argument returns early and leaves the previous header, title and toolbar button in
     * place.
     */
    fun setHeaderData(headerData: HeaderData?) {
        if (headerData == null) return
        headerData.headerSnippet?.let { snippetData ->
            topContainer?.visibility = View.VISIBLE
            headerSnippet?.visibility = View.VISIBLE
            // Renderers and interactions are set before setHeaderData so the snippet has them when
            // it builds its rows.
            headerSnippet?.let { snippet ->
                val interaction = object : SnippetInteractionProvider(requireActivity(), "key_interaction_source_gift_cards") {}
                snippet.horizontalViewRenderers = ListUtils.getHeaderSnippetHorizontalViewRendererList(
                    interaction,
                    arrayListOf(HeaderSnippetRenderer(interaction), HeaderSnippetCarouselRenderer(interaction)),
                    false
                )
            }
            headerSnippet?.genericHeaderInteraction =
                object : SnippetInteractionProvider(requireActivity(), "key_interaction_source_gift_cards") {}
            headerSnippet?.curationLambda = { list ->
                SearchItemCurator.curateSnippets(list).toMutableList()
            }
            // onAttached follows setHeaderData so the snippet starts working with the data just
            // set.
            headerSnippet?.setHeaderData(snippetData)
            headerSnippet?.onAttached()
            // The relayout is posted so topContainer measures again after the snippet has laid out
            // its new content and height.
            topContainer?.let { topContainerNonNull ->
                headerSnippet?.post { topContainerNonNull.requestLayout() }
            }
        } ?: run {
            topContainer?.visibility = View.GONE
            headerSnippet?.visibility = View.GONE
        }
        pageTitle?.setZTextData(
            ZTextData.Companion.create(
                35,
                headerData.navigationHeaderData?.titleData,
                defaultColor = R.color.sushi_black
            )
        )
        // Only the first right button is used; when the list is null the toolbar button keeps
        // whatever data and click handler it had before.
        headerData.navigationHeaderData?.rightButtons?.let { CollectionUtils.getItemSafely(0, it) }?.let { button ->
            toolbarButton?.setButtonData(button, R.dimen.sushi_spacing_micro)
            // The click handler captures this specific button, so the view model learns which
            // button was pressed.
            toolbarButton?.setOnClickListener { viewModel?.onToolbarButtonClicked(button) }
        }
    }

}
