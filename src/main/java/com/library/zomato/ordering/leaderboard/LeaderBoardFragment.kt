/*
 * Runs a leaderboard screen: a collapsing header with a prize strip, a month header, a user card
 * with a "show me" checkbox and tooltip, and a paged list below. onViewInflated shows a shimmer,
 * observes viewModel.data, builds the adapter and a 12-span grid, then asks the view model for the
 * first page. Every Resource then flows into handleResourceUpdate, which on success binds all
 * header parts and either replaces or appends list items depending on viewModel.requestType. Every
 * caller that starts a load sets requestType before calling the view model, since that value
 * decides how the result is merged. The EventBus registration made here is undone in onDestroyView
 * with the same observer.
 */
package com.library.zomato.ordering.leaderboard

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.k1
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.viewholders.CheckedChangeDispatcher
import com.application.zomato.gold.newgold.cart.views.ClickDispatchListener
import com.application.zomato.gold.newgold.cart.views.OnClickDispatcherRatingHelper
import com.application.zomato.login.v2.ClickDispatcher
import com.application.zomato.newRestaurant.view.AppBarOffsetListener
import com.application.zomato.zpl.ZplCallbackDispatcher
import com.library.zomato.ordering.databinding.FragmentLeaderboardBinding
import com.library.zomato.ordering.home.LoadMoreView
import com.library.zomato.ordering.home.RunnableDispatcher
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.leaderboard.repo.LBBottomHeaderData
import com.library.zomato.ordering.leaderboard.repo.LeaderBoardAPIResponse
import com.library.zomato.ordering.utils.LeaderBoardTabLoadedEvent
import com.library.zomato.ordering.utils.LeaderBoardUpdateEvent
import com.library.zomato.ordering.utils.getUniversalRvRenderers
import com.library.zomato.ordering.utils.makeApiCall
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.android.zcommons.recyclerview.RecyclerLoadMoreListener
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.APICallback
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.gamification.trivia.lobby.AlertFactory
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.android.recyclerViews.universalRV.models.UniversalOverlayData
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.checkbox.ZCheckboxData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyIconFontData
import com.zomato.ui.atomiclib.utils.applyMarkdownTextDefaults
import com.zomato.ui.atomiclib.utils.applySeparatorConfig
import com.zomato.ui.atomiclib.utils.applyZTextDataDefaults
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.loadImageWithDefaults
import com.zomato.ui.atomiclib.utils.rv.adapter.BaseListAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.BaseLoadMoreView
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.organisms.snippets.helper.SnippetSpacingItemDecoration

import kotlin.jvm.internal.t
import kotlin.math.sqrt
import com.library.zomato.ordering.init.OrderActionHandler

/**
 * Views are reached through the nullable binding, so every bind step is a no-op while no view
 * exists.
 */
class LeaderBoardFragment : LazyStubFragment() {

    companion object

    /**
     * Assigned in onViewInflated from the base class's viewBinding; null before that, so all
     * access uses safe calls.
     */
    var binding: FragmentLeaderboardBinding? = null
    /** The measured height of the user info's top container; below 1 while not yet measured. */
    var topContainerHeight: Float = 0f
    /**
     * One adapter per view, shared by the load-more callback, which marks paging STARTED, and
     * handleResourceUpdate, which fills it and marks paging FINISHED.
     */
    var adapter: UniversalAdapter? = null
    var minScrollOffset = 0f
    var maxScrollOffset = 0f
    var lastScrollOffset = 0f
    var headerAlpha = 1f

    /**
     * Built on first access, which happens in onViewInflated; requireActivity throws if the
     * fragment is not attached then. The provider is keyed on this fragment, so a recreated view
     * gets the same view model and its pending data.
     */
    val viewModel: LeaderBoardVM by lazy {
        val context = requireActivity()
        val snippetInteractionProvider = object : SnippetInteractionProvider(
            context, "key_interaction_source_leaderboard", ""
        ) {}
        ViewModelProvider(this, LeaderBoardVMFactory(snippetInteractionProvider)).get(LeaderBoardVM::class.java)
    }

