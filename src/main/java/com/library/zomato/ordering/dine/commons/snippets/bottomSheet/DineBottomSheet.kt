/*
 * Builds the bottom sheet's whole view tree in code, inside one vertical LinearLayout. The
 * children are added in this order: title, subtitle, snippet list, first button, second button,
 * and each one is skipped when its data is null or empty. Text and button spacing all come from
 * one padding value that is computed once. The sheet reads sheetData only while building the view,
 * so changing what it shows means creating a new sheet.
 */
package com.library.zomato.ordering.dine.commons.snippets.bottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvizo.calvizoCommonsKit.ui.snippets.type6.ClickDispatcher
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.library.zomato.ordering.utils.RendererUtils
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.setDataWithOptions

/**
 * The dine pages' bottom sheet: [sheetData]'s title, subtitle and snippets above its buttons. The
 * first button hands the sheet's data to [listener] (the page acts on its click action) and closes
 * the sheet; the second only closes it. The page detaches itself by clearing [dataChangeListener].
 */
class DineBottomSheet(
    val sheetData: ZDineBottomSheetData? = null,
    var dataChangeListener: Listener? = null
) : BaseBottomSheetProviderFragment() {

    /** What the page does when the sheet's action button is tapped. */
    interface Listener {
        fun onActionClicked(data: ZDineBottomSheetData?)
    }

    /**
     * This is read at the moment of use, so once the page sets dataChangeListener to null, a later
     * tap reaches no one.
     */
    val listener: Listener?
        get() = dataChangeListener

    /**
     * Every child is added to root in sequence, so the order of these blocks is the on-screen
     * order from top to bottom.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // This is 16dp in pixels. For example, at density 2.0 it is 32px, and text gets 32px at
        // the sides and 16px below.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(0, padding, 0, padding)
        // The background is set only when the color resolves; otherwise the sheet keeps its
        // default background.
        ViewUtils.getColor(context, sheetData?.bgColor)?.let { root.setBackgroundColor(it) }
        // With shouldDisableDimmingTap true the sheet cannot be cancelled by the user. The default
        // false keeps it cancelable.
        isCancelable = sheetData?.shouldDisableDimmingTap != true

        // Title and subtitle share one loop and differ only in their text type number. A null text
        // adds no view, so there is no empty gap.
        listOf(23 to sheetData?.title, 13 to sheetData?.subtitle).forEach { (type, text) ->
            if (text != null) {
                val textView = ZTextView(context)
                textView.setPadding(padding, 0, padding, padding / 2)
                textView.setDataWithOptions(ZTextData.createTextData(type, text))
                root.addView(textView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        }

        // When the curated list is empty, no RecyclerView is added at all.
        val items = SearchResultCurator.curateSnippetList(sheetData?.items)
        if (items.isNotEmpty()) {
            val list = RecyclerView(context)
            list.layoutManager = LinearLayoutManager(context)
            // The renderers come from RendererUtils.create with this sheet, so snippet clicks are
            // handled by code tied to the sheet.
            val adapter = UniversalAdapter(RendererUtils.create(this))
            list.adapter = adapter
            adapter.setItems(items, false)
            root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }

        sheetData?.bottomButton?.let {
            // The first button's listener is ClickDispatcher built with this sheet and 15.
            root.addView(button(it, padding, ClickDispatcher(this, 15)), buttonParams(padding))
        }
        sheetData?.bottomButton2?.let {
            // dismissAllowingStateLoss does not throw if the tap comes after the fragment's state
            // has been saved.
            root.addView(button(it, padding, View.OnClickListener { dismissAllowingStateLoss() }), buttonParams(padding))
        }
        return root
    }

    private fun button(data: com.zomato.ui.atomiclib.data.button.ButtonData, padding: Int, onClick: View.OnClickListener): ZButton {
        val button = ZButton(requireContext())
        button.setButtonData(data)
        button.setOnClickListener(onClick)
        return button
    }

    /**
     * Buttons get side margins equal to the padding, half the padding above, and none below; the
     * bottom gap comes from root's bottom padding.
     */
    private fun buttonParams(padding: Int) =
        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setMargins(padding, padding / 2, padding, 0)
        }
}
