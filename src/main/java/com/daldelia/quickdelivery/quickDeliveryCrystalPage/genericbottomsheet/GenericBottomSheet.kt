/*
 * Shows a bottom sheet built from a QdGenericBottomSheetData that arrives serialized under the
 * "init_model" key. onCreateView inflates the layout and builds the binding. onActivityCreated
 * then reads the data, creates the view model through its factory, and wires the RecyclerView,
 * adapter and decorations. It then observes the view model's LiveData and finally asks it to load
 * content. Rows reach onItemsLoaded, which submits them and may refit the sheet's height. Actions
 * close the sheet or report completion to a listener found in onAttach, and onDismiss notifies
 * that listener and the host context.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet

import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.b
import androidx.appcompat.view.ContextThemeWrapper
import androidx.camera.view.h
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.user.cover.view.ObserverCallbackRouter
import com.application.zomato.zpl.ObserverDispatcher
import com.calvizo.calvizoCommonsKit.base.data.QdGenericBottomSheetData
import com.calvizo.calvizoCommonsKit.base.interaction.constants.CalvizoInteractionSources
import com.calvizo.calvizoCommonsKit.databinding.MultiRowItemBinding
import com.calvizo.calvizoCommonsKit.databinding.SubtitleTitleBinding
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.calvizo.calvizoCommonsKit.ui.snippets.imageTextType19.ClickDispatcher
import com.daldelia.quickdelivery.databinding.TwoTextBinding
import com.library.zomato.ordering.feed.model.action.FeedActionHelper
import androidx.viewbinding.ViewBindings
import com.library.zomato.ordering.utils.CartPriceUtils
import com.library.zomato.ordering.utils.OrderingHelpers
import com.library.zomato.ordering.utils.UiUtils
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.organisms.snippets.helper.ScrollHelper
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.ImageTextSnippetDataType5
import java.io.Serializable

/**
 * Most state lives in fields set during creation. binding is assigned in onCreateView and
 * smoothScroller in onActivityCreated, so anything that reads them must run after those steps.
 */
class GenericBottomSheet : BaseBottomSheetProviderFragment() {

    /**
     * The sheet casts its context to this type in onItemsLoaded and onDismiss, not the listener. A
     * context that does not implement it skips these calls, and shouldFixSheetHeight then counts
     * as false.
     */
    interface BottomSheetCallback {
        fun shouldFixSheetHeight(): Boolean
        fun onSheetDismissed()
        /**
         * Fires from onDismiss only when at least one adapter row is an
         * ImageTextSnippetDataType37.
         */
        fun onSelectionChanged()
    }

    /**
     * Read by onItemsLoaded and onActivityCreated, so both depend on onCreateView having run
     * first.
     */
    lateinit var binding: MultiRowItemBinding

    /**
     * Stays null when onActivityCreated dismisses early for missing data, which is why every use
     * goes through ?.
     */
    var viewModel: GenericBottomSheetViewModel? = null

    /**
     * Built in onActivityCreated from CartPriceUtils.buildRenderers. It is shared with the
     * RecyclerView and the spacing decoration, and onDismiss scans its items.
     */
    var adapter: UniversalAdapter? = null

    /**
     * Called by handleAction for "send_back_result" and by onDismiss. Each call is skipped while
     * the listener is null.
     */
    var listener: GenericBottomSheetListener? = null

    lateinit var smoothScroller: GenericSmoothScroller

    var bottomSheetData: QdGenericBottomSheetData? = null

    /**
     * LinkedHashMap keeps insertion order, so handleAction visits fields in the order they were
     * added. Only formValues is emptied by clearFormValues.
     */
    val formFields = LinkedHashMap<String, FormFieldData>()
    val formValues = LinkedHashMap<String, Any?>()

