/*
 * Shows a configurable bottom sheet whose header, list rows, bottom buttons, snackbar and overlay
 * come from a serialized UpiGenericBottomSheetData and a view model built from it. newInstance
 * puts the data in the arguments. onCreateView binds the view fields. onActivityCreated reads the
 * data, builds the adapter, decorations and layout manager, and subscribes to the view model's
 * LiveData before asking it to load content. Clicks from rows, buttons and the top-right icon
 * become ActionItemData passed to the callback, sometimes together with a bitmap from
 * shareSnapshot. The shouldTrackDismiss flag, changed by several paths, decides whether onDismiss
 * reports the dismissal to the view model.
 */
package payments.zomato.upibind.generic.bottomsheet

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.LruCache
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.MarginLayoutParamsCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.application.zomato.ordertracking.TextSnippetHelper
import com.application.zomato.utils.CrashLogger
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.library.zomato.ordering.utils.AppUtils
import com.library.zomato.ordering.utils.ListUtils
import com.library.zomato.ordering.utils.OrderingMiscUtils
import com.library.zomato.ordering.utils.OrderingUtils2
import com.library.zomato.ordering.utils.UpiCommunicatorHolder
import com.library.zomato.ordering.utils.ZomatoHomeSnippetHelper
import com.zomato.commons.helpers.CollectionUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.crystal.data.CrystalUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.SnapshotProvider
import com.zomato.ui.atomiclib.data.radiobutton.type4.RadioButton4View.RadioButton4Interaction
import com.zomato.ui.atomiclib.data.radiobutton.type4.RadioButton4ViewRenderer
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ListenerRenderer
import com.zomato.ui.lib.data.dates.DatePickerType1ViewRenderer
import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionSnippetRenderer
import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionSnippetViewHolder.AccordionType1Interaction
import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionType1ExpandPayload
import com.zomato.ui.lib.organisms.snippets.helper.ScrollHelper
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetType32Listener
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetType40View.ImageTextSnippetType40Listener
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type2.V3ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type2.V3ImageTextSnippetType2View.V3ImageTextSnippetType2Listener
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type2.V3ImageTextSnippetType2Renderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type3.V3ImageTextSnippetType3View.V3ImageTextSnippetType3Listener
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type3.V3ImageTextSnippetType3Renderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type27.V3ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type27.V3ImageTextSnippetDataType27Renderer
import com.zomato.ui.lib.organisms.snippets.textbutton.type4.TextButtonSnippetType4Renderer
import com.zomato.ui.lib.organisms.snippets.textfield.type3.TextFieldSnippetType3Data
import com.zomato.ui.lib.organisms.snippets.textfield.type3.TextFieldSnippetType3Renderer
import com.zomato.ui.lib.organisms.snippets.textsnippet.type16.TextSnippetType16Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type16.TextSnippetType16Renderer
import com.zomato.ui.lib.organisms.snippets.transactionDetailData.ZTransactionDetailTableViewData
import com.zomato.ui.lib.organisms.snippets.transactionTopImageViewData.TransactionTopImageViewRenderer
import com.zomato.ui.lib.organisms.snippets.image.type1.ImageSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.image.type1.ImageSnippetType1Renderer
import com.zomato.ui.lib.organisms.snippets.transactionDetailData.TransactionDetailRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.CarouselRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.DividerRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.EmptyRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.PlaceholderRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.SheetActionRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.SheetHeaderRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.SpacerRenderer

import payments.zomato.upibind.generic.bottomsheet.data.UpiGenericBottomSheetData
import payments.zomato.upibind.generic.bottomsheet.viewmodel.UpiGenericBottomSheetVM
import payments.zomato.upibind.generic.bottomsheet.viewmodel.UpiGenericBottomSheetVMImpl
import payments.zomato.upibind.generic.emptystates.views.UpiNoContentView
import payments.zomato.upibind.sushi.helpers.GenericSpacingDecorationProvider

