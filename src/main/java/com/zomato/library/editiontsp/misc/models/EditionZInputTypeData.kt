package com.zomato.library.editiontsp.misc.models

import com.zomato.library.editiontsp.misc.interfaces.EditionFormRVData
import com.zomato.ui.atomiclib.data.inputtext.InputTextData
import com.zomato.ui.atomiclib.data.inputtext.ZInputTypeData

/**
 * A text field of an edition form that is shown under a radio button of the group
 * [parentGroupID]; it goes away again when another button of that group is checked.
 */
class EditionZInputTypeData(
    inputTextData: InputTextData?,
    parentGroupID: String?
) : ZInputTypeData(inputTextData), EditionFormRVData {

    override var isChild: Boolean = false

    /** The same flag as [isChild], under the name the form mapper sets it by. */
    var child: Boolean
        @JvmName("getChildValue")
        get() = isChild
        @JvmName("setChildValue")
        set(value) {
            isChild = value
        }

    init {
        this.parentGroupID = parentGroupID
    }
}