    /**
     * DEFAULT_MAX_HEIGHT is computed once, when the companion initialises, from the system display
     * metrics in pixels using integer math. For example, a 2400 px tall screen gives 2400 * 30 /
     * 100 = 720. onActivityCreated applies it as the list's minimum height.
     */
    companion object {
        // These four type strings are exactly the ones exempted from that minimum height in
        // onActivityCreated.
        const val CUSTOMER_NUMBER_SHARING_TYPE = "customer_number_sharing"
        const val OFFER_INFO_TYPE = "offer_info"
        const val CALL_MASKING_SHEET_TYPE = "call_masking_bottom_sheet"
        const val UNLOCK_PRO_PLUS_TYPE = "UNLOCK_PRO_PLUS_INTERSTITIAL"

        // 30% of the screen height
        val DEFAULT_MAX_HEIGHT = Resources.getSystem().displayMetrics.heightPixels * 30 / 100

        /** The sheet's rows arrived (a list of list items; null shows none). */
        @JvmStatic
        fun onItemsLoaded(sheet: GenericBottomSheet, items: List<*>?) =
            sheet.onItemsLoaded(items?.filterIsInstance<UniversalRvData>())

        /** The sheet type whose bottom button sits apart from the rows (a top margin): the interstitial. */
        const val TOP_MARGIN_BUTTON_TYPE = UNLOCK_PRO_PLUS_TYPE

        // Styles a button view from ButtonData. The button is hidden when the text is null or
        // blank. It gets a rounded background in the theme's 600 colour for "solid" or "outline",
        // and its title, subtitle and suffix icon are filled when those children exist. A null
        // view or null data returns at once, so the button keeps whatever visibility and
        // background it had.
        @JvmStatic
        fun setupBottomButton(button: View?, data: ButtonData?) {
            if (button == null) return
            if (data == null) return

            // A hidden button is still styled below; only its visibility depends on the text.
            button.visibility = if (data.text.isNullOrBlank()) View.GONE else View.VISIBLE

            // Each child may be absent. A missing one is skipped by the ?.let blocks further down.
            val titleText: ZTextView? = button.findViewById(R.id.title)
            val iconView: ZIconFontTextView? = button.findViewById(R.id.suffixIcon)
            val subText: ZTextView? = button.findViewById(R.id.subtitle)

            // The colour attribute is resolved against QDBaseTheme layered over the button's own
            // context.
            val themeColor: Int = OrderingHelpers.getThemeColor(R.attr.themeColor600,
                ContextThemeWrapper(button.context, R.style.QDBaseTheme))
            val cornerRadius: Float = ResourceHelper.getDimenFloat(R.dimen.sushi_corner_radius)

            // Any other type, including null, leaves the current background untouched.
            when (data.type) {
                "solid" -> ViewUtils2.setRoundedBackground(cornerRadius, themeColor, button)
                "outline" -> ViewUtils2.setRoundedStrokeBackground(
                    button,
                    0,
                    cornerRadius,
                    themeColor,
                    ResourceHelper.getDimenPixelSize(R.dimen.corner_stroke_one)
                )
            }

            // Both TextData carry data.color, and the ZTextData built from them also names
            // sushi_white.
            val title = TextData(text = data.text, color = data.color)
            val sub = TextData(text = data.subtext, color = data.color)

            titleText?.let {
                ViewUtils2.applyZTextDataDefaults(it, ZTextData.create(
                    25,
                    title,
                    color = R.color.sushi_white
                ))
            }
            subText?.let {
                ViewUtils2.applyZTextDataDefaults(it, ZTextData.create(
                    12,
                    sub,
                    color = R.color.sushi_white
                ))
            }
            iconView?.let {
                ViewUtils2.applyIconDataDefaults(it, ZIconData.create(
                    data.suffixIcon,
                    color = R.color.sushi_white
                ))
            }
        }
    }

    /** The sheet's button state (whether a second bottom button exists): its view model. */
    val bottomSheetConfig: GenericBottomSheetViewModel?
        get() = viewModel

    /** The data the sheet was opened with. */
    val sheetData: QdGenericBottomSheetData?
        get() = bottomSheetData

    /** The bottom button was laid out again: the sheet's height is fitted again, as [updateButtonsContainer]. */
    fun updateBottomButtonLayout() = updateButtonsContainer()

    val maxHeightRatio = 0.8
    val cornerRadius = 90f
    val strokeWidth = 1f
    /**
     * Dismisses only while UiUtils.isActivityGone reports the host activity as present; otherwise
     * the call does nothing.
     */
    fun dismissSafely(sendIfServiceActionExpected: Boolean) {
        if (!UiUtils.isActivityGone(activity)) {
            dismiss()
        }
    }

    /**
     * Posts a task built from this fragment, so it runs after the current pass of the main thread
     * rather than inline. Nothing is posted once the view is gone.
     */
    fun adjustSheetHeight() {
        view?.post(b(this, 28))
    }

