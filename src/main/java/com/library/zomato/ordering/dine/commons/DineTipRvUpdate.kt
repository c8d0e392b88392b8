/*
 * Describes single edits to a list of UniversalRvData items, each located by adapter position, as
 * a closed set of cases.
 */
package com.library.zomato.ordering.dine.commons

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Sealed, so a when over these six cases can be exhaustive without an else branch.
 */
sealed class DineTipRvUpdate {
    class ItemInserted(val position: Int, val item: UniversalRvData) : DineTipRvUpdate()
    class ItemsReplaced(val position: Int, val itemList: List<UniversalRvData>) : DineTipRvUpdate()
    /**
     * Carries an untyped payload for a partial redraw of the item at position instead of a
     * replacement item.
     */
    class ItemPayloadChanged(val position: Int, val payload: Any) : DineTipRvUpdate()
    class ItemRemoved(val position: Int) : DineTipRvUpdate()
    class ItemMoved(val fromPosition: Int, val toPosition: Int) : DineTipRvUpdate()
    class ItemUpdated(val position: Int, val item: UniversalRvData) : DineTipRvUpdate()
}
