/*
 * Shows a match screen: a collapsing gradient header with a Lottie animation, titles, an info
 * panel and an optional middle overlay or image, above a grid of snippets fed by ZPLMatchVM.
 * onViewCreated binds the views and builds the adapter from the shared snippet renderers, using an
 * interaction provider that sends clicks and bookmark toggles to the view model. It then registers
 * the LiveData observers and the event-bus listener, and only after that asks the view model for
 * data. Header data is applied by handleHeaderData, and bookmark results return through
 * updateBookmarkState, which pushes them into every matching adapter row. Lobby polling runs from
 * onResume until onStop, and onDestroyView detaches listeners and drops pending handler posts.
 */
package com.application.zomato.zplv2.view

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Space
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.w1
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieListener
import com.application.zomato.R
import com.application.zomato.newRestaurant.view.AppBarOffsetChangedListener
import com.application.zomato.user.cover.view.ObserverCallbackRouter
import com.application.zomato.zpl.ZplCallbackDispatcher
import com.application.zomato.zplv2.data.ZPLMatchHeaderData
import com.application.zomato.zplv2.data.ZPLMatchInitModel
import com.application.zomato.zplv2.viewmodel.ZPLMatchVM
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.data.BookmarkResponseData
import com.library.zomato.ordering.home.HomeSpacingConfigV2
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.utils.ClassNameEventKey
import com.library.zomato.ordering.utils.MenuCartUtils
import com.library.zomato.ordering.utils.ZomatoHomeSnippetHelper
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.gamification.trivia.views.TriviaToolbar
import com.zomato.ui.android.utils.DeviceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemCallback
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.getScreenWidth
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemDecorationHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.setGradientBackground
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setMarginsRes
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.helper.RvBinderOnScrollChangeListener
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.viewpager2.BaseViewPagerData
import com.zomato.ui.lib.snippets.ButterflyCustomView
import com.zomato.ui.lib.snippets.TextSwitcherCustomView
import com.zomato.ui.lib.utils.notifyBookmarkChange
import com.zomato.ui.lib.utils.notifyCarouselBookmarkChange
import com.zomato.ui.lib.utils.notifyViewPagerBookmarkChange
import com.zomato.ui.lib.utils.rv.data.HorizontalSnapRvData
import kotlin.jvm.internal.Ref

/**
 * Implements the view model's listener so bookmark results can be written straight into the
 * adapter's rows; every view field below stays null until onViewCreated looks it up.
 */
class ZPLMatchFragment : BaseFragment(), ZPLMatchVM.Listener {
    var triviaToolbar: TriviaToolbar? = null
    var headerTitle: ZTextView? = null
    var headerSubtitle: ZTextView? = null
    var lottieView: ZLottieAnimationView? = null
    var recyclerView: ZTouchInterceptRecyclerView? = null
    var butterflyView: ButterflyCustomView? = null
    var spaceMiddle: Space? = null
    var overlayTextSwitcher: TextSwitcherCustomView? = null
    var floatingViewContainer: FrameLayout? = null
    var headerImage: ZRoundedImageView? = null

    var nitroOverlay: BaseNitroOverlay<NitroOverlayData>? = null
    var lottieOverlayContainer: FrameLayout? = null

    var initModel: ZPLMatchInitModel? = null
    var adapter: UniversalAdapter? = null

    var viewModel: ZPLMatchVM? = null

    var collapsingToolbar: CollapsingToolbarLayout? = null
    var appBarLayout: AppBarLayout? = null

    /**
     * Main-looper handler used for the delayed Lottie post in handleHeaderData; onDestroyView
     * clears everything queued on it.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Resizes the sticky toolbar to follow butterflyView, which can change height whenever its
     * data changes.
     */
    val layoutChangeListener = View.OnLayoutChangeListener {
            v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        val currentHeight = butterflyView?.height ?: return@OnLayoutChangeListener

        val topPadding = ViewUtils.getStatusBarHeight() + ResourceHelper.getDimensionPixelOffset(R.dimen.size_70)
        val bottomPadding = ResourceHelper.getDimensionPixelOffset(R.dimen.size_50)

        headerTitle?.setMarginsRes(null, R.dimen.size_100)

        // Height is the status bar plus the 70 dimension plus the butterfly height minus the 50
        // dimension. For example, a 60 px status bar, 210 px and 150 px for the two dimensions and
        // a 400 px butterfly view give 60 + 210 + 400 - 150 = 520 px. requestLayout is needed
        // because changing layoutParams alone does not trigger a new measure.
        stickyHeaderContainer?.layoutParams?.height = topPadding + currentHeight - bottomPadding
        stickyHeaderContainer?.requestLayout()
    }

