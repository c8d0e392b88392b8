package com.zomato.ui.atomiclib.data.checkbox

import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A checkbox row of a list, with an optional title and subtitle beside the box. */
open class ZCheckBox2Data(
    val checkBoxData: CheckBoxData? = null,
    val titleData: TextData? = null,
    val subtitleData: TextData? = null
) : UniversalRvData {
    var layoutConfigData: LayoutConfigData? = null
}
