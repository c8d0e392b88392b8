package com.library.zomato.ordering.searchv14

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.library.zomato.ordering.utils.BottomSheetHelper
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils

/**
 * The search results page shown as a bottom sheet over the current screen: it hosts a
 * [SearchV14Fragment] made from the [SearchV14Activity.InitModel] it was created with, under the
 * model's header as its title, and wraps the page, peeking at the page's list (up to
 * [MAX_HEIGHT_RATIO] of the screen), or keeps the fixed share of the screen the model asks for.
 */
class SearchV14BottomSheetFragment : BaseBottomSheetProviderFragment() {

    /** Hears the actions the page picked (a row of the sheet that is itself an action). */
    interface ActionItemClickListener {
        fun onActionItemSelected(data: ActionItemData?)
    }

    companion object {
        private const val KEY_INIT_MODEL = "KEY_SEARCH_INITMODEL"
        private const val FRAGMENT_TAG = "SearchV14Fragment"
        private const val MAX_HEIGHT_RATIO = 0.9f

        @JvmStatic
        fun newInstance(initModel: SearchV14Activity.InitModel): SearchV14BottomSheetFragment =
            SearchV14BottomSheetFragment().apply {
                arguments = Bundle().apply { putSerializable(KEY_INIT_MODEL, initModel) }
            }
    }

    private val initModel: SearchV14Activity.InitModel?
        get() = arguments?.getSerializable(KEY_INIT_MODEL) as? SearchV14Activity.InitModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.activity_fragment_container, container, false)
        // The action's header is the sheet's title, above the page.
        initModel?.postResultsHeader?.takeIf { it.isNotBlank() }?.let { header ->
            val spacing = ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_base)
            (view as? ViewGroup)?.addView(ZTextView(inflater.context).apply {
                setTextData(ZTextData.create(type = 44, text = header))
                setPadding(spacing, spacing, spacing, 0)
            }, 0)
        }
        BottomSheetHelper.setupBottomSheet(dialog, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On recreation the child fragment manager restores the page itself.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, SearchV14Fragment.create(initModel ?: SearchV14Activity.InitModel()), FRAGMENT_TAG)
                .commit()
        }
        initModel?.fixHeightRatioForBottomSheet?.let { ratio ->
            setSheetHeight((ViewUtils.getScreenHeight() * ratio).toInt())
        }
    }

    /**
     * Fits the sheet's collapsed height to the page's header and a page list [listHeight] px tall
     * under it (the sheet itself wraps the page, so the list is measured at its own height); with
     * [expand] the sheet is also opened fully to show it. A sheet with a fixed height share keeps
     * its height.
     */
    fun adjustHeight(listHeight: Int, expand: Boolean) {
        if (initModel?.fixHeightRatioForBottomSheet != null) return
        val maxHeight = (ViewUtils.getScreenHeight() * MAX_HEIGHT_RATIO).toInt()
        sheetBehavior()?.peekHeight = minOf(listTop() + listHeight, maxHeight)
        if (expand) sheetBehavior()?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /** How far down the sheet the page's list starts, below the page's location bar. */
    private fun listTop(): Int {
        var top = 0
        var currentView: View? = view?.findViewById(R.id.recycler_view_layout)
        while (currentView != null && currentView !== view) {
            top += currentView.top
            currentView = currentView.parent as? View
        }
        return top
    }

    private fun sheetBehavior(): BottomSheetBehavior<FrameLayout>? =
        (dialog as? BottomSheetDialog)?.behavior

    private fun setSheetHeight(height: Int) {
        val sheet = view ?: return
        sheet.layoutParams = sheet.layoutParams?.apply { this.height = height }
        sheetBehavior()?.peekHeight = height
    }
}
