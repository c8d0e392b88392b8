package com.library.zomato.ordering.menucart.views

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.SnippetRowClickListener

/** A tap on one of the cart's generic crystal rows runs the row's click action. */
class CrystalGenericListener(val fragment: BaseCartFragment) : SnippetRowClickListener {
    override fun onSnippetClicked(clickAction: ActionItemData?, data: UniversalRvData?, rvType: String?) {
        fragment.viewModel?.processActionData(clickAction, rvType)
    }
}
