package com.library.zomato.ordering.menucart.gold.views

/** Told when the positive button of a gold dialog is tapped. */
interface GoldActionListener {
    /** [source] tells where the gold element was tapped (see GoldActionData.source); [dialogTag] the dialog's action type. */
    fun onGoldDialogActionClicked(source: Int, dialogTag: String?)
}