    /**
     * Shows the list and submits the rows. Once the RecyclerView has laid out, it decides whether
     * to refit. A host that asks for a fixed height always gets the refit. Otherwise the refit
     * happens only when neither bottom button exists, so sheets with buttons refit through
     * updateButtonsContainer instead.
     */
    fun onItemsLoaded(items: List<UniversalRvData>?) {
        binding.imageView.visibility = View.VISIBLE
        adapter?.submitItems(items)
        binding.imageView.let { recyclerView ->
            ViewUtils2.runAfterLayout(recyclerView) {
                val bottomSheetCallback = context as? BottomSheetCallback
                // A context without BottomSheetCallback counts as false.
                val shouldFix = bottomSheetCallback?.shouldFixSheetHeight() ?: false
                if (!shouldFix) {
                    // Worked case: shouldFix false, bottomButtonExists true, bottomButton2Exists
                    // false, so no refit here. A null viewModel counts as having no buttons and
                    // does refit.
                    if (!(viewModel?.bottomButtonExists == true) &&
                        !(viewModel?.bottomButton2Exists == true)
                    ) {
                        adjustSheetHeight()
                    }
                } else {
                    adjustSheetHeight()
                }
            }
        }
    }

    /** A bottom button was (re)bound: the sheet's height is fitted again to its rows and buttons. */
    fun updateButtonsContainer() {
        // Unlike onItemsLoaded, this refits without checking buttons or the host callback.
        adjustSheetHeight()
    }

    /**
     * Goes through the companion's setupBottomButton, so the same null checks and styling rules
     * apply.
     */
    fun bindButton(button: LinearLayout?, data: ButtonData?) = setupBottomButton(button, data)

    /**
     * Matches actionType ignoring case. A null or unmatched type does nothing. "dismiss_page" just
     * closes the sheet. "send_back_result" first walks formFields in order, taking a
     * TextFieldData's text, an ImageTextSnippetDataType5's value, or an empty string for any other
     * field, then notifies the listener and closes.
     */
    fun handleAction(data: ActionItemData) {
        if (data.actionType.equals("dismiss_page", ignoreCase = true)) {
            dismissSafely(false)
        } else if (data.actionType.equals("send_back_result", ignoreCase = true)) {
            (data.actionData as? ActionItemData)
            val values = mutableMapOf<String, String?>()
            for ((key, field) in formFields) {
                values[key] = when (field) {
                    is TextFieldData -> field.text?.text
                    is ImageTextSnippetDataType5 -> field.value
                    else -> ""
                }
            }
            // The listener hears submitted, then completed, both before dismissal starts.
            listener?.onFormSubmitted()
            listener?.onSheetCompleted()
            dismissSafely(false)
        }
    }