class UpiGenericBottomSheet :
    BottomSheetDialogFragment(),
    ImageTextSnippetType40Listener,
    V3ImageTextSnippetType3Listener,
    V3ImageTextSnippetType2Listener,
    AccordionType1Interaction,
    ImageTextSnippetType32Listener {
    /**
     * Created in onActivityCreated only when a view model was built, and every
     * smoothScrollToPosition on the list reuses this one instance, so reading it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var smoothScroller: SheetSmoothScroller

    /**
     * Handed to RadioButton4ViewRenderer when the adapter is built, so it must be assigned before
     * onActivityCreated runs to reach the radio rows.
     */
    @JvmField
    var radioButtonData: RadioButton4Interaction? = null

    /**
     * The view fields from here to rootLayout are filled by findViewById in onCreateView and stay
     * null when the layout lacks the id, which is why every use goes through ?. or let.
     */
    @JvmField
    var crossButtonContainer: FrameLayout? = null

    @JvmField
    var crossButton: ZIconFontTextView? = null

    @JvmField
    var dataContainer: LinearLayout? = null

    @JvmField
    var topRightIcon: ZIconFontTextView? = null

    @JvmField
    var separator: ZSeparator? = null

    @JvmField
    var overlayCrossButton: ZIconFontTextView? = null

    @JvmField
    var overlayView: UpiNoContentView? = null

    @JvmField
    var bottomText: ZTextView? = null

    @JvmField
    var bottomButton: View? = null

    @JvmField
    var bottomButton2: View? = null

    @JvmField
    var recyclerView: RecyclerView? = null

    @JvmField
    var buttonContainer: LinearLayout? = null

    @JvmField
    var snackBarContainer: FrameLayout? = null

    @JvmField
    var container: FrameLayout? = null

    @JvmField
    var bottomSheetSnackbar: ZTextView? = null

    @JvmField
    var linearLayout: LinearLayout? = null

    @JvmField
    var titleView: ZTextView? = null

    @JvmField
    var subtitleView: ZTextView? = null

    @JvmField
    var rootLayout: ConstraintLayout? = null

    /**
     * Read back from the "init_model" entry in onActivityCreated; null when the entry is missing
     * or is not a UpiGenericBottomSheetData.
     */
    @JvmField
    var sheetData: UpiGenericBottomSheetData? = null

    /**
     * Built in onActivityCreated; its items are replaced on every pageContent emission and read by
     * position in the decorations, stopBottomButtonLoader, accordion handling and shareSnapshot.
     */
    @JvmField
    var adapter: UniversalAdapter? = null

    /**
     * Obtained from ViewModelProvider with this fragment as owner; stays null when
     * onActivityCreated stops early for missing data, and then no LiveData is observed.
     */
    @JvmField
    var viewModel: UpiGenericBottomSheetVM? = null

    /**
     * Set in onAttach from the parent fragment or the activity; every click path ends in its
     * onActionClicked, so when neither implements UpiBottomSheetCallbacks clicks go nowhere.
     */
    @JvmField
    var callback: UpiBottomSheetCallbacks? = null

    /** The helper listeners read [callback] under this name. */
    val interaction: UpiBottomSheetCallbacks? get() = callback

    /**
     * Starts true; onDismiss calls trackDismissEvent only while it is true, and
     * setDismissTracking, the iconSnackLD observer and the setupBottomSheet lambda change it.
     */
    private var shouldTrackDismiss = true

    /**
     * Starts white and is replaced by each resolved bgColor value; shareSnapshot fills its canvas
     * with it so the captured rows sit on the sheet's colour.
     */
    @JvmField
    var backgroundColor = Color.WHITE

    // Fraction of the screen height used when the sheet data gives no height
    private val defaultHeightRatio: Double = 0.8
    val defaultDimension: Float = 90f
    val defaultScale: Float = 1f

    /**
     * Stores the flag before any dismissal so that dismissal is tracked or not as asked; dismisses
     * at once when ListUtils.isAlive reports the activity as not alive.
     */
    fun setDismissTracking(shouldTrack: Boolean) {
        shouldTrackDismiss = shouldTrack
        if (!ListUtils.isAlive(activity)) {
            dismiss()
        }
    }

    /**
     * A host context that implements this and returns true makes SheetHeightListener pin the
     * height even when bottom buttons exist.
     */
    interface SheetHeightProvider {
        fun shouldFixSheetHeight(): Boolean
    }

    /**
     * Does nothing when shouldFixHeight is set, since onActivityCreated sizes that case itself;
     * otherwise sets peek height and view height 100 ms later through the view's post queue.
     */
    fun fixSheetHeight() {
        val sheetData = sheetData
        if (sheetData != null && sheetData.shouldFixHeight) {
            return
        }

        view?.postDelayed(
            {
                // The fragment view can be gone by the time the delayed task runs, and then the
                // task returns without touching the sheet.
                val contentView = view ?: return@postDelayed
                val dimens = calculateSheetHeight()
                setPeekHeight(dimens, contentView)
                CrystalUtils.setViewHeight(dimens, contentView)
            },
            100,
        )
    }

    /**
     * Uses sheetData.height as a fraction of the display height, falling back to 0.8; with a 2000
     * px tall display and no height that is 2000 * 0.8 = 1600, and toInt drops any fraction.
     */
    private fun calculateSheetHeight(): Int {
        val dimension =
            (
                resources.displayMetrics.heightPixels *
                    (sheetData?.height ?: defaultHeightRatio)
            )
        return dimension.toInt()
    }

    /**
     * Hides the progress bars of both bound buttons, then clears the loader flag on only the first
     * ZButtonItemRendererData in the list and rebinds that row; returns early when there is no
     * adapter, no items or no such row.
     */
    fun stopBottomButtonLoader() {
        setLoaderVisible(bottomButton, false)
        setLoaderVisible(bottomButton2, false)
        val adapter = adapter ?: return
        val typeDataList = adapter.items ?: return
        val bottomButtonData =
            typeDataList
                .filterIsInstance<ZButtonItemRendererData>()
                .firstOrNull() ?: return
        bottomButtonData.shouldShowLoader = false
        adapter.updateItem(bottomButtonData)
    }

    enum class LoginCallbackType {
        TYPE_VOTE_API_LOGIN,
    }

    /**
     * Does the whole setup in one order: read the model, handle fixed height and empty data, build
     * the view model, header, adapter and decorations, attach observers, then request content and
     * apply overlay-cross visibility.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Nothing happens until an activity is present; the model comes from the saved state when
        // one is passed, otherwise from the arguments written by newInstance.
        if (activity != null) {
            val model =
                if (savedInstanceState != null) {
                    savedInstanceState.getSerializable("init_model")
                } else {
                    arguments?.getSerializable("init_model")
                }
            sheetData = model as? UpiGenericBottomSheetData
            // A fixed-height sheet gets its size here at once; if the view does not exist yet, the
            // return skips the whole rest of setup, including the view model and observers.
            if (sheetData?.shouldFixHeight == true) {
                val contentView = view ?: return
                val dimens = calculateSheetHeight()
                setPeekHeight(dimens, contentView)
                CrystalUtils.setViewHeight(dimens, contentView)
            }

            // A sheet with no items, no API url and no showWithOutData flag has nothing to show:
            // dismissal tracking is turned off, the case is logged and setup stops with viewModel
            // still null.
            if (sheetData?.items == null &&
                sheetData?.apiData?.url == null &&
                sheetData?.showWithOutData != true
            ) {
                setDismissTracking(false)
                CrashLogger.logException(Exception(Throwable("Generic Bottomsheet opened with no data")), null)
                return
            }

            // The factory receives sheetData, so the view model starts from the same model read
            // above.
            viewModel =
                ViewModelProvider(this, UpiGenericBottomSheetVMImpl.Factory(sheetData)).get(
                    UpiGenericBottomSheetVMImpl::class.java,
                )
            // The title is built from header.title with the payments_ok string also passed to
            // ZTextData.create; the headerLD observer later rebinds it from the emitted header
            // without that string.
            titleView?.let { titleView ->
                ViewUtils2.setTextData(
                    titleView,
                    ZTextData.create(
                        26,
                        sheetData?.header?.title,
                        ResourceHelper.getString(R.string.payments_ok),
                    ),
                )
            }

            // The icon from the initial data is bound before any LiveData emission; topRightIconLD
            // is observed separately further down.
            bindTopRightIcon(sheetData?.topRightIcon)

            // Only applied when the data names an orientation; applyOrientation also tints the
            // first button's progress bar.
            sheetData?.orientation?.let {
                applyOrientation(it)
            }

            subtitleView?.let { subtitleView ->
                ViewUtils2.setTextData(
                    subtitleView,
                    ZTextData.create(
                        13,
                        sheetData?.header?.subtitle,
                        defaultTextColor = R.color.sushi_grey_700,
                    ),
                )
            }

            // The overlay cross dismisses the sheet directly, without going through the callback.
            overlayCrossButton?.setOnClickListener {
                dismiss()
            }

            if (viewModel != null) {
                // Each renderer handles one row data type; renderers given this sheet, or a helper
                // built around it, send their row clicks back into the sheet's listener methods.
                val adapterDelegates =
                    arrayListOf<UniversalViewRenderer<out UniversalRvData, *>>(
                        SheetHeaderRenderer(this),
                        RadioButton4ViewRenderer(radioButtonData),
                        SpacerRenderer(),
                        TextButtonSnippetType4Renderer(ZomatoHomeSnippetHelper()),
                        SheetActionRenderer(this),
                        V3ImageTextSnippetType3Renderer(this, 1),
                        V3ImageTextSnippetType2Renderer(this),
                        TransactionDetailRenderer(),
                        ImageSnippetType1Renderer(),
                        DividerRenderer(),
                        DatePickerType1ViewRenderer(
                            UpiBottomSheetDatePicker(this),
                        ),
                        TransactionTopImageViewRenderer(
                            UpiBottomSheetTextFieldListener(this),
                        ),
                        V3ImageTextSnippetDataType27Renderer(
                            UpiBottomSheetImageTextListener(this),
                        ),
                        AccordionSnippetRenderer(this),
                        EmptyRenderer(),
                        CarouselRenderer(UpiBottomSheetStyleProvider(this)),
                        TextSnippetType16Renderer(TextSnippetHelper()),
                        TextFieldSnippetType3Renderer(
                            UpiBottomSheetTextFieldListener(this),
                        ),
                        ListenerRenderer(UpiBottomSheetImageTextListener(this)),
                        PlaceholderRenderer(),
                    )

                adapter = UniversalAdapter(adapterDelegates)
                // Uses the list's context, which is null when recyclerView was not found in the
                // layout.
                smoothScroller = SheetSmoothScroller(this, recyclerView?.context)

                // The anonymous layout manager sends every smoothScrollToPosition through the
                // shared smoothScroller and overwrites its target position each time.
                recyclerView?.let { recycler ->
                    recycler.layoutManager =
                        object : SpanLayoutConfigGridLayoutManager(
                            context,
                            spanLayoutConfigProvider = BottomSheetItemProvider(this@UpiGenericBottomSheet),
                        ) {
                            override fun smoothScrollToPosition(
                                recyclerView: RecyclerView,
                                state: RecyclerView.State,
                                position: Int,
                            ) {
                                smoothScroller.targetPosition = position
                                startSmoothScroll(smoothScroller)
                            }
                        }.also {
                            it.z = true
                        }
                }

                // First decoration: per-row spacing chosen by data type, checked in the order
                // below; each branch sets only the sides it names and returns Int.MIN_VALUE for
                // the others.
                recyclerView?.addItemDecoration(
                    ItemDecorationProvider(
                        object : ItemDecorationProvider.SpacingConfigurationProvider {
                            override fun getSpacingConfiguration(
                                position: Int,
                                view: View,
                                parent: RecyclerView,
                            ): SpacingConfiguration? {
                                val item = adapter?.getItemAt(position)
                                // TextSnippetType16Data gets base top spacing only at position 0;
                                // at any other position it falls through the later checks to its
                                // own SpacingConfigurationHolder config, if it has one.
                                return if (item is TextSnippetType16Data && position == 0) {
                                    object : SpacingConfiguration {
                                        override val topSpacing: Int get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)

                                        override val bottomSpacing: Int get() = Int.MIN_VALUE

                                        override val leftSpacing: Int get() = Int.MIN_VALUE

                                        override val rightSpacing: Int get() = Int.MIN_VALUE
                                    }
                                } else if (item is TextFieldSnippetType3Data) {
                                    object : SpacingConfiguration {
                                        override val topSpacing: Int get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)

                                        override val bottomSpacing: Int get() = Int.MIN_VALUE

                                        override val leftSpacing: Int get() = Int.MIN_VALUE

                                        override val rightSpacing: Int get() = Int.MIN_VALUE
                                    }
                                } else if (item is ZTransactionDetailTableViewData) {
                                    object : SpacingConfiguration {
                                        override val bottomSpacing: Int get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)

                                        override val leftSpacing: Int get() = Int.MIN_VALUE

                                        override val rightSpacing: Int get() = Int.MIN_VALUE

                                        override val topSpacing: Int get() = Int.MIN_VALUE
                                    }
                                } else if (item is V3ImageTextSnippetDataType27) {
                                    object : SpacingConfiguration {
                                        override val bottomSpacing: Int get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base_negative)

                                        override val leftSpacing: Int get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_macro_negative)

                                        override val rightSpacing: Int get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base_negative)

                                        override val topSpacing: Int get() = Int.MIN_VALUE
                                    }
                                } else if (item is ImageTextSnippetDataType32) {
                                    object : SpacingConfiguration {
                                        /**
                                         * Looked up once, when this config object is created, not
                                         * each time bottomSpacing is read.
                                         */
                                        val nextItem = adapter?.getItemAt(position + 1)

                                        /**
                                         * A type 32 row followed by another type 32 row or a
                                         * separator type gets zero bottom spacing, so a run of
                                         * cards stacks flush; the last row of the run gets base
                                         * spacing.
                                         */
                                        override val bottomSpacing: Int get() {
                                            val dimension =
                                                if (nextItem is ImageTextSnippetDataType32 ||
                                                    nextItem is SnippetConfigSeparatorType
                                                ) {
                                                    R.dimen.dimen_0
                                                } else {
                                                    R.dimen.sushi_spacing_base
                                                }
                                            return ResourceHelper.getDimensionPixelOffset(dimension)
                                        }

                                        override val leftSpacing: Int get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_macro_negative)

                                        override val rightSpacing: Int get() = Int.MIN_VALUE

                                        override val topSpacing: Int get() = Int.MIN_VALUE
                                    }
                                } else {
                                    // ImageSnippetDataType1 gets micro top spacing; any other row
                                    // uses its own config when it is a SpacingConfigurationHolder
                                    // and gets null otherwise.
                                    if (item is ImageSnippetDataType1) {
                                        object : SpacingConfiguration {
                                            override val topSpacing: Int get() = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)

                                            override val bottomSpacing: Int get() = Int.MIN_VALUE

                                            override val leftSpacing: Int get() = Int.MIN_VALUE

                                            override val rightSpacing: Int get() = Int.MIN_VALUE
                                        }
                                    } else {
                                        (item as? SpacingConfigurationHolder)?.spacingConfiguration
                                    }
                                }
                            }
                        },
                    ),
                )

                // adapter is assigned above in this same branch, so it is non-null at the !!; this
                // second decoration adds generic spacing from the base and femto dimensions.
                recyclerView?.addItemDecoration(
                    GenericSpacingDecorationProvider(
                        adapter!!,
                        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                    ).let {
                        ItemDecorationProvider(it)
                    },
                )

                // Third decoration: a ScrollHelper built with the style provider and loose
                // spacing.
                recyclerView?.addItemDecoration(
                    ScrollHelper(
                        UpiBottomSheetStyleProvider(
                            this,
                        ),
                        resources.getDimensionPixelOffset(
                            R.dimen.sushi_spacing_loose,
                        ),
                        context = context,
                    ),
                )

                // The adapter is attached only after the layout manager and all three decorations
                // are in place.
                recyclerView?.adapter = adapter

                // A missing type becomes the empty string, which matches none of the excluded
                // types, so such sheets get the minimum list height.
                val sheetType = sheetData?.type ?: ""

                if (sheetType != offerInfoType &&
                    sheetType != callMaskingSheetType &&
                    sheetType != unlockProPlusType &&
                    sheetType != customerNumberSharingType &&
                    sheetType != "upi"
                ) {
                    // Minimum list height is initialHeightPercent of the display height,
                    // multiplied before dividing so integer math keeps precision: 2000 px at 45
                    // gives 2000 * 45 / 100 = 900; with no percent the companion's 30% default
                    // applies.
                    recyclerView?.minimumHeight = sheetData?.initialHeightPercent?.let {
                        ResourceHelper.getDisplayMetrics().heightPixels * it.toInt() / 100
                    } ?: defaultSheetHeight
                }

                // The lambda given to setupBottomSheet turns dismissal tracking back on, but only
                // while the activity is neither finishing nor destroyed.
                OrderingMiscUtils.setupBottomSheet(
                    dialog,
                    dataContainer,
                    crossButtonContainer,
                    crossButton,
                ) {
                    val activity = activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        setDismissTracking(true)
                    }
                }
            }

            // Every new item list replaces the adapter contents and clears button loaders; after
            // the next layout of the list, SheetHeightListener decides whether to pin the sheet
            // height.
            viewModel?.pageContent?.observe(
                viewLifecycleOwner,
                Observer { items ->
                    adapter?.setItems(items)
                    stopBottomButtonLoader()
                    recyclerView?.let {
                        ViewUtils2.postLayoutAction(it, SheetHeightListener(this))
                    }
                },
            )

            // Actions emitted by the view model go straight to the callback with no bitmap.
            viewModel?.buttonLD?.observe(
                viewLifecycleOwner,
                Observer { clickAction -> dispatchAction(this, clickAction) },
            )

            // Each emission goes through setDismissTracking, so besides setting the flag it can
            // dismiss the sheet when the activity is no longer alive.
            viewModel?.iconSnackLD?.observe(
                viewLifecycleOwner,
                Observer<Boolean> { shouldTrack -> setDismissTracking(shouldTrack) },
            )

            // Later header emissions rebind title and subtitle; a null header passes null texts to
            // both.
            viewModel?.headerLD?.observe(
                viewLifecycleOwner,
                Observer<UpiGenericBottomSheetData.Header?> { header ->
                    titleView?.let {
                        ViewUtils2.setTextData(it, ZTextData.create(26, header?.title))
                    }
                    subtitleView?.let {
                        ViewUtils2.setTextData(
                            it,
                            ZTextData.create(13, header?.subtitle, defaultTextColor = R.color.sushi_grey_700),
                        )
                    }
                },
            )
            // A colour that ViewUtils2.getColor cannot resolve, or an emission with no context,
            // leaves the background and backgroundColor unchanged.
            viewModel?.bgColor?.observe(
                viewLifecycleOwner,
                Observer<ColorData?> { colorData ->
                    val context = context ?: return@Observer
                    ViewUtils2.getColor(context, colorData)?.let { color ->
                        backgroundColor = color
                        dataContainer?.setBackgroundColor(color)
                    }
                },
            )
            // Only an explicit true shows the overlay; false and null both hide it.
            viewModel?.overlayLiveData?.observe(
                viewLifecycleOwner,
                Observer<Boolean?> { show ->
                    overlayView?.visibility = if (show == true) View.VISIBLE else View.GONE
                },
            )
            // A newly emitted button has its loader hidden before it is rebound, so a button still
            // loading from an earlier click shows its title again.
            viewModel?.bottomButtonLD?.observe(
                viewLifecycleOwner,
                Observer<ButtonData> {
                    setLoaderVisible(bottomButton, false)
                    bindBottomButtonAction(bottomButton, it)
                },
            )
            viewModel?.bottomButton2LD?.observe(
                viewLifecycleOwner,
                Observer<ButtonData> { buttonData ->
                    setLoaderVisible(bottomButton2, false)
                    bindBottomButtonAction(bottomButton2, buttonData)
                },
            )

            // The snackbar container is visible exactly while the emitted text data is non-null.
            viewModel?.snackBarDataLD?.observe(
                viewLifecycleOwner,
                Observer<ZTextData?> { snackData ->
                    bottomSheetSnackbar?.let {
                        ViewUtils2.setTextData(it, snackData)
                    }
                    snackBarContainer?.visibility = if (snackData != null) View.VISIBLE else View.GONE
                },
            )
            // Only the text is rebound; the view's visibility is not changed here.
            viewModel?.bottomTextLD?.observe(
                viewLifecycleOwner,
                Observer<ZTextData?> { textData ->
                    bottomText?.let {
                        ViewUtils2.setTextData(it, textData)
                    }
                },
            )
            // These helper observers come in addition to the inline ones, so pageContent,
            // bottomButtonLD, bottomButton2LD, headerLD and bottomTextLD each feed two observers.
            viewModel?.pageContent?.observe(viewLifecycleOwner, SheetObserver(this, 0))
            viewModel?.bottomButtonLD?.observe(viewLifecycleOwner, SheetObserver(this, 1))
            viewModel?.buttonOrientationLD?.observe(viewLifecycleOwner, SheetButtonObserver(this, 0))
            viewModel?.bottomButton2LD?.observe(viewLifecycleOwner, SheetButtonObserver(this, 1))
            viewModel?.headerLD?.observe(viewLifecycleOwner, SheetTextObserver(this, 0))
            viewModel?.bottomTextLD?.observe(viewLifecycleOwner, SheetTextObserver(this, 1))
            viewModel?.topRightIconLD?.observe(viewLifecycleOwner, SheetIconSnackObserver(this, 0))
            viewModel?.snackBarLD?.observe(viewLifecycleOwner, SheetIconSnackObserver(this, 1))

            // Content is requested only after every observer is attached.
            viewModel?.loadBottomSheetContent()

            // A null shouldShowOverlayCross leaves the header views as the layout set them; true
            // swaps the header row for the overlay cross and separator and clears the container
            // padding; false shows the header row only when the data has a title.
            sheetData?.let { sheetData ->
                val visibleOverlayCross = sheetData.shouldShowOverlayCross
                if (visibleOverlayCross != null) {
                    if (visibleOverlayCross) {
                        rootLayout?.visibility = View.GONE
                        overlayCrossButton?.visibility = View.VISIBLE
                        separator?.visibility = View.VISIBLE
                        overlayCrossButton?.text =
                            ResourceHelper.getString(R.string.icon_font_cross)
                        container?.setPadding(0, 0, 0, 0)
                    } else {
                        rootLayout?.visibility =
                            if (sheetData.header?.title != null) View.VISIBLE else View.GONE
                        overlayCrossButton?.visibility = View.GONE
                        separator?.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * contentView must already sit inside the sheet container: its parent is cast to View and
     * passed to BottomSheetBehavior.from, which throws if that parent has no BottomSheetBehavior.
     */
    fun setPeekHeight(
        height: Int,
        contentView: View,
    ) {
        val parent = contentView.parent as View
        val behavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(parent)
        behavior.setPeekHeight(height)
    }

    /**
     * Only "VERTICAL" and "HORIZONTAL" change the button row, and both need buttonContainer to be
     * bound; any other string only tints the first button's progress bar.
     */
    fun applyOrientation(orientationString: String) {
        when (orientationString) {
            "VERTICAL" -> {
                buttonContainer!!.orientation = LinearLayout.VERTICAL
            }
            "HORIZONTAL" -> {
                // In the horizontal case both buttons get weight 1 and width 0, so they split the
                // row equally. The second button gets a macro start gap, keeps its end and bottom
                // margins and loses its top margin.
                buttonContainer!!.orientation = LinearLayout.HORIZONTAL
                bottomButton?.let { bottomButton -> ViewUtils2.setLayoutWeight(bottomButton, 1f) }
                bottomButton2?.let { bottomButton2 -> ViewUtils2.setLayoutWeight(bottomButton2, 1f) }
                bottomButton?.let { bottomButton -> ViewUtils2.setWidth(bottomButton, 0f) }

                bottomButton2?.let { bottomButton2 ->

                    val params = bottomButton2.layoutParams as? ViewGroup.MarginLayoutParams
                    val rightMargin = params?.let { MarginLayoutParamsCompat.getMarginEnd(it) } ?: 0
                    val topMargin = 0
                    val bottomMargin = params?.bottomMargin ?: 0
                    val leftMargin = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                    ViewUtils2.setMargins(
                        bottomButton2,
                        leftMargin,
                        topMargin,
                        rightMargin,
                        bottomMargin,
                    )
                }

                bottomButton2?.let { bottomButton2 -> ViewUtils2.setWidth(bottomButton2, 0f) }
                // The second button's progress bar is tinted only in the horizontal case; the
                // first is tinted for every orientation.
                tintProgressBar(bottomButton2)
            }
        }
        tintProgressBar(bottomButton)
    }

    /**
     * Multiplies the indeterminate drawable by white; a button without a progressBar child is left
     * as it is.
     */
    private fun tintProgressBar(contentView: View?) {
        if (contentView == null) return

        val progressBar = contentView.findViewById<ProgressBar>(R.id.progressBar)
        progressBar?.indeterminateDrawable?.setColorFilter(
            resources.getColor(R.color.sushi_white),
            PorterDuff.Mode.MULTIPLY,
        )
    }

    override fun getTheme(): Int = R.style.AppBottomSheetDialogTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.PaymentsEditTextBottomSheet)
    }

    /**
     * Inflates with an AppTheme wrapper around the activity and binds every view field; title and
     * subtitle are searched inside rootLayout, so they stay null if that view is missing.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = ContextThemeWrapper(activity, R.style.AppTheme)
        val contentView = View.inflate(context, R.layout.payments_layout_generic_bottomsheet, container)
        crossButtonContainer = contentView.findViewById(R.id.crossButtonContainer)
        crossButton = contentView.findViewById(R.id.crossButton)
        dataContainer = contentView.findViewById(R.id.dataContainer)
        topRightIcon = contentView.findViewById(R.id.top_right_icon)
        separator = contentView.findViewById(R.id.nitro_seperator_seperator)
        overlayCrossButton = contentView.findViewById(R.id.overlay_cross_button)
        overlayView = contentView.findViewById(R.id.gbs_overlay)
        bottomText = contentView.findViewById(R.id.bottom_text)
        bottomButton = contentView.findViewById(R.id.bottom_button)
        bottomButton2 = contentView.findViewById(R.id.bottom_button_2)
        recyclerView = contentView.findViewById(R.id.recycler_view)
        contentView.findViewById<ProgressBar>(R.id.progressBar)
        buttonContainer = contentView.findViewById(R.id.button_container)
        snackBarContainer = contentView.findViewById(R.id.snackBarContainer)
        this.container = contentView.findViewById(R.id.container)
        bottomSheetSnackbar = contentView.findViewById(R.id.bottomSheetSnackbar)
        linearLayout = contentView.findViewById(R.id.linearLayout)
        rootLayout = contentView.findViewById(R.id.root)
        titleView = rootLayout?.findViewById(R.id.title)
        subtitleView = rootLayout?.findViewById(R.id.subtitle)
        ViewUtils2.applyBottomOutlineClip(contentView, ResourceHelper.getDimension(R.dimen.sushi_spacing_base))
        return contentView
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onButtonClicked(data: ButtonData?) {
        callback?.onActionClicked(data?.clickAction, null)
    }

    /**
     * A parent fragment that implements UpiBottomSheetCallbacks wins over the activity, and the
     * field is reassigned on every attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        callback =
            parentFragment as? UpiBottomSheetCallbacks
                ?: activity as? UpiBottomSheetCallbacks
    }

    /**
     * The callback hears of each dismissal first; the view model tracks it only while
     * shouldTrackDismiss is true, and super runs last.
     */
    override fun onDismiss(dialog: DialogInterface) {
        callback?.onDismiss2()

        if (shouldTrackDismiss) {
            viewModel?.trackDismissEvent()
        }
        super.onDismiss(dialog)
    }

    /**
     * An isActionDisabled value of 1 only makes the button unclickable and sets no listener; any
     * other value binds UpiBottomSheetClickListener, but only when a clickAction exists.
     */
    fun bindBottomButtonAction(
        button: View?,
        public: ButtonData,
    ) {
        if (public.isActionDisabled == 1) {
            button?.isClickable = false
        } else {
            public.clickAction?.let { clickAction ->
                button?.setOnClickListener(
                    UpiBottomSheetClickListener(
                        public,
                        clickAction,
                        this@UpiGenericBottomSheet,
                        button,
                    ),
                )
            }
        }
    }

    /**
     * bound becomes true only when icon data is given and the icon view exists; in every other
     * case the icon view is hidden. A bound icon gets a white rounded background with a border:
     * the border's width is taken in dp, or pico spacing if none is given, and its colour is the
     * border's first colour, or grey 200 if none is given.
     */
    fun bindTopRightIcon(topRightIcon: IconData?) {
        var bound = false
        if (topRightIcon != null) {
            this.topRightIcon?.let { zIconFontTextView ->
                ViewUtils2.setIconData(zIconFontTextView, topRightIcon)
            }
            context?.let { context ->
                this.topRightIcon?.let { iconView ->
                    val bgColor = ContextCompat.getColor(context, R.color.sushi_white)
                    val cornerRadius = ViewUtils2.getDimensionPixelSize(R.dimen.sushi_spacing_femto, context).toFloat()
                    val strokeWidth =
                        topRightIcon.border?.width?.let { ViewUtils2.dpToPx(it.toInt()) }
                            ?: ViewUtils2.getDimensionPixelSize(R.dimen.sushi_spacing_pico, context)
                    val strokeColor =
                        ViewUtils2.getColor(
                            context,
                            topRightIcon.border?.colors?.let {
                                CollectionUtils.getSafely(0, it)
                            },
                        ) ?: ContextCompat.getColor(context, R.color.sushi_grey_200)
                    ViewUtils2.setBackgroundWithBorder(
                        iconView,
                        bgColor,
                        cornerRadius,
                        strokeWidth,
                        strokeColor,
                    )
                }
                val macroSpacing =
                    ViewUtils2.getDimensionPixelSize(
                        R.dimen.sushi_spacing_macro,
                        context,
                    )
                this.topRightIcon?.setPadding(
                    macroSpacing,
                    macroSpacing,
                    macroSpacing,
                    macroSpacing,
                )
            }
            this.topRightIcon?.let {
                // Clicks go through the companion's handleOverlayClick, which may take a snapshot
                // instead of calling the callback directly.
                it.setOnClickListener {
                    handleOverlayClick(topRightIcon, this)
                }
                bound = true
            }
        }
        if (!bound) {
            this.topRightIcon?.visibility = View.GONE
        }
    }

    /**
     * Builds one tall bitmap of the currently visible rows that opt in through SnapshotProvider
     * and hands it to the callback with the action. The first pass draws each included child into
     * its own bitmap keyed by position, and the second stacks those bitmaps on one canvas.
     */
    fun shareSnapshot(data: ActionItemData?) {
        UpiCommunicatorHolder.communicator.track("shareSnapshot", "start", null)

        // The start event is tracked even when the method returns here for lack of a context or a
        // list.
        if (context == null) {
            return
        }

        val recyclerView = recyclerView ?: return

        val cacheSize = (Runtime.getRuntime().maxMemory() / 1024).toInt()
        // Cache size is in KB.
        val imageCache = LruCache<String, Bitmap>(cacheSize / 8)

        // Both start at one base spacing: imageHeight grows into the total canvas height, and
        // imageWidth serves as the running top offset in the second pass.
        var imageWidth = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        var imageHeight = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)

        val layoutManager = recyclerView.layoutManager as? SpanLayoutConfigGridLayoutManager
        // Without the expected layout manager the range is 0..-1, which is empty, so the canvas
        // holds only the background.
        val lastVisiblePosition = layoutManager?.findLastVisibleItemPosition() ?: -1
        val firstVisiblePosition = layoutManager?.findFirstVisibleItemPosition() ?: 0

        for (position in firstVisiblePosition..lastVisiblePosition) {
            val snapshotProvider = adapter?.getItemAt(position) as? SnapshotProvider
            if (snapshotProvider?.shouldIncludeInSnapshot == true) {
                val child = kotlin.jvm.internal.t.d(recyclerView, position)

                val key = position.toString()
                val newBitmap =
                    Bitmap.createBitmap(
                        child.width,
                        child.height,
                        Bitmap.Config.ARGB_8888,
                    )
                val canvas = Canvas(newBitmap)
                child.draw(canvas)
                imageCache.put(key, newBitmap)

                // Each included row adds its height plus one spacing; with rows 300 and 200 px
                // tall and spacing S the canvas is S + 300 + S + 200 + S = 500 + 3S px high.
                imageHeight += child.height
                imageHeight += resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            }
        }
        // The canvas is as wide as the list and is filled with backgroundColor before any row is
        // drawn.
        val newBitmap =
            Bitmap.createBitmap(
                recyclerView.width,
                imageHeight,
                Bitmap.Config.ARGB_8888,
            )
        val canvas = Canvas(newBitmap)
        canvas.drawColor(backgroundColor)

        for (position in firstVisiblePosition..lastVisiblePosition) {
            val snapshotProvider: SnapshotProvider? =
                adapter?.getItemAt(position) as? SnapshotProvider
            if (snapshotProvider?.shouldIncludeInSnapshot == true) {
                val bitmap: Bitmap = imageCache.get(position.toString())
                // Each row is centred against the default screen width and drawn at the running
                // offset, which then grows by the row height and one spacing; each row bitmap is
                // recycled once it is drawn.
                canvas.drawBitmap(
                    bitmap,
                    ((ViewUtils2.getDefaultScreenWidth() - bitmap.width) / 2).toFloat(),
                    imageWidth.toFloat(),
                    Paint(),
                )
                imageWidth += bitmap.height
                imageWidth += resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                bitmap.recycle()
            }
        }

        // The combined bitmap goes to the callback together with the click action.
        callback?.onActionClicked(data, newBitmap)
    }

    companion object {
        /**
         * Computed once, when the companion is first used, as 30% of the display height: a 2000 px
         * display gives 600.
         */
        val defaultSheetHeight = ResourceHelper.getDisplayMetrics().heightPixels * 30 / 100

        /**
         * These sheet types, plus "upi", are exempt from the minimum list height set in
         * onActivityCreated.
         */
        const val callMaskingSheetType: String = "call_masking_bottom_sheet"
        const val customerNumberSharingType: String = "customer_number_sharing"
        const val offerInfoType: String = "offer_info"
        const val unlockProPlusType: String = "UNLOCK_PRO_PLUS_INTERSTITIAL"

        /**
         * Stores the data under "init_model", the key onActivityCreated reads.
         */
        @JvmStatic
        fun newInstance(sheetData: UpiGenericBottomSheetData): UpiGenericBottomSheet {
            val fragment = UpiGenericBottomSheet()
            fragment.arguments = Bundle().apply {
                this.putSerializable("init_model", sheetData)
            }
            return fragment
        }

        /**
         * Each click is reported to the analytics tracker when one is available. Only the
         * "share_snapshot" action type is handled here, and a null action type never matches it.
         * Everything else goes to the callback with no bitmap.
         */
        fun handleOverlayClick(
            data: IconData,
            gbs: UpiGenericBottomSheet,
        ) {
            AppUtils.crashLogger
                ?.analyticsTracker
                ?.trackEvent(data)

            when {
                data.clickAction?.actionType.equals("share_snapshot") -> {
                    val firstStickable =
                        gbs.adapter?.items?.filterIsInstance<AccordionSnippetDataType1>()
                            ?.firstOrNull()
                    // The first accordion row is collapsed if it is expanded, by reusing the
                    // expand handler, which toggles it.
                    if (firstStickable != null) {
                        val isExpanded = firstStickable.isExpanded == true
                        if (isExpanded) {
                            gbs.onAccordionSnippetType1ExpandClicked(firstStickable)
                        }
                    }

                    // After the next layout the list scrolls to the top, and 400 ms later the
                    // snapshot is taken from whichever rows are visible then.
                    gbs.recyclerView?.let {
                        ViewUtils2.postLayoutAction(it) {
                            gbs.recyclerView?.smoothScrollToPosition(0)
                        }
                    }

                    gbs.view?.postDelayed(
                        { gbs.shareSnapshot(data.clickAction) },
                        400,
                    )
                }
                else -> {
                    gbs.callback?.onActionClicked(data.clickAction, null)
                }
            }
        }

        /**
         * Forwards an action to the given sheet's callback with no bitmap; nothing happens when
         * that sheet has no callback.
         */
        fun dispatchAction(
            checkbox: UpiGenericBottomSheet,
            data: ActionItemData?,
        ) {
            checkbox.callback?.onActionClicked(data, null)
        }

        /**
         * While loading, the title is made INVISIBLE rather than GONE, so the button keeps its
         * size; hiding the loader takes it out of layout and shows the title again.
         */
        fun setLoaderVisible(
            button: View?,
            shouldShowLoader: Boolean,
        ) {
            val loader = button?.findViewById<ProgressBar>(R.id.progressBar)
            val text = button?.findViewById<ZTextView>(R.id.title)
            if (shouldShowLoader) {
                loader?.visibility = View.VISIBLE
                text?.visibility = View.INVISIBLE
            } else {
                loader?.visibility = View.GONE
                text?.visibility = View.VISIBLE
            }
        }
    }

    override fun onItemClicked(data: V3ImageTextSnippetDataType2?) = Unit

    override fun onType40ItemClicked(data: ImageTextSnippetDataType40?) {
        callback?.onActionClicked(data?.clickAction, null)
    }

    /**
     * Toggles with == false, so false becomes true while true and null both become false. The new
     * state reaches the matching rows as an AccordionType1ExpandPayload, and after layout a row
     * that is now expanded is scrolled into view.
     */
    override fun onAccordionSnippetType1ExpandClicked(data: AccordionSnippetDataType1) {
        data.isExpanded = data.isExpanded == false
        adapter?.let {
            OrderingUtils2.insertPayloadIntoMatchingItems(it, AccordionType1ExpandPayload(data.isExpanded)) { item, _ ->
                item == data
            }
        }
        recyclerView?.let {
            ViewUtils2.postLayoutAction(it) {
                if (data.isExpanded == true) {
                    val index = adapter?.items?.indexOf(data) ?: return@postLayoutAction
                    recyclerView?.smoothScrollToPosition(index)
                }
            }
        }
    }

    /**
     * The three type 32 callbacks forward the card's own action, its bottom button action and its
     * bottom right button action, each with no bitmap.
     */
    override fun onSnippetType32Clicked(data: ImageTextSnippetDataType32?) {
        callback?.onActionClicked(data?.clickAction, null)
    }

    override fun onSnippetType32BottomButtonClicked(data: ImageTextSnippetDataType32?) {
        callback?.onActionClicked(data?.bottomButton?.clickAction, null)
    }

    override fun onSnippetType32BottomRightButtonClicked(data: ImageTextSnippetDataType32?) {
        callback?.onActionClicked(data?.bottomRightButton?.clickAction, null)
    }
}
