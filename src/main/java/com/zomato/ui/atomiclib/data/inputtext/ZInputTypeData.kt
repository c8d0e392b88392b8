package com.zomato.ui.atomiclib.data.inputtext

import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A text field row of a form list, from the server's [inputTextData]; [text] holds what the user
 * typed, and [groupID]/[parentGroupID] tie it to the fields it belongs with.
 */
open class ZInputTypeData(
    val inputTextData: InputTextData? = null
) : UniversalRvData {
    var text: String? = inputTextData?.text?.text
    var layoutConfigData: LayoutConfigData? = null
    var groupID: String? = null
    var parentGroupID: String? = null

    /** The keyboard's action (an EditorInfo IME_ACTION_ value); null keeps the field's own. */
    var imeOptions: Int? = null
}