    /**
     * Kept as one instance for the fragment's life because the same object must be passed to both
     * register and unregister.
     */
    val eventObserver = ZplCallbackDispatcher(this, 22)


    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_leaderboard
    }

    /**
     * binding is assigned first because showShimmerOverlay and every later step read it. Observing
     * with viewLifecycleOwner stops updates once this view is destroyed.
     */
    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        binding = viewBinding as FragmentLeaderboardBinding?
        showShimmerOverlay()
        viewModel.data.observe(viewLifecycleOwner) { handleResourceUpdate(it) }

        // The renderers receive the view model, so list items can reach it.
        adapter = UniversalAdapter(getUniversalRvRenderers(viewModel))
        adapter?.setLoadMoreListener(LoadMoreCallback())
        adapter?.setFooterListener(LeaderBoardFooterListener(this))

        binding?.rvLeaderBoard?.let {
            // The grid has 12 spans; how many each item takes comes from
            // LeaderBoardSpanLayoutConfig.
            val mLayoutManager = SpanLayoutConfigGridLayoutManager(
                it.context,
                12,
                spanLayoutConfigProvider = LeaderBoardSpanLayoutConfig(this)
            )

            mLayoutManager.z = true
            it.layoutManager = mLayoutManager
            // Tells the RecyclerView that adapter changes do not change its own size, so item
            // updates need no relayout of the list itself.
            it.setHasFixedSize(true)
            adapter?.recycledViewPool = RecyclerView.RecycledViewPool()
            it.adapter = adapter
            // Spacing between snippets is decided per item by the provider, which also gets the
            // RecyclerView.
            val spacingConfigProvider = LeaderBoardSpacingConfigProvider(this, it)

            val spacingConfiguration = SnippetSpacingItemDecoration(spacingConfigProvider)
            it.addItemDecoration(spacingConfiguration)
        }

        binding?.toolbarLayout?.addOnOffsetChangedListener(AppBarOffsetListener(this, 2))

        // First load. All three load calls in this file pass the same empty string.
        viewModel.loadLeaderBoardData("")
        // requestType is set before loading so the SUCCESS branch replaces the list instead of
        // appending the refreshed page to it.
        binding?.swipeRefreshLayout?.setOnRefreshListener {
            viewModel.requestType = RequestType.PULL_TO_REFRESH
            viewModel.loadLeaderBoardData("")
        }

        // Registered per view, not per fragment instance, so each recreated view registers again
        // and onDestroyView balances it.
        EventBus.register(LeaderBoardUpdateEvent, eventObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.unregister(LeaderBoardUpdateEvent, eventObserver)
    }

    /**
     * Inner so it can read viewModel and adapter; paging goes on while viewModel.hasMore is true,
     * triggered viewModel.loadMorePrefetchCount items before the end.
     */
    inner class LoadMoreCallback : RecyclerLoadMoreListener() {
        override fun getPrefetchCount(): Int {
            return viewModel.loadMorePrefetchCount
        }

        override fun getLoadMoreView(context: Context): BaseLoadMoreView {
            return LoadMoreView(context, this)
        }

        override fun onLoadMore(data: Any?) {
            // Marked STARTED here. The SUCCESS and ERROR branches in handleResourceUpdate set it
            // back to FINISHED.
            adapter?.updateLoadMoreState(UniversalAdapter.LoadMoreRequestState.STARTED)
            viewModel.loadMoreLeaderBoardData()
        }

        override fun hasMore(): Boolean {
            return viewModel.hasMore
        }
    }

    /**
     * LOADING only shows the shimmer; the when below has no LOADING branch. The overlay is hidden
     * only in the SUCCESS branch, so after ERROR the shimmer stays beneath the no-content view.
     */
    fun handleResourceUpdate(resource: Resource<*>) {
        if (resource.status == Resource.Status.LOADING) {
            showShimmerOverlay()
        }
        when (resource.status) {
            Resource.Status.ERROR -> {
                // A failed refresh or load-more also stops the refresh spinner and closes the
                // pending load-more, as a SUCCESS does.
                binding?.swipeRefreshLayout?.isRefreshing = false
                adapter?.updateLoadMoreState(UniversalAdapter.LoadMoreRequestState.FINISHED)
                binding?.ncvLeaderboard?.run {
                    visibility = View.VISIBLE
                    // Chooses the no-content variant by connectivity: 1 when a network is
                    // available, 0 when not. Retry goes through reloadInitialData, so a retried
                    // load replaces the list.
                    setNoContentViewType(if (NetworkUtils.isNetworkAvailable()) 1 else 0)
                    setRetryButton(
                        ResourceUtils.getString(R.string.retry_generic)
                    ) { reloadInitialData() }
                }
            }
            Resource.Status.SUCCESS -> {

                binding?.swipeRefreshLayout?.isRefreshing = false
                binding?.overlay?.visibility = View.GONE
                binding?.ncvLeaderboard?.visibility = View.GONE
                adapter?.updateLoadMoreState(UniversalAdapter.LoadMoreRequestState.FINISHED)
                // A result that is not a LeaderBoardAPIResponse, or has null data, leaves the
                // header and list as they were but still stops the spinner and paging.
                val data = (resource.data as? LeaderBoardAPIResponse)?.data
                // The flag lives on the response object, so one response delivered twice, as
                // LiveData does when a new view observes again, is tracked once.
                if (data != null && !data.isTracked) {
                    t.h?.getTracker()?.trackEvent(data, "page_success", null)
                    data.isTracked = true
                }

                (resource.data as? LeaderBoardAPIResponse)?.data?.let { data ->
                    data.pageLoadAction?.let { action ->
                        if (action.actionType == "custom_alert") {
                            (action.actionData as? AlertData)?.let { dialogModel ->
                                AlertFactory.showAlert(dialogModel,
                                    requireContext(),
                                    { buttonData: ButtonData? ->
                                        buttonData?.clickAction?.let { actionItemData ->
                                            OrderActionHandler.instance?.handleActionItem(
                                                requireContext(),
                                                actionItemData,
                                                null
                                            )
                                        }
                                    },
                                    null)
                            }
                        } else {
                            OrderActionHandler.instance?.handleActionItem(
                                requireContext(),
                                action,
                                null
                            )
                        }
                    }
                    // Each header view is hidden when its field is null, so a later response
                    // without a subtitle hides the subtitle left from an earlier one.
                    val headerRV  = data.headerData
                    binding?.tvScreenTitle?.applyZTextDataDefaults(ZTextData.create(57, headerRV?.title))
                    binding?.tvScreenTitle?.setVisibility(if(headerRV?.title != null) View.VISIBLE else View.GONE)
                    binding?.tagLocation?.setTagData(headerRV?.rightTag)
                    binding?.tvScreenSubtitle?.applyMarkdownTextDefaults(ZTextData.create(23, headerRV?.subtitle, maxLines = 2))
                    binding?.tvScreenSubtitle?.setVisibility(if(headerRV?.subtitle != null) View.VISIBLE else View.GONE)
                    binding?.topRightButton?.setButtonData(headerRV?.rightButton)
                    binding?.topRightButton?.setVisibility(if(headerRV?.rightButton != null) View.VISIBLE else View.GONE)
                    binding?.topRightButton?.setOnClickListener(ClickDispatchListener(headerRV, 19, this))
                    val headerData  = headerRV?.prizeInfoItemContainer
                    // bgColor wins over colorData; when both are null the prize header keeps
                    // whatever background it already had.
                    val bgColor = headerData?.bgColor ?: headerData?.colorData
                    bgColor?.let {
                        ViewUtils.setRoundedBackground(
                            0F,
                            view?.context?.let { context -> getColorFromData(context, bgColor) }
                                ?: ResourceUtils.getColor(R.color.color_transparent),
                            binding?.llPrizeHeader?.llParentPrizeHeader
                        )
                    }

                    // Each prize slot shows the title (type 14) or subtitle (type 34) of the item at its index
                    val zTextItems = listOf(
                        Triple(binding?.llPrizeHeader?.tvTitlePrize1, 0, 14),
                        Triple(
                            binding?.llPrizeHeader?.tvSubtitlePrize1,
                            0,
                            34
                        ),
                        Triple(
                            binding?.llPrizeHeader?.tvTitlePrize2,
                            1,
                            14
                        ),
                        Triple(
                            binding?.llPrizeHeader?.tvSubtitlePrize2,
                            1,
                            34
                        ),
                        Triple(
                            binding?.llPrizeHeader?.tvTitlePrize3,
                            2,
                            14
                        ),
                        Triple(
                            binding?.llPrizeHeader?.tvSubtitlePrize3,
                            2,
                            34
                        ),
                        Triple(
                            binding?.llPrizeHeader?.tvTitlePrize4,
                            3,
                            14
                        ),
                        Triple(
                            binding?.llPrizeHeader?.tvSubtitlePrize4,
                            3,
                            34
                        )
                    )

                    // Example: the Triple (tvSubtitlePrize3, 2, 34) takes the item at index 2 and,
                    // since 34 is not 14, binds its subtitle. With null headerData or null items
                    // the content is null for all eight views.
                    zTextItems.forEach { (view, index, type) ->
                        if (view !== null) {
                            val prizeItem = headerData?.items?.let { ListUtils.getItemAt(index, it) }
                            val content = when (type) {
                                14 -> prizeItem?.title
                                else -> prizeItem?.subtitle
                            }
                            view.applyZTextDataDefaults(ZTextData.create(type, content))
                        }
                    }
                    // Left and right icons take separate click dispatchers, each given the same
                    // topHeaderData.
                    val topHeaderData = headerRV?.stickyContainer?.topHeader
                    binding?.llMonthHeader?.ivLeft?.applyIconFontData(topHeaderData?.leftIcon)
                    binding?.llMonthHeader?.ivLeft?.setOnClickListener(
                        OnClickDispatcherRatingHelper(topHeaderData, 25, this)
                    )
                    binding?.llMonthHeader?.ivRight?.applyIconFontData(topHeaderData?.rightIcon)
                    binding?.llMonthHeader?.ivRight?.setOnClickListener(
                        ClickDispatcher(topHeaderData, 20, this)
                    )
                    binding?.llMonthHeader?.tvHeaderMonth?.applyZTextDataDefaults(ZTextData.create(36, topHeaderData?.title))
                    binding?.llMonthHeader?.tvTitleMonth?.applyZTextDataDefaults(ZTextData.create(21, topHeaderData?.subtitle))

                    // The shadow under the month header shows only when a top header exists.
                    binding?.llMonthHeader?.ivShadow?.setVisibility(if(topHeaderData != null) View.VISIBLE else View.GONE)
                    val bottomHeaderData = headerRV?.stickyContainer?.bottomHeader
                    bindBottomHeader(bottomHeaderData)

                    val results = data.results
                    // INITIAL and PULL_TO_REFRESH replace the list, and an empty result clears it;
                    // any other request type appends. For example, 20 shown items plus a 10-item
                    // page give 30.
                    val items = viewModel.extractRvDataFromResult(results)
                    if (viewModel.requestType == RequestType.INITIAL || viewModel.requestType == RequestType.PULL_TO_REFRESH) {
                        if(items.isNotEmpty()) {
                            adapter?.setItems(items)
                        } else {
                            adapter?.clearItems()
                        }
                    } else {
                        adapter?.let { BaseListAdapter.appendItems(it, items) }
                    }
                    val tab = data.tabData
                    // Posts the tab's id and title as a pair; either may be null when tabData is
                    // missing.
                    EventBus.post(CommonsEvent(LeaderBoardTabLoadedEvent, tab?.id to data.tabData?.title))
                }
                // The app bar is re-expanded only on INITIAL loads, so pull-to-refresh and
                // load-more keep the user's scroll state.
                if (viewModel.requestType == RequestType.INITIAL) {
                    binding?.toolbarLayout?.setExpanded(true)
                }
            }
            else -> {

            }
        }
    }

    /**
     * Casts without a check, so actionData must be ApiCallActionData; handleCheckBoxAction only
     * calls this after an is-check.
     */
    fun executeApiAction(data: ActionItemData) {
        val apiCallActionData = data.actionData as ApiCallActionData
        makeApiCall(apiCallActionData, object : APICallback<Any> {
            override fun onFailure(e: Throwable?) {
                val errorMessage = ResourceUtils.getString(R.string.error_generic)

                val fragment = this@LeaderBoardFragment
                val activity = fragment.activity
                // requireContext throws when the fragment is detached, so the toast is shown only
                // while the fragment is added and its activity is alive.
                if (fragment.isAdded && activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    Toast.makeText(fragment.requireContext(), errorMessage, Toast.LENGTH_LONG).show()
                }
                // The page reloads after both failure and success, so the checkbox and header show
                // the state the server returns.
                reloadInitialData()
            }

            override fun onSuccess(successResponse: Any) {
                reloadInitialData()
            }
        }, true)
    }

    /** Set while [toggleCheckBox] flips the box, so the box's own change listener does not run the action too. */
    private var isTogglingCheckBox = false

    /** Flips the bottom header's "show me" checkbox, as a tap on its label does. */
    fun toggleCheckBox() {
        // Nothing happens while no view is bound.
        val checkBox = binding?.llUserInfo?.llBottomContainer?.cbShowMe ?: return
        // Setting isChecked calls the change listener before the setter returns, so resetting the
        // flag on the next line is enough to cover it.
        isTogglingCheckBox = true
        checkBox.isChecked = !checkBox.isChecked
        isTogglingCheckBox = false
    }

    /**
     * Runs the checkbox's click action: an api call runs here (the page reloads after it), any
     * other action goes to the app's action handler.
     */
    fun handleCheckBoxAction(data: ActionItemData) {
        // Returns here during toggleCheckBox, so a label tap does not also run the checkbox's own
        // action.
        if (isTogglingCheckBox) return
        if (data.actionData is ApiCallActionData) {
            executeApiAction(data)
        } else {
            activity?.let { OrderActionHandler.instance?.handleActionItem(it, data, null) }
        }
    }

    /**
     * INITIAL makes the next success replace the list and expand the app bar; used by the retry
     * button and after checkbox api calls.
     */
    fun reloadInitialData() {
        viewModel.requestType = RequestType.INITIAL
        viewModel.loadLeaderBoardData("")
    }

    /**
     * Shown from onViewInflated and on each LOADING status; hidden only by the SUCCESS branch.
     */
    fun showShimmerOverlay() {
        val overlay = UniversalOverlayData()
        overlay.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_white))
        overlay.setSizeType(5)
        overlay.setOverlayType(3)
        overlay.setShimmerLayoutID(R.layout.shimmer_leaderboard)
        (binding?.overlay as? NitroOverlay<NitroOverlayData>)?.setItem(overlay)
        binding?.overlay?.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_white))
        binding?.overlay?.visibility = View.VISIBLE
    }

    /**
     * Binds the user card from three containers plus an optional tooltip; with null data the texts
     * get null content and the parts keyed on a field are hidden.
     */
    fun bindBottomHeader(data : LBBottomHeaderData?) {

        binding?.llUserInfo?.llTopContainer?.tvInfoTitle?.applyZTextDataDefaults(ZTextData.create(46, data?.container1?.title))
        binding?.llUserInfo?.llTopContainer?.tvInfoSubtitle?.applyZTextDataDefaults(ZTextData.create(44, data?.container1?.subtitle))
        // The top container's visibility depends only on container1's title, not on its subtitle
        // or image.
        binding?.llUserInfo?.llTopContainer?.clUserTopContainer?.setVisibility(if(data?.container1?.title != null) View.VISIBLE else View.GONE)
        binding?.llUserInfo?.llTopContainer?.ivRight?.loadImageWithDefaults(ZImageData.create(data?.container1?.rightImage))
        binding?.llUserInfo?.llTopContainer?.ivRight?.setVisibility(if(data?.container1?.rightImage != null) View.VISIBLE else View.GONE)
        // Queued on the view's handler, so it runs after this bind finishes.
        binding?.llUserInfo?.llTopContainer?.clUserTopContainer?.post(RunnableDispatcher(this, 1))
        binding?.llUserInfo?.llTopContainer?.separator1?.applySeparatorConfig(data?.container1?.bottomSeparator)
        binding?.llUserInfo?.ivUser?.loadImageWithDefaults(ZImageData.create(data?.container2?.leftImage), true)
        binding?.llUserInfo?.ivUser?.setVisibility(if(data?.container2?.leftImage != null) View.VISIBLE else View.GONE)
        binding?.llUserInfo?.ivUserTag?.applyZTextDataDefaults(ZTextData.create(28, data?.container2?.topLeftTag?.tagText))
        binding?.llUserInfo?.ivUserTag?.setVisibility(if(data?.container2?.topLeftTag != null) View.VISIBLE else View.GONE)
        binding?.llUserInfo?.ivUserTag?.post(androidx.camera.camera2.internal.q(this, 28, data))
        binding?.llUserInfo?.tvUserTitle?.applyZTextDataDefaults(ZTextData.create(36, data?.container2?.title))
        binding?.llUserInfo?.tvUserSubtitle?.applyMarkdownTextDefaults(
            ZTextData.create(14, data?.container2?.subtitle, textColorRes = R.color.sushi_grey_900, maxLines = 2)
        )
        binding?.llUserInfo?.rightTag?.applyZTextDataDefaults(ZTextData.create(46, data?.container2?.subtitle1))
        binding?.llUserInfo?.llBottomContainer?.separator3?.applySeparatorConfig(data?.container2?.bottomSeparator)
        // Checkbox data is applied before the listener below is set on this bind.
        binding?.llUserInfo?.llBottomContainer?.cbShowMe?.setCheckBoxData(ZCheckboxData.create(data?.container3?.checkBoxdata))
        binding?.llUserInfo?.llBottomContainer?.tvShowMe?.text = data?.container3?.title?.text
        binding?.llUserInfo?.llBottomContainer?.flUserBottomContainer?.setVisibility(if(data?.container3?.checkBoxdata != null) View.VISIBLE else View.GONE)
        binding?.llUserInfo?.llBottomContainer?.flUserBottomContainer?.post(k1(this, 28))
        // The label and the checkbox share the same data, so both paths can reach
        // handleCheckBoxAction.
        binding?.llUserInfo?.llBottomContainer?.tvShowMe?.setOnClickListener(ClickDispatchListener(data, 20, this))
        binding?.llUserInfo?.llBottomContainer?.cbShowMe?.setOnCheckedChangeListener(CheckedChangeDispatcher(data, this, 1))
        // data.bgColor wins over container2.bgColor; with neither, the card background is left
        // unchanged.
        val bgColor = data?.bgColor ?: data?.container2?.bgColor
        bgColor?.let {
            ViewUtils.setRoundedBackgroundWithStroke(
                binding?.llUserInfo?.llUserHeader,
                view?.context?.let { context -> getColorFromData(context, bgColor) }
                    ?: ResourceUtils.getColor(R.color.color_transparent),
                ResourceUtils.getDimension(R.dimen.sushi_spacing_macro),
                ResourceUtils.getColor(R.color.sushi_grey_200),
                ResourceUtils.getDimension(R.dimen.sushi_spacing_pico).toInt())
        }
        // The tooltip is styled only when bubbleData exists and the tooltip parent view is
        // present.
        data?.bubbleData?.let { bubbleData ->
            binding?.llToolTip?.let { llToolTip ->
                llToolTip.parentTooltip?.let { parentTooltip ->
                    llToolTip.apply {
                        triangleViewAbove.visibility = View.VISIBLE
                        triangleViewBelow.visibility = View.VISIBLE
                        bottomContainerText.applyMarkdownTextDefaults(ZTextData.create(12, bubbleData.title, maxLines = 2))
                    }
                    // Falls back to sushi_yellow_200 when there is no context or the color cannot
                    // be built from the data.
                    val fillColor = parentTooltip.context?.let { context -> getColorFromData(context, bubbleData.bgColor) }
                        ?: ResourceUtils.getColor(R.color.sushi_yellow_200)
                    val cornerRadius = ResourceUtils.getDimension(R.dimen.sushi_spacing_micro)
                    // The stroke uses the last color in the border list; an empty or missing list
                    // falls back to sushi_yellow_700.
                    val strokeColor = context?.let { context ->
                        getColorFromData(context, bubbleData.border?.colors?.lastOrNull()) }
                        ?: ResourceUtils.getColor(R.color.sushi_yellow_700)
                    // A border width is taken as dp and converted to pixels; without one a fixed
                    // half-point dimension is used.
                    val strokeSize = bubbleData.border?.width?.let { dpToPx(it) } ?: ResourceUtils.getDimensionPixelOffset(
                        R.dimen.dimen_point_five)
                    ViewUtils.setRoundedBackgroundWithStroke(llToolTip.bottomContainer, fillColor, cornerRadius, strokeColor,
                        strokeSize)
                    // For example, with a micro spacing of 4px and a 2px border, the lower
                    // triangle moves 4px and the upper one 4 + 1.414 × 2 ≈ 6.83px.
                    llToolTip.triangleViewBelow.translationY = ResourceUtils.getDimension(R.dimen.sushi_spacing_micro)
                    // The upper triangle is shifted further down by the border width along the diagonal
                    llToolTip.triangleViewAbove.translationY = llToolTip.triangleViewBelow.translationY + sqrt(2.0).toFloat() * (bubbleData.border?.width?.let { dpToPx(it).toFloat() }
                        ?: ResourceUtils.getDimension(R.dimen.dimen_point_five))
                    // The lower triangle takes the border color and the upper, shifted one takes
                    // the fill color, so the upper lies on the lower and leaves a border-colored
                    // edge.
                    bubbleData.border?.colors?.lastOrNull()?.let {
                        llToolTip.triangleViewBelow.setBackgroundColor(
                            context?.let { context ->
                                getColorFromData(context, it)
                            } ?: ResourceUtils.getColor(R.color.sushi_yellow_200)
                        )
                    }
                    bubbleData.bgColor?.let {
                        llToolTip.triangleViewAbove.setBackgroundColor(
                            context?.let { context ->
                                getColorFromData(context, it)
                            } ?: ResourceUtils.getColor(R.color.sushi_yellow_700)
                        )
                    }
                    // A TooltipGlobalLayoutListener is added on each bind that has bubble data.
                    parentTooltip.viewTreeObserver?.addOnGlobalLayoutListener(TooltipGlobalLayoutListener(this))
                }
            }
        }
        // The tooltip is hidden whenever the bottom header carries no bubble data.
        binding?.llToolTip?.parentTooltip?.setVisibility(if(data?.bubbleData != null) View.VISIBLE else View.GONE)
    }
}
