package com.application.zomato.bookmarks.views.snippets.viewholders

import android.widget.CompoundButton
import com.application.zomato.bookmarks.views.snippets.data.BookmarkCollectionPrivateSnippetData

/**
 * Switch listener shared by several snippet rows; [type] says which row it is set on, [data] is
 * the row's data and [holder] the row's view holder.
 * 0: the collection sheet's "private collection" row: flipping the switch updates the row's
 * isSelected, which the sheet reads when the collection is saved.
 */
class HomeSnippetSwitchClickListener(
    private val data: Any?,
    private val type: Int,
    private val holder: Any?
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (type) {
            0 -> (data as? BookmarkCollectionPrivateSnippetData)?.isSelected = isChecked
        }
    }
}