    /**
     * Read by layoutChangeListener only when it fires, so the listener can be declared above this
     * field; it is null until onViewCreated, and the safe calls make early passes a no-op.
     */
    var stickyHeaderContainer: Toolbar? = null

    val appBarOffsetListener = AppBarOffsetChangedListener(this, 2)

    /**
     * Held as a field so that the instance registered with EventBus in onViewCreated is the same
     * one unregistered in onDestroyView.
     */
    val eventListener = ZPLEventObserver(this, 0)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // as? yields null when the argument is missing or of another type, so initModel is left
        // null instead of throwing.
        initModel = arguments?.getSerializable("init_model") as? ZPLMatchInitModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.layout_fragment_zpl_match, container, false)
    }

    override fun onDestroyView() {
        // Unregistered before the rest of teardown so that bus events stop reaching this fragment
        // while its views are being released.
        EventBus.unregister(ClassNameEventKey, eventListener)
        super.onDestroyView()
        butterflyView?.removeOnLayoutChangeListener(layoutChangeListener)
        lottieView?.removeAllLottieOnCompositionLoadedListener()
        lottieView?.setFailureListener(null)
        // A null token removes every pending callback and message, including the 2000 ms Lottie
        // post, so none of them runs after the view is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // Polling is tied to viewLifecycleOwner and restarts on each resume; onStop stops it.
        viewModel?.startLobbyPolling(viewLifecycleOwner)
    }

    override fun onStop() {
        super.onStop()
        viewModel?.stopLobbyPolling()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewModelFactory = ZPLMatchViewModelFactory(this)
        // Scoped to this fragment's ViewModelStore through the factory, so the same view model is
        // returned across configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory)[ZPLMatchVM::class.java]

        activity?.let {
            MenuCartUtils.setupActivity(it)
        }

        collapsingToolbar = view.findViewById(R.id.collapsingToolbarLayout)
        appBarLayout = view.findViewById(R.id.appBarLayout)
        stickyHeaderContainer = view.findViewById(R.id.stickyHeaderContainer)
        triviaToolbar = view.findViewById(R.id.toolbar)
        headerTitle = view.findViewById(R.id.header_title)
        headerSubtitle = view.findViewById(R.id.header_subtitle)
        lottieView = view.findViewById(R.id.lottie_animation_view)
        butterflyView = view.findViewById(R.id.butterfly_view)
        floatingViewContainer = view.findViewById(R.id.floating_view_container)
        overlayTextSwitcher = view.findViewById(R.id.custom_text_switcher)
        headerImage = view.findViewById(R.id.header_image)
        recyclerView = view.findViewById(R.id.recyclerView)
        nitroOverlay = view.findViewById(R.id.overlay)

        val lottieOverlay = view.findViewById<ZLottieAnimationView>(R.id.lottie_overlay)
        lottieOverlayContainer = view.findViewById(R.id.lottie_overlay_container)

        // space_middle is searched inside butterflyView, so it stays null when butterflyView is
        // absent.
        spaceMiddle = butterflyView?.findViewById(R.id.space_middle)

        // Every layout pass of butterflyView recomputes the sticky toolbar height from its current
        // height.
        butterflyView?.addOnLayoutChangeListener(layoutChangeListener)

        triviaToolbar?.setInteraction(ZPLTriviaToolbarInteraction(this))

        appBarLayout?.addOnOffsetChangedListener(appBarOffsetListener)

        // Anonymous provider that also implements ActionSnippetVR.Interaction, so the action
        // snippet renderer receives clicks through this same object.
        val snippetInteractionProvider =
            object : SnippetInteractionProvider(
                requireActivity(),
                "key_interaction_source_zpl_v2",
                ""
            ), com.zomato.ui.lib.utils.rv.viewrenderer.ActionSnippetVR.Interaction {
                override fun onActionSnippetClicked(data: com.zomato.ui.lib.utils.rv.data.ActionSnippetType1Data?) {
                    viewModel?.handleActionItemData(data?.clickAction)
                }

                override fun onToggleInteracted(data: ToggleButtonData?, sourceId: String) {
                    super.onToggleInteracted(data, sourceId)
                    // Bookmark toggles reach the view model only for logged-in users; otherwise
                    // the login flow is started and the toggle is not applied.
                    if (DeviceUtils.isUserLoggedIn()) {
                        viewModel?.checkAndUpdateBookmarkState(data, sourceId)
                    } else {
                        this@ZPLMatchFragment.activity?.let { OrderSDK.getInstance().startLogin(it, "") }
                    }
                }

                override fun onV2ImageTextSnippetType60RightButtonClicked(
                    data: ButtonData?,
                    callback: ActionItemCallback?
                ) {
                    viewModel?.handleActionItemData(data?.clickAction, callback)
                }
            }

        // Renderers are built from this provider, so clicks from all of those snippets go through
        // the overrides above.
        val vrProviderList = ZomatoHomeSnippetHelper.getSnippetRenderers(snippetInteractionProvider)
        adapter = UniversalAdapter(vrProviderList)

        recyclerView?.adapter = adapter
        // Grid layout whose span sizes come from ZPLSpanSizeLookup bound to this fragment.
        recyclerView?.layoutManager = SpanLayoutConfigGridLayoutManager(
            context,
            callback = ZPLSpanSizeLookup(this)
        )

        // The adapter is handed to HomeSpacingConfigV2, which is why the decorations are only
        // added once the adapter exists.
        adapter?.let { notNullAdapter ->
            recyclerView?.addItemDecoration(
                RvItemDecorationHelper(ZPLDecorationCallback(this))
            )

            recyclerView?.addItemDecoration(
                RvBinderOnScrollChangeListener(ZPLScrollCallback(this))
            )

            recyclerView?.addItemDecoration(
                RvItemDecorationHelper(HomeSpacingConfigV2(
                    ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_extra),
                    notNullAdapter))
            )
        }

        getView()?.setOnApplyWindowInsetsListener(WindowInsetsHandler(this, 0))

        // All observers are bound to viewLifecycleOwner, so they detach when the view is destroyed
        // and reattach on a new view.
        viewModel?.pollingResponse?.observe(viewLifecycleOwner, ZPLLobbyObserver(this, 0))
        viewModel?.updateItemsLD?.observe(viewLifecycleOwner, ZPLActionObserver(this, 0))
        viewModel?.navigationData?.observe(viewLifecycleOwner, ZPLToolbarObserver(this, 0))
        viewModel?.headerLD?.observe(viewLifecycleOwner, ZplCallbackDispatcher(this, 1))
        viewModel?.overlayLD?.observe(viewLifecycleOwner, ObserverCallbackRouter(this, 5))
        viewModel?.itemsLD?.observe(viewLifecycleOwner, ZPLEventObserver(this, 1))
        viewModel?.customAlertLD?.observe(viewLifecycleOwner, ZPLLobbyObserver(this, 1))
        viewModel?.actionItemDataLD?.observe(viewLifecycleOwner, ZPLActionObserver(this, 1))
        viewModel?.apiCallActionLD?.observe(viewLifecycleOwner, ZPLToolbarObserver(this, 1))

        //zpl listeners added here
        EventBus.register(ClassNameEventKey, eventListener)

        // Called last, after every observer and the event-bus listener are in place.
        viewModel?.getData()
    }

    /**
     * Walks every adapter row and reports the bookmark result to each nested item kind the row may
     * hold, then to the row itself. Nothing happens when the adapter is null or its items are not
     * a list. bookmarkId is sent only when result is a BookmarkResponseData, otherwise null.
     */
    override fun updateBookmarkState(
        resId: String,
        result: Any?,
        sourceId: String,
        success: Boolean
    ) {
        (adapter?.items as? List<UniversalRvData>)?.forEachIndexed { index, rvData ->
            (rvData as? HorizontalRvData ?: rvData as? HorizontalSnapRvData)?.horizontalListItems?.forEachIndexed { itemIndex, horizontalItem ->
                adapter.notifyBookmarkChange(
                    horizontalItem as UniversalRvData,
                    success,
                    resId,
                    index,
                    itemIndex,
                    true,
                    null,
                    result,
                    sourceId,
                    (result as? BookmarkResponseData)?.bookmarkId
                )
            }

            (rvData as? ZCarouselGalleryRvData)?.data?.forEachIndexed {
                    // Carousel galleries: each image entry whose data is non-null is notified
                    // along with the gallery row itself.
                    imageIndex, item ->
                item.data?.let {
                    adapter.notifyCarouselBookmarkChange(
                        it as? UniversalRvData,
                        success,
                        resId,
                        index,
                        imageIndex,
                        false,
                        rvData,
                        result,
                        sourceId,
                        (result as? BookmarkResponseData)?.bookmarkId
                    )
                }
            }

            (rvData as? BaseViewPagerData)?.let {
                // View pager rows are notified as a whole at their row index.
                adapter.notifyViewPagerBookmarkChange(
                    it,
                    success,
                    resId,
                    index,
                    result,
                    sourceId,
                    (result as? BookmarkResponseData)?.bookmarkId
                )
            }

            // The row itself is always notified as well, with child index 0, whatever kind it is.
            adapter.notifyBookmarkChange(
                rvData,
                success,
                resId,
                index,
                0,
                false,
                null,
                result,
                sourceId,
                (result as? BookmarkResponseData)?.bookmarkId
            )
        }
    }

    companion object {
        @JvmStatic
        fun ZPLMatchFragment.handleHeaderData(headerData: ZPLMatchHeaderData?) {

            headerData ?: return

            // Uses a red 600 to 800 gradient when the header has no gradient, with sushi_red_700
            // as the colour resource also passed in; nothing is painted if the fragment has no
            // context.
            context?.let { ctx ->
                collapsingToolbar?.let { toolbar ->
                    toolbar.setGradientBackground(
                        headerData.gradientBgData ?: GradientColorData(
                            listOf(
                                ColorData("red", "600"),
                                ColorData("red", "800"),
                            )
                        ),
                        R.color.sushi_red_700
                    )
                }
            }

            lottieView?.let { lottieAnimationView ->

                val lottieData = headerData.lottieData
                // Fallback shared by the failure listener, the delayed post and the load listener;
                // it only asks the view model to remove the shimmer.
                val renderFallBack: () -> Unit = {
                    viewModel?.removeShimmer()
                }

                // True only for a non-null URL with non-space characters; a null, empty or
                // all-space URL hides the animation view instead.
                if (lottieData?.url.isNullOrBlank().not()) {
                    val composition = LottieCompositionFactory.fromUrl(
                        lottieAnimationView.context,
                        lottieData?.url
                    )

                    // The failure listener keeps a reference to itself so it can detach from the task
                    val failureListener = Ref.ObjectRef<LottieListener<Throwable>?>()
                    // The box is passed to the listener before its element is set, and this same
                    // assignment fills it, so the box holds the listener only once construction is
                    // done.
                    failureListener.element = ZPLLottieFailureListener(
                        composition,
                        lottieAnimationView,
                        renderFallBack,
                        failureListener
                    )
                    composition.addListener(ZPLLottieCompositionListener(lottieAnimationView, 0))
                    // The success listener is attached before the failure listener, and both are
                    // attached to the same composition task.
                    composition.addFailureListener(failureListener.element)

                    // Posts a delayed task 2000 ms later with the view, the composition, the
                    // failure-listener box and the fallback; onDestroyView removes it if the view
                    // goes first.
                    handler.postDelayed(
                        w1(
                            this,
                            lottieAnimationView,
                            composition,
                            failureListener,
                            renderFallBack,
                            2
                        ), 2000L
                    )

                    // Fires when the view's composition loads and receives the lottieData and the
                    // fallback as well.
                    lottieAnimationView.addLottieOnCompositionLoadedListener(

                        ZPLLottieLoadListener(
                            this,
                            lottieAnimationView,
                            composition,
                            failureListener,
                            lottieData,
                            renderFallBack
                        )
                    )
                } else {
                    lottieAnimationView.visibility = View.GONE
                }
            } ?: run {
                // Runs when lottieView itself is null, so the safe call here has no effect.
                lottieView?.visibility = View.GONE
            }

            headerTitle?.let {
                it.setTextData(
                    ZTextData.Companion.create(
                        38,
                        headerData.titleData
                    )
                )
            }

            headerSubtitle?.let {
                it.setTextData(
                    ZTextData.Companion.create(
                        35,
                        headerData.subtitleData
                    )
                )
            }

            // Without an info container the whole butterfly panel is hidden and the middle-slot
            // layout below is skipped.
            val infoContainerData = headerData.infoContainerData
            if (infoContainerData != null) {
                butterflyView?.visibility = View.VISIBLE
                butterflyView?.setData(infoContainerData)

                // The middle-slot layout runs only when all four views are bound; if any is null,
                // none of them is changed.
                floatingViewContainer?.let flView@{ flContainer ->
                    overlayTextSwitcher?.let ttsView@{ ttsSwitcher ->
                        headerImage?.let imgView@{ imgHeader ->
                            spaceMiddle?.let spView@{ spMiddle ->

                                if (headerData.overlayData != null) {
                                    // Overlay text takes priority over the middle image when both
                                    // are set. Each of the three slots gets half the screen minus
                                    // one spacing, for example 1080 / 2 - 24 = 516 px.
                                    flContainer.visibility = View.VISIBLE
                                    ttsSwitcher.visibility = View.VISIBLE
                                    imgHeader.visibility = View.GONE
                                    val width = (getScreenWidth() / 2f - resources.getDimension(R.dimen.sushi_spacing_alone)).toInt()

                                    flContainer.layoutParams?.width = width

                                    ttsSwitcher.layoutParams?.width = width

                                    spMiddle.layoutParams?.width = width

                                    flContainer.requestLayout()
                                    ttsSwitcher.requestLayout()
                                    spMiddle.requestLayout()
                                } else if (headerData.middleImage != null) {

                                    // Image branch: each slot gets a third of the screen minus one
                                    // spacing, for example 1080 / 3 - 24 = 336 px.
                                    ttsSwitcher.visibility = View.GONE
                                    flContainer.visibility = View.VISIBLE
                                    imgHeader.visibility = View.VISIBLE
                                    val width = (getScreenWidth() / 3f - resources.getDimension(R.dimen.sushi_spacing_alone)).toInt()

                                    flContainer.layoutParams?.width = width

                                    imgHeader.layoutParams?.width = width

                                    spMiddle.layoutParams?.width = width

                                    flContainer.requestLayout()
                                    imgHeader.requestLayout()
                                    spMiddle.requestLayout()
                                } else {

                                    // Neither overlay nor image: the middle slot views are hidden,
                                    // while spaceMiddle is handled at the end of the method.
                                    flContainer.visibility = View.GONE
                                    imgHeader.visibility = View.GONE
                                    ttsSwitcher.visibility = View.GONE

                                }
                            }
                        }
                    }
                }
            } else {
                // Hides the whole panel when infoContainerData is null.
                butterflyView?.visibility = View.GONE
            }

            // Visibility of the text switcher is set again here from overlayData alone, after the
            // block above and even when the butterfly panel is hidden.
            headerData.overlayData?.let {
                overlayTextSwitcher?.visibility = View.VISIBLE
                overlayTextSwitcher
                    ?.setData(it)
                    ?: run { overlayTextSwitcher?.visibility = View.GONE }
            } ?: run { overlayTextSwitcher?.visibility = View.GONE }

            headerImage?.let {
                // Called even when middleImage is null, so the image view always reflects the
                // current header data.
                it.setImageData(
                    headerData.middleImage,
                    null
                )
            }

            // The spacer is shown whenever either middle content exists, matching the two sized
            // branches above.
            if (headerData.overlayData != null || headerData.middleImage != null) {
                spaceMiddle?.visibility = View.VISIBLE
            } else {
                spaceMiddle?.visibility = View.GONE
            }
        }
    }
}
