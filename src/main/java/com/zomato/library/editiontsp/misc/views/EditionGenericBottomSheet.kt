/*
 * Provides a bottom sheet whose rows, overlay, submit button and footer are driven by a view
 * model. Subclasses supply that view model along with the row renderers, preload key, request
 * params, preloaded page and spacing. onCreateView inflates the sheet, makes taps on the outer
 * frame dismiss it, wires submit to the view model and sets up the list. onViewCreated subscribes
 * to the view model's streams, then fills the page from preloaded data or by calling
 * getPageDetails. Row actions and validation errors go through a SheetActionDelegate, and a toast
 * from the view model closes the sheet.
 */
package com.zomato.library.editiontsp.misc.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.library.editiontsp.misc.error.EditionErrorCodes
import com.zomato.library.editiontsp.misc.helpers.SheetActionDelegate
import com.zomato.library.editiontsp.misc.helpers.SheetActionListener
import com.zomato.library.editiontsp.misc.interfaces.EditionListViewModelContract
import com.zomato.library.editiontsp.misc.models.EditionGenericListResponse
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

abstract class EditionGenericBottomSheet : BaseBottomSheetProviderFragment(), SheetActionListener {

    companion object {}

    private var sheetContainer: FrameLayout? = null
    private var recyclerView: RecyclerView? = null
    private var overlay: NitroOverlay<NitroOverlayData>? = null
    var submitButton: ZButton? = null
    private var footerText: ZTextView? = null

    /** The line under the submit button, where the sheet's error text shows. */
    val errorTextView: ZTextView?
        get() = footerText
    /**
     * Exposed so subclasses can reach the row that holds the submit button and its footer.
     */
    var submitContainer: LinearLayout? = null

    /**
     * Holds the logic shared by row actions and validation errors, so both act on the same list.
     */
    private val listHelper: SheetActionDelegate = SheetActionDelegate()

    /**
     * Built by the subclass on first use, which in the normal flow is the first observer
     * registration in onViewCreated. createViewModel must be able to run by then.
     */
    private val viewModelLazy: EditionListViewModelContract by lazy {
        createViewModel()
    }

    abstract fun createViewModel(): EditionListViewModelContract

    /**
     * Created from getAdapterItems the first time onCreateView attaches it to the list.
     */
    private val adapterLazy: UniversalAdapter by lazy {
        UniversalAdapter(getAdapterItems())
    }

    /**
     * The in projection lets a subclass return a list typed to any supertype of the renderer type.
     */
    abstract fun getAdapterItems(): MutableList<in UniversalViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>

    fun getAdapter() = adapterLazy

    fun getViewModel() = viewModelLazy

    /**
     * 0 is DialogFragment.STYLE_NORMAL. setStyle must run in onCreate, before the dialog is
     * created, for the custom theme to apply.
     */
    private val defaultStyle = 0

