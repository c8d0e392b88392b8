package com.zomato.library.editiontsp.misc.helpers

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * A page of edition form rows that hears what its rows ask for: a sheet action, an item action or
 * a new radio selection, each against the page's [UniversalAdapter]. A page overrides only the
 * ones its rows use; the others do nothing.
 */
interface SheetActionListener {

    /** A row asked for sheet action [requestCode] ([tag] names what it is for). */
    fun onSheetAction(requestCode: Int, tag: String?, adapter: UniversalAdapter) {}

    /** A row asked for item action [actionId], with its data as JSON text. */
    fun onItemAction(actionId: Int, actionType: String?, adapter: UniversalAdapter) {}

    /** The radio button at [position] of group [radioGroupId] was checked. */
    fun updateRadioGroupSelection(position: Int, radioGroupId: String?, adapter: UniversalAdapter) {}
}
