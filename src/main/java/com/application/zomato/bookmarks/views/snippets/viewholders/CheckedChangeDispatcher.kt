package com.application.zomato.bookmarks.views.snippets.viewholders

import android.widget.CompoundButton
import com.library.zomato.ordering.leaderboard.LeaderBoardFragment
import com.library.zomato.ordering.leaderboard.repo.LBBottomHeaderData

/**
 * Checkbox listener shared by several rows; [type] says which checkbox it is set on, [data] is the
 * row's data and [owner] the screen it acts on.
 */
class CheckedChangeDispatcher(
    private val data: Any?,
    private val owner: Any?,
    private val type: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (type) {
            // The leaderboard's "show me" checkbox (data: the user card, owner: the leaderboard):
            // the checkbox's action is run for its new state.
            1 -> {
                val headerData = data as LBBottomHeaderData?
                val fragment = owner as LeaderBoardFragment
                headerData?.container3?.checkBoxdata?.clickActionData?.let {
                    fragment.handleCheckBoxAction(it)
                }
            }
        }
    }
}
