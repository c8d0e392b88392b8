package com.library.zomato.ordering.home

import android.content.Context
import android.view.View
import com.library.zomato.ordering.init.OrderActionHandler
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.lang.ref.WeakReference

/**
 * Runs the click actions of a home-like page's snippets and buttons in the page's context
 * ([contextRef]); [viewModel] is the page's view model the actions belong to.
 */
class HomeActionUtils(
    private val viewModel: Any?,
    private val contextRef: WeakReference<Context>?
) {

    fun handleClickAction(actionItemData: ActionItemData?) {
        HomeActionHelper.handleClickAction(viewModel, actionItemData, context = contextRef?.get())
    }

    object HomeActionHelper {

        /**
         * Runs [actionItemData] of the page whose view model is [viewModel], in [context] or else
         * the context of [anchorView] (the tapped view, e.g. a popup menu's anchor). Nothing runs
         * without an action or a context.
         */
        @JvmStatic
        fun handleClickAction(
            viewModel: Any?,
            actionItemData: ActionItemData?,
            anchorView: View? = null,
            context: Context? = null
        ) {
            actionItemData ?: return
            val ctx = context ?: anchorView?.context ?: return
            OrderActionHandler.instance?.handleActionItem(ctx, actionItemData, viewModel as? com.zomato.ui.atomiclib.data.action.ActionCallback)
        }
    }
}
