package com.library.zomato.ordering.menucart.views

import com.zomato.ui.atomiclib.snippets.dialog.SnippetDialog

/**
 * The buttons of the dish page's "discard your selection?" dialog: yes closes the page (its
 * selection is dropped with it), no only closes the dialog.
 */
class EDVDiscardCartListener(val fragment: EDVFragment) : SnippetDialog.DialogClickListener {
    override fun onPositiveButtonClicked(dialog: SnippetDialog?) {
        dialog?.dismiss()
        if (fragment.isAdded) fragment.dismissAllowingStateLoss()
    }

    override fun onNegativeButtonClicked(dialog: SnippetDialog?) {
        dialog?.dismiss()
    }
}
