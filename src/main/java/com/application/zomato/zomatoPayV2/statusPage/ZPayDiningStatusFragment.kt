/*
 * Builds the dining payment status screen in code and keeps its views in fields for the rest of
 * the page to fill. newInstance puts the init model into the arguments, and initModel reads it
 * back. onAttach finds the close listener, onCreateView builds the view tree and stores every view
 * in a public field, and onViewCreated attaches the list to the adapter and wires the back button.
 * onDestroyView nulls those fields again, so each view field is non-null only between onCreateView
 * and onDestroyView. Header icon taps go through actionHandler to the view model, while
 * handleActionItemData sends an action to the app-wide provider instead.
 */
package com.application.zomato.zomatoPayV2.statusPage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.R
import com.application.zomato.zomatoPayV2.statusPage.domain.PaymentStatusInteractor
import com.application.zomato.zomatoPayV2.statusPage.domain.ZPayDiningStatusInitModel
import com.calvizo.calvizoCommonsKit.ui.customviews.ImageLottieView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.library.zomato.ordering.utils.SnippetRendererProvider
import com.library.zomato.ordering.utils.UiKitProviderHolder
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.snippets.animatedsnippets.type1.ZAnimatedSnippetType1
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetType3

/**
 * Shows [data] on the button and lets its title wrap over several lines; the button is hidden when
 * there is nothing to show.
 */
fun ZButton.setMultiLineButtonDataWithVisibility(data: ButtonData?) {
    // Single-line mode is turned off and maxLines is unbounded before the data is set, so a long
    // title takes as many lines as it needs instead of being cut to one.
    isSingleLine = false
    maxLines = Int.MAX_VALUE
    setButtonData(data, 0, true)
}

/**
 * The payment status page of a dining payment: a collapsing header (expanded and collapsed
 * states), the rows of the page, a snackbar and a button at the bottom, an animated view shown over
 * the page after a payment, and an overlay for loading and errors. The page's data come from
 * [viewModel] (a PaymentStatusInteractor, built by StatusPageViewModelFactory from [initModel]);
 * its observers, decorations and listeners live in this package.
 */
class ZPayDiningStatusFragment : BaseFragment() {

    /** The host, told when the page is closed. */
    interface Listener {
        fun onClosed()
    }

    /** Runs an action of the page (header icons, rows) with an optional payload. */
    interface ActionHandler {
        fun handleClickAction(actionItemData: ActionItemData?, payload: Any?)
    }

    companion object {
        /**
         * newInstance writes the init model under this key and initModel reads it back, so both
         * must use the same key.
         */
        const val KEY_INIT_MODEL = "init_model"

        @JvmStatic
        fun newInstance(initModel: ZPayDiningStatusInitModel?): ZPayDiningStatusFragment =
            ZPayDiningStatusFragment().apply {
                // A null initModel is stored as null, so initModel later reads null and the page
                // has no init model.
                arguments = Bundle().apply { putSerializable(KEY_INIT_MODEL, initModel) }
            }
    }

    /** The page's view model; null until it is attached. */
    var viewModel: PaymentStatusInteractor? = null

    /** The same view model, as the header's close and action buttons reach it. */
    val headerData: PaymentStatusInteractor?
        get() = viewModel

    var listener: Listener? = null

    /**
     * Forwards each action and payload to the view model and does nothing while viewModel is null.
     * The field is public and nullable: a replacement handler receives onIconClicked's taps, and
     * setting it to null drops them.
     */
    var actionHandler: ActionHandler? = object : ActionHandler {
        override fun handleClickAction(actionItemData: ActionItemData?, payload: Any?) {
            viewModel?.dispatchAction(actionItemData, payload)
        }
    }

    /** What the page was opened with. */
    val initModel: ZPayDiningStatusInitModel?
        @Suppress("DEPRECATION")
        get() = arguments?.getSerializable(KEY_INIT_MODEL) as? ZPayDiningStatusInitModel

    /**
     * Built on first access with the renderers SnippetRendererProvider returns for null. It lives
     * on the fragment, not the view, so the same adapter is attached to each recycler a new view
     * creates.
     */
    val adapter: UniversalAdapter by lazy { UniversalAdapter(SnippetRendererProvider.getRenderers(null)) }