    /**
     * Does nothing when there is no dialog or no design_bottom_sheet frame. The peek-height step
     * is posted so it runs after layout, once the frame's height is measured. Setting the peek
     * height to that full height means a collapse still leaves the whole sheet showing.
     */
    fun expandSheet() {
        dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            ?.let { BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED }

        val bottomSheet = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        bottomSheet?.post {
            BottomSheetBehavior.from(bottomSheet).peekHeight = bottomSheet.height
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(defaultStyle, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated through a ContextThemeWrapper so the sheet's views take AppTheme rather than
        // the dialog theme.
        val view = View.inflate(
            ContextThemeWrapper(activity, R.style.AppTheme),
            R.layout.sheet_edition_generic,
            container
        )
        sheetContainer = view?.findViewById(R.id.fl_edition_generic_sheet)
        recyclerView = view?.findViewById(R.id.rv_edition_generic_sheet)
        overlay = view?.findViewById(R.id.overlay_edition_generic_sheet)
        submitButton = view?.findViewById(R.id.btn_submit)
        footerText = view?.findViewById(R.id.tv_submit_footer)
        submitContainer = view?.findViewById(R.id.ll_submit)

        // Taps on the outer frame itself close the sheet; the submit button asks the view model to
        // submit.
        sheetContainer?.setOnClickListener { dismiss() }
        submitButton?.setOnClickListener {
            getViewModel().postSubmit()
        }

        recyclerView?.let { recyclerView ->
            recyclerView.adapter = getAdapter()
            // Span sizes come from SheetSpanLookup, and spacing comes from the subclass or the
            // sheet default, each built with this sheet.
            recyclerView.layoutManager =
                SpanLayoutConfigGridLayoutManager(getActivity(), spanItemSource = SheetSpanLookup(this))
            // Subclasses may supply their own spacing, else the sheet's default is used
            recyclerView.addItemDecoration(ItemDecorationProvider(getItemDecoration() ?: SheetItemDecorationConfig(this)))
        }

        // ADJUST_RESIZE shrinks the window when the keyboard opens. The params are assigned back
        // so the window applies the 0.7 dim and the custom animations.
        dialog?.window?.apply {
            setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            )
            var lp: WindowManager.LayoutParams = attributes
            lp.dimAmount = 0.7f
            lp.windowAnimations = R.style.DialogAnimationCart
            attributes = lp
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page list replaces the whole adapter list; a failed submit (validationFormLD) shows
        // its message on the invalid row.
        getViewModel().pageListLD.observe(viewLifecycleOwner, Observer {
                items ->
            items?.let { getAdapter().updateItems(it, true) }
        })

        getViewModel().overlayLD.observe(viewLifecycleOwner, Observer {
            // Overlay data from the view model drives the loading and error overlay directly.
            overlay?.loadOverlay(it)
        })

        getViewModel().closeButtonLD.observe(viewLifecycleOwner, Observer {
        })

        getViewModel().submitButtonLD.observe(viewLifecycleOwner, Observer {
            submitButton?.setData(it)
        })

        getViewModel().submitFooterLD.observe(viewLifecycleOwner, Observer {
            footerText?.setTextData(it)
        })

        // Each payload replaces submitAPIData on the view model, so only the latest one is kept.
        getViewModel().submitPayloadLD.observe(viewLifecycleOwner, Observer {
                action ->
            action?.let { getViewModel().submitAPIData = it }
        })

        // Ignored unless a row position is given and the list exists.
        getViewModel().validationFormLD.observe(viewLifecycleOwner, Observer {
            items ->
            items?.position?.let { position ->
                recyclerView?.let { listHelper.showValidationError(position, it, items.message) }
            }
        })

        // Skipped when the fragment is no longer attached to an activity; null actions are ignored
        // too.
        getViewModel().nextActionLD.observe(viewLifecycleOwner, Observer {
                action ->
            val activity = activity ?: return@Observer
            action?.let { EditionTSPUtils.handleEditionAction(activity, it) }
        })

        // Any toast message from the view model also closes the sheet.
        getViewModel().showToastLD.observe(viewLifecycleOwner, Observer {
            Toast.makeText(getActivity(), it, Toast.LENGTH_SHORT).show()
            dismiss()
        })
        // Set first, because the check below and the choice of load path both read it.
        getViewModel().preloadedData = getPreloadedData()
        // With neither a preload key nor preloaded data, an error toast is shown and the sheet is
        // dismissed. The method then returns, so the lines below do not run.
        if (getPreloadKey().isNullOrEmpty() && getViewModel().preloadedData == null) {
            Toast.makeText(getActivity(), EditionErrorCodes.getErrorMessage(EditionErrorCodes.TIRAMISU), Toast.LENGTH_SHORT).show()
            dismiss()
            return
        }

        // Set before either load path, so both see the same params.
        getViewModel().requestParams = getRequestParams()

        if (getViewModel().preloadedData != null) {
            getViewModel().setPreloadedDataToPage()
        } else {
            getViewModel().getPageDetails()
        }
    }

    abstract fun getPreloadKey(): String?

    abstract fun getRequestParams(): String?

    abstract fun getPreloadedData(): EditionGenericListResponse?

    abstract fun getItemDecoration(): ItemDecorationProvider.Config?

    override fun onItemAction(actionId: Int, jsonData: String?, adapter: UniversalAdapter) {
        // Row actions go to the shared delegate together with the adapter they came from.
        listHelper.onItemAction(actionId, jsonData, adapter)
    }
}
