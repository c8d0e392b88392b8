/*
 * Builds a bottom sheet fragment from a GenericBottomSheetData passed in its arguments.
 * onCreateView builds the whole view tree in code: a cross button, a header, the list, a snack
 * bar, two bottom texts around two button slots, and an overlay stacked over all of it.
 * onViewCreated then binds the header, gets the view model, wires the adapter and layout manager,
 * and observes the view model's streams. It calls loadBottomSheetContent last, so every observer
 * is registered before content is published. Button clicks go through handleAction, and onDismiss
 * reports isActionTaken to the listener and to a parent fragment callback.
 */
package com.library.zomato.ordering.views.genericbottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.zomato.ordering.utils.OrderingUtils2
import com.library.zomato.ordering.utils.SnippetRendererProvider
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.runOnLayout
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionSnippetRenderer
import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionSnippetViewHolder
import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionType1ExpandPayload

/**
 * A bottom sheet made from a [GenericBottomSheetData]: a header, the data's snippets in a list, a
 * snack bar, bottom texts and up to two bottom buttons. The buttons run their click actions through
 * [handleAction]; actions the sheet does not run itself go to [bottomSheetListener].
 */
open class GenericBottomSheet : BaseBottomSheetProviderFragment(), AccordionSnippetViewHolder.AccordionType1Interaction {

    /** A host (the sheet's context) that may ask for the sheet's height to be fitted to its list. */
    interface Listener {
        fun shouldFixSheetHeight(): Boolean
    }

    companion object {
        /**
         * newInstance writes the data under this key and onCreate reads it back, so both must use
         * the same key.
         */
        private const val KEY_SHEET_DATA = "generic_bottom_sheet_data"

        const val DEFAULT_SHEET_TYPE = "default"
        /**
         * onViewCreated compares data.type with this value; on a match the first bottom button
         * gets an extra top margin.
         */
        const val SHEET_TYPE_TOP_MARGIN = "top_margin"

        /**
         * handleAction treats an action of this type as closing the sheet, with the action counted
         * as taken.
         */
        private const val ACTION_DISMISS = "dismiss_page"

        @JvmStatic
        fun newInstance(data: GenericBottomSheetData): GenericBottomSheet = GenericBottomSheet().apply {
            // The data travels as a fragment argument, so putSerializable needs it to be
            // Serializable, and it is still there when the fragment is recreated.
            arguments = Bundle().apply { putSerializable(KEY_SHEET_DATA, data) }
        }

        /** The height a view takes with its margins, or 0 when it is missing or gone. */
        @JvmStatic
        fun measureHeight(view: View?): Int {
            // A view that is missing or gone counts as 0, so hidden parts of the sheet add nothing
            // to a height sum.
            if (view == null || view.visibility == View.GONE) return 0
            val margins = view.layoutParams as? ViewGroup.MarginLayoutParams
            // Layout params without margins count as zero margins. For example, measured 200px
            // with a 16px top and 8px bottom margin gives 224.
            return view.measuredHeight + (margins?.topMargin ?: 0) + (margins?.bottomMargin ?: 0)
        }
    }

    /**
     * Filled in onCreate; when it is null, onViewCreated dismisses the sheet before binding
     * anything.
     */
    var sheetData: GenericBottomSheetData? = null
    /**
     * Null until onViewCreated runs; handleAction takes the api-call path only when it is set.
     */
    var viewModel: GenericBottomSheetVMImpl? = null
    var adapter: UniversalAdapter? = null
    /**
     * First in line for unhandled actions, and always told when the sheet is dismissed.
     */
    var bottomSheetListener: GenericBottomSheetListener? = null
    /**
     * The last value from the first-button stream, which may be null.
     */
    var bottomButtonData: ButtonData? = null

    /** The share of the screen height the sheet may take at most. */
    var heightRatio: Float = 0.9f

