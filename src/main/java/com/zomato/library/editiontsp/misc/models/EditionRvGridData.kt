package com.zomato.library.editiontsp.misc.models

import com.zomato.library.editiontsp.misc.interfaces.EditionFormRVData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** The radio buttons of one form group, laid out as a grid row of the form. */
class EditionRvGridData(items: List<UniversalRvData>?) : HorizontalRvData(items), EditionFormRVData {

    override var groupID: String? = null
    override var isChild: Boolean = false
    override var parentGroupID: String? = null

    var child: Boolean
        @JvmName("getChildValue")
        get() = isChild
        @JvmName("setChildValue")
        set(value) {
            isChild = value
        }
}
