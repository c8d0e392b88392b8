package com.application.zomato.bookmarks.views.snippets.viewholders

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.data.BookmarkCollectionActionSnippetData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * The holder of an action row of the collection sheets (e.g. "create a new collection"); a tap
 * runs the row's action and tells [interaction].
 */
class EditionKycTitleObserver(parent: ViewGroup, val interaction: Interaction?) :
    RecyclerView.ViewHolder(LinearLayout(parent.context)) {

    /** Hears the action rows' taps. */
    interface Interaction {
        fun onBookmarkActionClicked(actionItemData: ActionItemData)
    }

    private val titleView = ZTextView(parent.context)

    init {
        val spacing = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        (itemView as LinearLayout).apply {
            setPadding(spacing, spacing, spacing, spacing)
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            addView(titleView)
        }
    }

    fun bind(data: BookmarkCollectionActionSnippetData) {
        ViewUtils2.applyZTextDataDefaults(titleView, data.title)
        itemView.setOnClickListener(ActionClickListener(data, 0, this))
    }
}
