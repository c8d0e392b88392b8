package com.library.zomato.ordering.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.location.search.ui.CaseDispatchRunnable
import com.library.zomato.ordering.searchv14.source.curators.SearchItemCurator
import com.library.zomato.ordering.utils.ZomatoHomeSnippetHelper
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.NextPageActionSheetData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * A sheet of actions opened by a "next page" action: the rows its [NextPageActionSheetData] (the
 * "model_data" argument) carries, in a list that takes at most [heightRatio] of the screen.
 */
class ActionsBottomSheet : BaseBottomSheetProviderFragment() {

    /** The largest share of the screen the sheet takes; a longer list scrolls. */
    var heightRatio: Float = 0.8f

    private var recyclerView: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val root = FrameLayout(inflater.context)
        val list = RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            visibility = View.GONE
        }
        root.addView(list, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        recyclerView = list
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = recyclerView ?: return
        val activity = activity ?: return
        list.adapter = UniversalAdapter(
            ZomatoHomeSnippetHelper.createHomeSnippets(
                object : SnippetInteractionProvider(activity, "key_interaction_source_actions_sheet") {}
            )
        )
        val data = arguments?.getSerializable("model_data") as? NextPageActionSheetData
        val rows = curate(data?.extraData as? List<*>)
        list.post(CaseDispatchRunnable(list, 10, rows))
        // Once laid out, the sheet is sized to its content, up to heightRatio of the screen.
        view.post(CaseDispatchRunnable(view, 9, this))
    }

    private fun curate(items: List<*>?): List<UniversalRvData> {
        if (items == null) return emptyList()
        val rows = ArrayList<UniversalRvData>()
        // Rows keep the order of the data; snippets become the rows they curate to.
        items.forEach { item ->
            when (item) {
                is UniversalRvData -> rows.add(item)
                is SnippetResponseData -> rows.addAll(SearchItemCurator.curateSnippets(listOf(item)))
            }
        }
        return rows
    }
}
