/*
 * Builds a server-described sheet entirely in code: a vertical layout padded by the base spacing
 * on all four sides. It holds a title, a subtitle, a list of curated snippets and one full-width
 * button per bottom button, in that order. All of it comes from the serialized model read once at
 * the start of onCreateView. A missing model still gives the two text views and the list, but no
 * buttons. A button click passes that button's action to the UI kit provider with the hosting
 * activity, then dismisses the sheet.
 */
package com.application.zomato.views.bottomsheet.custombottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.data.CustomBottomSheetActionData
import com.library.zomato.ordering.searchv14.source.curators.SearchItemCurator
import com.library.zomato.ordering.utils.SnippetRendererProvider
import com.library.zomato.ordering.utils.UiKitProviderHolder
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * A bottom sheet the server builds (a [CustomBottomSheetActionData] under "init_model"): title,
 * subtitle, its snippets and its buttons; a button runs its action and closes the sheet.
 */
class CustomBottomSheet : BaseBottomSheetProviderFragment() {

    val adapter = UniversalAdapter(SnippetRendererProvider.getRenderers(null))

    /**
     * This is read from the arguments on every access, which is why onCreateView reads it once
     * into a local.
     */
    @Suppress("DEPRECATION")
    val initModel: CustomBottomSheetActionData?
        get() = arguments?.getSerializable("init_model") as? CustomBottomSheetActionData

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val spacing = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        val data = initModel
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(spacing, spacing, spacing, spacing)
        }
        root.addView(ZTextView(context).apply { ViewUtils2.applyZTextDataDefaults(this, data?.title) })
        root.addView(ZTextView(context).apply { ViewUtils2.applyZTextDataDefaults(this, data?.subtitle) })
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@CustomBottomSheet.adapter
        }
        root.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        // The buttons are added below the list in the order the server sends them.
        data?.bottomButtons?.forEach { buttonData ->
            root.addView(ZButton(context).apply {
                setButtonData(buttonData)
                setOnClickListener {
                    // When no provider is set, the click only closes the sheet.
                    UiKitProviderHolder.provider?.handleClickAction(activity, buttonData.clickAction)
                    // The sheet closes after the action is handed off, and does not throw if the
                    // host's state was already saved.
                    dismissAllowingStateLoss()
                }
            }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                // The top margin keeps each button one base spacing away from the view above it.
                topMargin = spacing
            })
        }
        // The curated items go into the adapter the list already holds, so they appear without a
        // further hookup.
        adapter.setItems(SearchItemCurator.curateSnippets(data?.items))
        return root
    }
}
