package com.zomato.ui.atomiclib.data.inputtext

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A text field row of a list (the second kind), from the server's [inputTextData]; [text] holds what was typed. */
open class ZInputType2Data(
    val inputTextData: InputTextData? = null
) : UniversalRvData {
    var text: String? = inputTextData?.text?.text
}