    /**
     * formFields keeps its entries; only the collected values are dropped.
     */
    override fun clearFormValues() {
        formValues.clear()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (activity != null) {
            // Get model from arguments
            val args: Bundle? = savedInstanceState?.takeIf { it.containsKey("init_model") } ?: arguments
            val serializedModel: Serializable? = args?.getSerializable("init_model")
            // A missing key or a value of another class leaves bottomSheetData null, which the
            // next check treats as having nothing to show.
            bottomSheetData = serializedModel as? QdGenericBottomSheetData

            // The sheet needs inline items or an API url. With neither, or with no data at all, it
            // dismisses and returns before the view model, adapter and observers exist.
            if (bottomSheetData?.items == null && bottomSheetData?.apiData?.url == null) {
                dismissSafely(sendIfServiceActionExpected = false)
                return
            }
            // The provider is tied to the activity before the factory receives it.
            val interactionProvider = CalvizoSnippetInteractionProvider(CalvizoInteractionSources.TRACK_ORDER)
            interactionProvider.initActivity(requireActivity())

            val factory =  GenericBottomSheetVMImpl.Factory(
                bottomSheetData = bottomSheetData,
                interactionProvider = interactionProvider
            )
            // ViewModelProvider scoped to this fragment returns an existing instance across
            // configuration changes, so the factory only builds one when none exists yet.
            viewModel = ViewModelProvider(this, factory).get(GenericBottomSheetVMImpl::class.java)

            val titleText = binding.header.subtitleText
            val headerData = bottomSheetData?.header
            ViewUtils2.applyZTextDataDefaults(titleText, ZTextData.create(
                26,
                headerData?.title,
                scaleType = "details"
            ))
            val subtitle = binding.header.titleText
            val headerdata = bottomSheetData?.header
            ViewUtils2.applyZTextDataDefaults(subtitle, ZTextData.create(
                13,
                headerdata?.subtitle,
                color = R.color.sushi_green_700
            ))
            binding.crossButton.setOnClickListener(ClickDispatcher(this, 10))
            viewModel?.let {
                // The cast relies on the instance being the GenericBottomSheetVMImpl requested
                // just above.
                val rvData = CartPriceUtils.buildRenderers(it as GenericBottomSheetVMImpl)
                adapter = UniversalAdapter(rvData)
                binding.imageView.apply {
                    // Created before the layout manager, whose smooth-scroll override reads it.
                    smoothScroller = GenericSmoothScroller(this@GenericBottomSheet, context)
                    layoutManager = object : SpanLayoutConfigGridLayoutManager(
                        this@GenericBottomSheet.context,
                        spanCountProvider = SheetSpanProvider(this@GenericBottomSheet),
                    ) {
                        // Every smooth scroll reuses the single GenericSmoothScroller, retargeted
                        // to the requested position each time.
                        override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
                            this@GenericBottomSheet.smoothScroller.targetPosition = position
                            startSmoothScroll(this@GenericBottomSheet.smoothScroller)
                        }
                    }.apply {
                        this.z = true
                    }
                    // Decorations apply in the order added: the sheet decoration, then
                    // adapter-driven spacing, then the scroll helper.
                    addItemDecoration(ItemDecorationProvider(SheetDecorationProvider(this@GenericBottomSheet)))
                    addItemDecoration(ItemDecorationProvider(GenericBottomSheetSpacingProvider(spacingProvider = this@GenericBottomSheet.adapter)))
                    addItemDecoration(ScrollHelper(SheetScrollListener(this@GenericBottomSheet)))
                    // Inside apply, a bare adapter means the RecyclerView's own property, so the
                    // fragment's adapter is named explicitly on the right-hand side.
                    adapter = this@GenericBottomSheet.adapter
                    // A null type is not among the four listed, so it gets the minimum height like
                    // any other unlisted type.
                    val typeToCheck = bottomSheetData?.type ?: ""
                    if (typeToCheck != OFFER_INFO_TYPE && typeToCheck != CALL_MASKING_SHEET_TYPE && typeToCheck != UNLOCK_PRO_PLUS_TYPE && typeToCheck != CUSTOMER_NUMBER_SHARING_TYPE) {
                        // For example, on a 2400 px screen every other sheet type gets a list at
                        // least 720 px tall.
                        this@apply.setMinimumHeight(DEFAULT_MAX_HEIGHT)
                    }
                }
                // The trailing lambda dismisses only while the fragment is added and its activity
                // is neither finishing nor destroyed.
                FeedActionHelper.styleBottomSheet(
                    dialog,
                    binding.rootLayout,
                    binding.sheetFrame,
                    binding.closeIconView,
                    {
                        val fragment = if (this@GenericBottomSheet.isAdded) this@GenericBottomSheet else null
                        val hostActivity = fragment?.activity
                        if (hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
                            this@GenericBottomSheet.dismissSafely(true)
                        }
                    }
                )
            }

            // Observe data from the ViewModel
            viewModel?.pageContent?.observe(viewLifecycleOwner, ObserverCallbackRouter(
                this, 6
            ))
            // Every observer is bound to viewLifecycleOwner, so it stops with the view. All are
            // registered before loadBottomSheetContent starts loading.
            viewModel?.bottomButtonLD?.observe(
                viewLifecycleOwner,
                ObserverDispatcher(this, 2)
            )
            viewModel?.bottomButton2LD?.observe(
                viewLifecycleOwner,
                LiveDataObserver(this, 0)
            )
            viewModel?.bottomTextLD?.observe(
                viewLifecycleOwner,
                h(this, 29)
            )
            // Trigger data loading in the ViewModel
            viewModel?.loadBottomSheetContent()

            // Only a non-null flag changes anything. True hides the header, shows the overlay
            // cross with the icon-font cross glyph and clears the content padding. False shows the
            // header only when a title exists and hides both cross views. A null flag leaves these
            // views as inflated.
            bottomSheetData?.shouldShowOverlayCross?.let {
                if (it) {
                    binding.header.root.visibility = View.GONE
                    binding.crossButton.visibility = View.VISIBLE
                    binding.overlayCrossContainer.visibility = View.VISIBLE
                    binding.crossButton.text = context?.resources?.getString(R.string.icon_font_cross)
                    binding.contentContainer.setPadding(0, 0, 0, 0)
                } else {
                    binding.header.root.visibility = if (bottomSheetData?.header?.title == null
                    ) View.GONE else View.VISIBLE
                    binding.crossButton.visibility = View.GONE
                    binding.overlayCrossContainer.visibility = View.GONE
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment takes precedence over the activity. The listener stays null when
        // neither implements GenericBottomSheetListener.
        listener = parentFragment as? GenericBottomSheetListener
            ?: activity as? GenericBottomSheetListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Content is inflated under AppTheme layered over the activity, while the dialog itself
        // uses the theme from getTheme.
        val theme: Context = ContextThemeWrapper(activity, R.style.AppTheme)
        val view: View = LayoutInflater.from(theme)
            .inflate(R.layout.qd_layout_generic_bottomsheet, container, false)

        // Each required child view is looked up in turn; the first missing one is reported by its id
        binding = MultiRowItemBinding(
            (view as LinearLayout),
            SubtitleTitleBinding.bind(
                ViewBindings.findChildViewById(view, R.id.bottom_button)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.bottom_button)}")
            ), SubtitleTitleBinding.bind(
                ViewBindings.findChildViewById(view, R.id.bottom_button_2)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.bottom_button_2)}")
            ), (ViewBindings.findChildViewById<View>(view, R.id.bottom_sheet_header)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.bottom_sheet_header)}")).let {
                // The back button, close button, separator and container are only checked for
                // presence. The header binding keeps just the root, subtitle and title.
                ViewBindings.findChildViewById(it, R.id.backButton) as ZIconFontTextView?
                    ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.backButton)}")
                ViewBindings.findChildViewById(it, R.id.closeButton) as ZIconFontTextView?
                    ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.closeButton)}")
                ViewBindings.findChildViewById(it, R.id.locationHeaderSeperator) as ZSeparator?
                    ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.locationHeaderSeperator)}")
                // The header root fills both of TwoTextBinding's first two slots.
                val headerRoot = it as ConstraintLayout
                val subtitleView = ViewBindings.findChildViewById(it, R.id.subtitle) as ZTextView?
                    ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.subtitle)}")
                val titleView = ViewBindings.findChildViewById(it, R.id.title) as ZTextView?
                    ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.title)}")
                ViewBindings.findChildViewById(it, R.id.titleSubtitleContainer) as LinearLayout?
                    ?: throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(R.id.titleSubtitleContainer)}")
                TwoTextBinding(
                    headerRoot,
                    headerRoot,
                    subtitleView,
                    titleView
                )
            },
            (ViewBindings.findChildViewById(view, R.id.bottom_text) as ZTextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.bottom_text)}")),
            (ViewBindings.findChildViewById(view, R.id.container) as FrameLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.container)}")),
            (ViewBindings.findChildViewById(view, R.id.crossButton) as ZIconFontTextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.crossButton)}")),
            (ViewBindings.findChildViewById(view, R.id.crossButtonContainer) as FrameLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.crossButtonContainer)}")),
            (ViewBindings.findChildViewById(view, R.id.dataContainer) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.dataContainer)}")),
            (ViewBindings.findChildViewById(view, R.id.nitro_seperator_seperator) as ZSeparator?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.nitro_seperator_seperator)}")),
            (ViewBindings.findChildViewById(view, R.id.overlay_cross_button) as ZIconFontTextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.overlay_cross_button)}")),
            (ViewBindings.findChildViewById(view, R.id.recycler_view) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.recycler_view)}"))
        )

        ViewUtils2.applyBottomOutlineClip(
            view,
            ResourceHelper.getDimen(R.dimen.sushi_spacing_base)
        )
        return binding.root
    }

    /**
     * Notifies in a fixed order: the listener, then the host's BottomSheetCallback, then, if any
     * row is an ImageTextSnippetDataType37, the host's onSelectionChanged. Only after that does
     * the superclass finish dismissing.
     */
    override fun onDismiss(dialog: DialogInterface) {
        listener?.onSheetDismissed()

        (context as? BottomSheetCallback)?.onSheetDismissed()

        // Any ImageTextSnippetDataType37 row sets this, whatever its toggle holds. No matching
        // rows, or a null adapter, leaves it false.
        var sheetResult = false
        adapter?.items?.forEach { item ->
            val data = item as? UniversalRvData
            if (data is ImageTextSnippetDataType37) {
                data.toggleButton?.isSelected
                sheetResult = true
            }
        }
        if (sheetResult) {
            (context as? BottomSheetCallback)?.onSelectionChanged()
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the layout has a ConstraintLayout with id root, it gets sushi_spacing_pico as
        // elevation; otherwise nothing changes.
        var root: ConstraintLayout? = view.findViewById(R.id.root)
        root?.elevation = ResourceHelper.getDimension(R.dimen.sushi_spacing_pico)
    }

    override fun getTheme(): Int {
        // Dialog theme for the sheet, separate from the AppTheme used to inflate its content.
        return R.style.AppBottomSheetDialogTheme
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Values are cleared after the superclass tears the view down, and formFields survives
        // into any later view.
        clearFormValues()
    }
}