    /**
     * These lateinit views are assigned in onCreateView, and smoothScroller in onViewCreated;
     * reading one earlier throws.
     */
    lateinit var recyclerView: RecyclerView
    lateinit var headerLayout: LinearLayout
    lateinit var crossButtonContainer: FrameLayout
    lateinit var snackBarContainer: FrameLayout
    lateinit var bottomSheetSnackbar: ZTextView
    lateinit var bottomText: ZTextView
    lateinit var bottomText1: ZTextView
    lateinit var bottomButton: FrameLayout
    lateinit var bottomButton2: FrameLayout
    /**
     * Snaps to start, so the target row's top lines up with the top of the list.
     */
    lateinit var smoothScroller: LinearSmoothScroller

    private lateinit var headerTitle: ZTextView
    private lateinit var headerSubtitle: ZTextView
    private lateinit var overlay: NitroOverlay<NitroOverlayData>

    var sheetItems: List<UniversalRvData> = emptyList()
        private set
    /**
     * Only ever set to true (closeSheet ORs into it), so once an action is taken it stays taken
     * for the sheet's life and is what onDismiss reports.
     */
    private var isActionTaken = false

    override fun getTheme(): Int = R.style.AppBottomSheetDialogTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast gives null when the argument is missing or of another type.
        sheetData = arguments?.getSerializable(KEY_SHEET_DATA) as? GenericBottomSheetData
        // When shouldDisableDimmingTap is true, the dialog cannot be cancelled by the back key or
        // an outside tap; null leaves it cancellable.
        isCancelable = sheetData?.shouldDisableDimmingTap != true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val spacing = dpToPx(16)
        // The root is a FrameLayout so the overlay added last can sit on top of the column.
        val root = FrameLayout(context)
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // The column wraps its content, so the sheet's height follows what it shows.
        root.addView(column, FrameLayout.LayoutParams(MATCH, WRAP))

        crossButtonContainer = FrameLayout(context)
        val crossButton = ZIconFontTextView(context).apply {
            text = ResourceHelper.getString(R.string.icon_font_cross)
            setPadding(spacing, spacing, spacing, spacing)
            // The cross passes false, so by itself it never counts as an action taken; an earlier
            // action still stays recorded.
            setOnClickListener { closeSheet(false) }
        }
        crossButtonContainer.addView(crossButton, FrameLayout.LayoutParams(WRAP, WRAP, Gravity.END))
        column.addView(crossButtonContainer, LinearLayout.LayoutParams(MATCH, WRAP))

        headerLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(spacing, 0, spacing, 0)
        }
        headerTitle = ZTextView(context)
        headerSubtitle = ZTextView(context)
        headerLayout.addView(headerTitle, LinearLayout.LayoutParams(MATCH, WRAP))
        headerLayout.addView(headerSubtitle, LinearLayout.LayoutParams(MATCH, WRAP))
        column.addView(headerLayout, LinearLayout.LayoutParams(MATCH, WRAP))

        recyclerView = RecyclerView(context).apply { visibility = View.GONE }
        column.addView(recyclerView, LinearLayout.LayoutParams(MATCH, WRAP))

        snackBarContainer = FrameLayout(context).apply {
            visibility = View.GONE
            setPadding(spacing, spacing / 2, spacing, spacing / 2)
        }
        bottomSheetSnackbar = ZTextView(context)
        snackBarContainer.addView(bottomSheetSnackbar, FrameLayout.LayoutParams(MATCH, WRAP))
        column.addView(snackBarContainer, LinearLayout.LayoutParams(MATCH, WRAP))

        // The column order is bottomText, first button, second button, then bottomText1, so
        // bottomText sits above the buttons and bottomText1 below them.
        bottomText = ZTextView(context).apply { gravity = Gravity.CENTER }
        column.addView(bottomText, LinearLayout.LayoutParams(MATCH, WRAP))

        bottomButton = buttonContainer(context, spacing)
        column.addView(bottomButton, LinearLayout.LayoutParams(MATCH, WRAP))
        bottomButton2 = buttonContainer(context, spacing)
        column.addView(bottomButton2, LinearLayout.LayoutParams(MATCH, WRAP))

        bottomText1 = ZTextView(context).apply { gravity = Gravity.CENTER }
        column.addView(bottomText1, LinearLayout.LayoutParams(MATCH, WRAP))

        // Added after the column and matching the parent, so a visible overlay covers the whole
        // sheet; it stays hidden until showNitroOverlay runs.
        overlay = NitroOverlay(context)
        overlay.visibility = View.GONE
        root.addView(overlay, FrameLayout.LayoutParams(MATCH, MATCH))

        // A background colour is set only when the data has one and it resolves to a colour.
        sheetData?.bgColor?.let { getColorFromData(context, it) }?.let { root.setBackgroundColor(it) }
        return root
    }

    /**
     * Each slot holds exactly one ZButton at index 0, which bindBottomButton reads with
     * getChildAt(0); slots start gone.
     */
    private fun buttonContainer(context: android.content.Context, spacing: Int) = FrameLayout(context).apply {
        visibility = View.GONE
        setPadding(spacing, spacing / 2, spacing, spacing / 2)
        addView(ZButton(context), FrameLayout.LayoutParams(MATCH, WRAP))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = sheetData
        if (data == null) {
            dismissAllowingStateLoss()
            return
        }
        ViewUtils.setZTextData(headerTitle, ZTextData.create(type = 24, textData = data.header?.title))
        ViewUtils.setZTextData(headerSubtitle, ZTextData.create(type = 13, textData = data.header?.subtitle))
        // The header is hidden only when both title and subtitle are null.
        headerLayout.visibility = if (data.header?.title == null && data.header?.subtitle == null) View.GONE else View.VISIBLE

        // A provider scoped to this fragment returns the same view model across recreation, so the
        // factory's data is used only the first time.
        val vm = ViewModelProvider(this, GenericBottomSheetVMImpl.Factory(data)).get(GenericBottomSheetVMImpl::class.java)
        viewModel = vm

        // The accordion renderer gets this sheet as its interaction, so expand taps come back to
        // onAccordionSnippetType1ExpandClicked.
        adapter = UniversalAdapter(SnippetRendererProvider.getRenderers(this, listOf(AccordionSnippetRenderer(this))))
        smoothScroller = object : LinearSmoothScroller(view.context) {
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }
        recyclerView.layoutManager = GenericBottomSheetLayoutManager(
            object : SpanLayoutConfigGridLayoutManager.SpanItemSource {
                // getOrNull yields null for a position outside the adapter's items instead of
                // throwing.
                override fun getItemAtPosition(position: Int): Any? = adapter?.items?.getOrNull(position)
            },
            this,
            view.context
        )
        recyclerView.adapter = adapter

        // Observers are tied to viewLifecycleOwner, so they stop with the view and are not added
        // twice when the view is recreated.
        vm.pageContent.observe(viewLifecycleOwner, GenericBottomSheetLiveDataObserver(this, 0))
        vm.snackBarLD.observe(viewLifecycleOwner, GenericBottomSheetLiveDataObserver(this, 1))
        vm.tipUpdateLD.observe(viewLifecycleOwner, BottomSheetTextObserver(this, 0))
        vm.bottomTextLD.observe(viewLifecycleOwner, BottomSheetTextObserver(this, 1))
        vm.overlayLD.observe(viewLifecycleOwner, BottomSheetOverlayObserver(this, 0))
        vm.bottomText1LD.observe(viewLifecycleOwner, BottomSheetOverlayObserver(this, 1))
        vm.configLD.observe(viewLifecycleOwner, Observer { config ->
            if (config != null) {
                // Configured sides are converted from dp to pixels and missing sides get 0; for
                // example, only startPadding = 8 gives dpToPx(8), 0, 0, 0.
                recyclerView.setPadding(
                    config.startPadding?.let { dpToPx(it) } ?: 0,
                    config.topPadding?.let { dpToPx(it) } ?: 0,
                    config.endPadding?.let { dpToPx(it) } ?: 0,
                    config.bottomPadding?.let { dpToPx(it) } ?: 0
                )
            } else {
                // Without a config every side gets the same small offset.
                val offset = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                recyclerView.setPadding(offset, offset, offset, offset)
            }
        })
        vm.bottomButtonLD.observe(viewLifecycleOwner, Observer { button ->
            bottomButtonData = button
            bindBottomButton(bottomButton, button)
            if (button != null) {
                // Margins change only when a button is present; a null button leaves the earlier
                // margins in place.
                val params = bottomButton.layoutParams as? ViewGroup.MarginLayoutParams
                // Alone, the button keeps a wider gap to the sheet's bottom edge.
                if (vm.getBottomButton2Exists().not()) {
                    params?.bottomMargin = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
                }
                if (data.type == SHEET_TYPE_TOP_MARGIN) {
                    params?.topMargin = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                }
            }
            // Posted, so the relayout runs after the margin changes are applied.
            refreshLayout()
        })
        vm.bottomButton2LD.observe(viewLifecycleOwner, Observer { button ->
            bindBottomButton(bottomButton2, button)
            // The second slot's visibility is set again from the view model's text check, then the
            // sheet is laid out.
            refreshBottomButtons()
        })
        // Runs last so the observers above receive the first values.
        vm.loadBottomSheetContent()
    }

    /** Shows [data] on the button inside [container]; a click runs its action and secondary actions. */
    private fun bindBottomButton(container: FrameLayout, data: ButtonData?) {
        val button = container.getChildAt(0) as? ZButton
        // The slot is hidden for null data, blank text, or a slot without a ZButton.
        if (data == null || data.text.isNullOrBlank() || button == null) {
            container.visibility = View.GONE
            return
        }
        container.visibility = View.VISIBLE
        // Missing look values default to a large solid button, written into the data itself.
        data.type = data.type ?: "solid"
        data.size = data.size ?: "large"
        ZButton.setButtonData(button, data)
        button.setOnClickListener {
            // The primary action runs first, then each secondary action in list order, each
            // through handleAction.
            data.clickAction?.let { handleAction(it) }
            data.secondaryClickActions?.forEach { handleAction(it) }
        }
    }

    fun getBottomButtonView(): View = bottomButton

    /** Lays the sheet out again after its content changed. */
    fun refreshLayout() {
        // A no-op when there is no view; otherwise the runnable runs on a later pass of the view's
        // message queue.
        view?.post(GenericBottomSheetLayoutRunnable(this, 1))
    }

    /** Shows the second button only when it has data, then fits the sheet again. */
    fun refreshBottomButtons() {
        // With no view model, the second slot is hidden.
        bottomButton2.visibility = if (viewModel?.bottomButton2Exists == true) View.VISIBLE else View.GONE
        refreshLayout()
    }

    /**
     * Caps the list so that the whole sheet fits within [heightRatio] of the screen, then opens the
     * sheet fully; only while the sheet sits in its bottom sheet dialog.
     */
    fun refreshSheetHeight() {
        // Returns early when the view has no parent view or the parent is not driven by a
        // BottomSheetBehavior, for example outside a bottom sheet dialog.
        val parent = view?.parent as? View ?: return
        val params = parent.layoutParams as? androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams
        if (params?.behavior !is BottomSheetBehavior<*>) return
        // Runs at once, unlike refreshLayout, which posts.
        GenericBottomSheetLayoutRunnable(this, 0).run()
    }

    /** Keeps the rows now shown; the list's layout callback fits the sheet to them. */
    fun setSheetItems(items: List<UniversalRvData>) {
        sheetItems = items
    }

    /**
     * Opens or closes an accordion row: the row gets the new state as a payload and, once laid
     * out, an opened row is scrolled to.
     */
    override fun onAccordionSnippetType1ExpandClicked(data: AccordionSnippetDataType1) {
        // Becomes true only when the flag is exactly false, so null becomes false, just as true
        // does.
        data.isExpanded = data.isExpanded == false
        adapter?.let {
            // Only the matching rows get the payload, so they rebind their expanded state without
            // a full rebind.
            OrderingUtils2.insertPayloadIntoMatchingItems(it, AccordionType1ExpandPayload(data.isExpanded), AccordionDataMatcher(data))
        }
        // The scroll waits for the next layout of the list so the opened row has its new size.
        recyclerView.runOnLayout(AccordionExpandScroller(data, this))
    }

    /**
     * Shows [data] over the sheet; [keepSheet] true keeps the overlay on top until the sheet closes
     * (a finished action), otherwise a no-overlay type hides it.
     */
    fun showNitroOverlay(data: NitroOverlayData, keepSheet: Boolean) {
        // The overlay is hidden only for the no-overlay type without keepSheet; with keepSheet it
        // shows even for that type.
        overlay.visibility = if (data.overlayType == NitroOverlayData.OVERLAY_TYPE_NONE && !keepSheet) View.GONE else View.VISIBLE
        // A no-content overlay without a retry listener gets one that reloads the content through
        // the view model; a listener already set is kept.
        if (data.overlayType == NitroOverlayData.OVERLAY_TYPE_NO_CONTENT && data.ncvRefreshClickListener == null) {
            data.ncvRefreshClickListener = View.OnClickListener { viewModel?.onActionClicked() }
        }
        overlay.setItem(data)
    }

    fun setSheetCancelable(cancelable: Boolean) {
        isCancelable = cancelable
    }

    /**
     * "dismiss_page" closes the sheet; an api call action is posted by the view model with a
     * loader over the sheet, which can't be dismissed while the call runs; any other action goes
     * to the listener.
     */
    fun handleAction(action: ActionItemData) {
        val apiCallData = action.actionData as? ApiCallActionData
        // Dismissal is checked first, so a dismiss_page action closes the sheet even when it
        // carries api call data.
        if (action.actionType == ACTION_DISMISS) {
            closeSheet(true)
        } else if (apiCallData != null && viewModel != null) {
            isActionTaken = true
            // The sheet cannot be dismissed while the call runs.
            setSheetCancelable(false)
            // The view model calls resultHandler before passing any next action to
            // nextActionHandler, which re-enters handleAction, so a chained dismiss_page closes
            // the sheet and a chained api call runs in turn.
            viewModel?.executeApiCallAction(
                apiCallData,
                resultHandler = { hasNextAction ->
                    SheetActionResultHandler(this).invoke(hasNextAction)
                    if (!hasNextAction) ShowSheetIfAttached(this).invoke()
                },
                failureHandler = ShowSheetIfAttached(this),
                nextActionHandler = { handleAction(it) }
            )
        } else {
            isActionTaken = true
            // Tries bottomSheetListener, then a parent fragment, then the activity, if either
            // implements the listener; with none of them the action is dropped but still counts as
            // taken.
            bottomSheetListener?.onBottomSheetActionClicked(action)
                ?: (parentFragment as? GenericBottomSheetListener)?.onBottomSheetActionClicked(action)
                ?: (activity as? GenericBottomSheetListener)?.onBottomSheetActionClicked(action)
        }
    }

    /** Dismisses the sheet; [actionTaken] tells the listeners whether an action closed it. */
    fun closeSheet(actionTaken: Boolean) {
        // ORing keeps an earlier taken action recorded even when the cross closes the sheet.
        isActionTaken = isActionTaken || actionTaken
        val host = activity
        // Dismisses only while the fragment is added and its activity is neither finishing nor
        // destroyed; otherwise only the flag changes.
        if (isAdded && host != null && !host.isFinishing && !host.isDestroyed) {
            dismissAllowingStateLoss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        val data = sheetData
        // The listener is told even when sheetData is null, and it receives isActionTaken as its
        // first argument.
        bottomSheetListener?.onBottomSheetDismissed(isActionTaken, data)
        // The parent fragment callback needs non-null data, so it is skipped without it.
        if (data != null) {
            (parentFragment as? GenericBottomSheetCallback)?.onBottomSheetAction(isActionTaken, data)
        }
        // The callbacks run before the dialog's own dismissal handling.
        super.onDismiss(dialog)
    }
}

/**
 * File-private shorthands for the layout sizes used in onCreateView.
 */
private const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
private const val WRAP = ViewGroup.LayoutParams.WRAP_CONTENT
