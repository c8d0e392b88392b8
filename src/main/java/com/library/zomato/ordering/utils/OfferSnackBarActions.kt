/*
 * Routes the three snackbar interaction callbacks to the menu cart listener, and does nothing when
 * that listener is null.
 */
package com.library.zomato.ordering.utils

import com.library.zomato.ordering.menucart.helpers.OfferSnackBarData
import com.library.zomato.ordering.menucart.views.MenuCartActionListener
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.snackbar.type1.SnackbarSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.snackbar.type1.SnackbarSnippetType1

class OfferSnackBarActions(
    val menuView: MenuCartActionListener?,
    val offerData: OfferSnackBarData
) : SnackbarSnippetType1.Interaction {

    override fun onPrimaryAction(actionItem: ActionItemData?) {
        menuView?.onSnackbarActionClick(actionItem)
    }

    override fun onSecondaryAction(actionItem: ActionItemData?) {
        menuView?.showActionSnackbar(actionItem)
    }

    /**
     * Only this callback passes offerData. It goes along with the snippet's button, which is null
     * when type1Data is null.
     */
    override fun onSnackbarAction(type1Data: SnackbarSnippetDataType1?) {
        menuView?.showOfferButtonSnackbar(type1Data?.button, offerData)
    }
}
