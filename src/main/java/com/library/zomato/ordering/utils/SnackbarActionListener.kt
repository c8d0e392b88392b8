/*
 * Passes action taps from a type-3 snackbar to the cart view along with the snackbar's data;
 * binding needs no work, and a null view makes taps do nothing.
 */
package com.library.zomato.ordering.utils

import com.library.zomato.ordering.menucart.views.OfferSnackBarCallbacks
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetType3

class SnackbarActionListener(private val cartView: OfferSnackBarCallbacks?) : SnackbarSnippetType3.SnackbarInteraction {
    override fun onDataBound() {
    }

    override fun onActionClicked(actionData: ActionItemData, data: SnackbarSnippetDataType3) {
        cartView?.showActionSnackbarWithSnippet(actionData, data)
    }
}