    var appBarLayout: AppBarLayout? = null
    var toolbarContainer: CollapsingToolbarLayout? = null
    var contentRecycler: ZTouchInterceptRecyclerView? = null
    var gradientView: View? = null
    var headerIcon: ZIconFontTextView? = null
    var titleText: ZTextView? = null
    var subtitleText: ZTextView? = null
    var subtitle2Text: ZTextView? = null
    var subtitle3Text: ZTextView? = null
    var subtitle4Text: ZTextView? = null
    var statusTag: ZTag? = null
    /** The expanded header's image or animation. */
    var lottieImage: ImageLottieView? = null
    var collapsedTitle: ZTextView? = null
    var collapsedSubtitle: ZTextView? = null
    var iconContainer: LinearLayout? = null
    /** The bar behind the back button, shown once the header has collapsed. */
    var toolbarBackground: View? = null
    var backButton: ZIconFontTextView? = null
    /** 0 while the header is expanded, 1 once it has collapsed (see AppBarScrollListener). */
    var toolbarState: Int = 0

    var overlay: NitroOverlay<NitroOverlayData>? = null
    var bottomSnackbar: SnackbarSnippetType3? = null
    var bottomButton: ZButton? = null
    var animatedViewContainer: FrameLayout? = null
    /** The animation shown in [animatedViewContainer] after a payment. */
    var animatedSnippet: ZAnimatedSnippetType1? = null

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // A parent fragment that implements Listener takes precedence over the activity. If
        // neither implements it, listener stays null and the back button finishes the activity
        // (see onViewCreated).
        listener = (parentFragment as? Listener) ?: (context as? Listener)
    }

    /**
     * Children of root are added back to front. First comes the content column: the coordinator
     * (app bar and list), then the snackbar, then the bottom button. Next is the top bar drawn
     * over it, then the animated layer, and last the overlay, so the overlay covers everything.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = FrameLayout(context)
        val coordinator = CoordinatorLayout(context)
        val appBar = AppBarLayout(context)
        val collapsing = CollapsingToolbarLayout(context)
        val header = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val icon = ZIconFontTextView(context)
        val title = ZTextView(context)
        val subtitle = ZTextView(context)
        val subtitle2 = ZTextView(context)
        val subtitle3 = ZTextView(context)
        val subtitle4 = ZTextView(context)
        val tag = ZTag(context)
        val headerImage = ImageLottieView(context)
        // The header column stacks its children in this list's order, image first and tag last,
        // each wrapping its content.
        listOf(headerImage, icon, title, subtitle, subtitle2, subtitle3, subtitle4, tag).forEach {
            header.addView(it, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
        val gradient = View(context)
        // The gradient is added before the header, so it fills the collapsing toolbar and draws
        // behind the header texts.
        collapsing.addView(gradient, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        collapsing.addView(header, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        appBar.addView(collapsing, AppBarLayout.LayoutParams(AppBarLayout.LayoutParams.MATCH_PARENT, AppBarLayout.LayoutParams.WRAP_CONTENT).apply {
            // SCROLL with EXIT_UNTIL_COLLAPSED: scrolling the list first moves the header up, but
            // only until it reaches its collapsed height, not off screen.
            scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        })
        coordinator.addView(appBar, CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT))
        val list = ZTouchInterceptRecyclerView(context)
        coordinator.addView(list, CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT).apply {
            // ScrollingViewBehavior places the list below the app bar and lets the list's
            // scrolling drive the collapse. Without it the list would lie under the header.
            behavior = AppBarLayout.ScrollingViewBehavior()
        })

        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // Height 0 with weight 1: the coordinator takes all the height left after the snackbar and
        // the button, which keep their wrap heights at the bottom.
        content.addView(coordinator, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        val snackbar = SnackbarSnippetType3(context).apply { visibility = View.GONE }
        content.addView(snackbar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        // The snackbar and the button both start GONE and take no space until something shows
        // them.
        val button = ZButton(context).apply { visibility = View.GONE }
        // One spacing value serves as the bottom button's margins and the back button's padding.
        val spacing = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        content.addView(button, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            setMargins(spacing, spacing, spacing, spacing)
        })
        root.addView(content, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

        val topBar = FrameLayout(context)
        val barBackground = View(context).apply {
            setBackgroundColor(ResourceHelper.getColor(R.color.sushi_white))
            // Starts at alpha 0, so the bar is invisible over the expanded header until something
            // raises its alpha.
            alpha = 0f
        }
        topBar.addView(barBackground, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        val topRow = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val back = ZIconFontTextView(context).apply { setPadding(spacing, spacing, spacing, spacing) }
        topRow.addView(back)
        val collapsedTexts = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val cTitle = ZTextView(context)
        val cSubtitle = ZTextView(context)
        collapsedTexts.addView(cTitle)
        collapsedTexts.addView(cSubtitle)
        // Width 0 with weight 1: the collapsed texts fill the free width between the back button
        // and the icons, which pushes the icons to the row's end.
        topRow.addView(collapsedTexts, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        val icons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        topRow.addView(icons)
        topBar.addView(topRow, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        // The top bar is a sibling laid over the content, not part of the app bar. It keeps its
        // fixed size_56 height at the top while the header collapses beneath it.
        root.addView(topBar, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ResourceHelper.getDimensionPixelOffset(R.dimen.size_56)))

        // The layer covers the whole page but starts GONE; the snippet inside it is centred.
        val animated = FrameLayout(context).apply { visibility = View.GONE }
        val animation = ZAnimatedSnippetType1(context)
        animated.addView(animation, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        root.addView(animated, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        val nitroOverlay = NitroOverlay<NitroOverlayData>(context).apply { visibility = View.GONE }
        root.addView(nitroOverlay, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

        // These fields are how code outside onCreateView reaches the views, and they are the
        // references onDestroyView clears.
        appBarLayout = appBar
        toolbarContainer = collapsing
        contentRecycler = list
        gradientView = gradient
        headerIcon = icon
        titleText = title
        subtitleText = subtitle
        subtitle2Text = subtitle2
        subtitle3Text = subtitle3
        subtitle4Text = subtitle4
        statusTag = tag
        lottieImage = headerImage
        collapsedTitle = cTitle
        collapsedSubtitle = cSubtitle
        iconContainer = icons
        toolbarBackground = barBackground
        backButton = back
        bottomSnackbar = snackbar
        bottomButton = button
        animatedViewContainer = animated
        animatedSnippet = animation
        overlay = nitroOverlay
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // contentRecycler was just set by onCreateView, so the list is present here. This is where
        // the lazy adapter is first created.
        contentRecycler?.let { list ->
            list.layoutManager = LinearLayoutManager(list.context)
            list.adapter = adapter
        }
        // The elvis falls through only when listener is null, since onClosed returns Unit. Back
        // then finishes the activity instead.
        backButton?.setOnClickListener { listener?.onClosed() ?: activity?.finish() }
    }

    /**
     * All fields are cleared before super, so the fragment keeps no reference to a destroyed view.
     * Later ?. calls on them do nothing.
     */
    override fun onDestroyView() {
        appBarLayout = null
        toolbarContainer = null
        contentRecycler = null
        gradientView = null
        headerIcon = null
        titleText = null
        subtitleText = null
        subtitle2Text = null
        subtitle3Text = null
        subtitle4Text = null
        statusTag = null
        lottieImage = null
        collapsedTitle = null
        collapsedSubtitle = null
        iconContainer = null
        toolbarBackground = null
        backButton = null
        bottomSnackbar = null
        bottomButton = null
        animatedViewContainer = null
        animatedSnippet = null
        overlay = null
        super.onDestroyView()
    }

    /** Runs an action the page emits through the app's action handler; null does nothing. */
    fun handleActionItemData(actionItemData: ActionItemData?) {
        actionItemData ?: return
        // Unlike actionHandler, this skips the view model and passes the activity to the app-wide
        // provider. Nothing runs when no provider is set. The activity passed is null once the
        // fragment is detached.
        UiKitProviderHolder.provider?.handleClickAction(activity, actionItemData)
    }

    /** A header icon was tapped: its action goes to the view model. */
    fun onIconClicked(icon: IconData) {
        // The payload is always null here. A null clickAction is still passed on, to whatever
        // actionHandler does with it.
        actionHandler?.handleClickAction(icon.clickAction, null)
    }

    /** Colours the expanded header behind its texts. */
    fun applyHeaderBgColor(bgColor: ColorData?) {
        // Returns before the colour lookup while the fragment is detached. An unresolved colour,
        // or a destroyed view (toolbarContainer null), leaves the background unchanged.
        val context = context ?: return
        ViewUtils2.getColorFromData(context, bgColor)?.let { toolbarContainer?.setBackgroundColor(it) }
    }

    /** Colours the bar behind the back button; an unresolved colour leaves it as it was. */
    fun setHeaderBackgroundColor(bgColor: ColorData?) {
        val context = context ?: return
        // The same steps as applyHeaderBgColor, but on the top bar's background view. That view's
        // alpha is not touched here, so the colour is visible only once the alpha is raised.
        ViewUtils2.getColorFromData(context, bgColor)?.let { toolbarBackground?.setBackgroundColor(it) }
    }
}
