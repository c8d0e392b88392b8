/*
 * Handles the buttons of a dialog tied to one indexed entry. Cancel only closes it, while confirm
 * first passes the entry's index and the first element of its pair to the fragment's callbacks,
 * which is skipped when those are null, and then closes it.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.menucart.rv.data.cart.EDVIndexedData
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog

class EDVCustomisationDialogListener(
    val fragment: EDVCustomisationFragment,
    val data: EDVIndexedData<Pair<String, PopupObject>>
) : ZCustomDialog.ZCustomDialogListener {
    override fun onNegativeClick(zCustomDialog: ZCustomDialog) {
        zCustomDialog.dismiss()
    }

    override fun onPositiveClick(zCustomDialog: ZCustomDialog) {
        fragment.callbacks?.let {
            it.onItemClicked(data.index, data.data.first)
        }
        zCustomDialog.dismiss()
    }
}
