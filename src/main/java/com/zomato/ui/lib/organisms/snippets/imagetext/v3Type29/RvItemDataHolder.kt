package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type29

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Implemented by snippet data that needs to know the list item it replaces: when an updated
 * snippet is put back into a list, the caller hands it the item currently at its position.
 */
interface RvItemDataHolder {
    var rvItemData: UniversalRvData?
}
