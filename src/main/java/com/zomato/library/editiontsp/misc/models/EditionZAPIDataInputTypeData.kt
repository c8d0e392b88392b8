package com.zomato.library.editiontsp.misc.models

import com.zomato.ui.atomiclib.data.inputtext.ZInputTypeData

/**
 * The text field row of an edition form built from the server's [editionInputData]; when it sits
 * under a radio button, [parentGroupID] names that button's group.
 */
class EditionZAPIDataInputTypeData(
    val editionInputData: EditionInputTextData?,
    parentGroupID: String?
) : ZInputTypeData(editionInputData?.inputTextData) {

    init {
        this.parentGroupID = parentGroupID
    }
}
