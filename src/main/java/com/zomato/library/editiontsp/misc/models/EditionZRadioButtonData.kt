package com.zomato.library.editiontsp.misc.models

import com.zomato.library.editiontsp.misc.interfaces.EditionFormRVData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider

/**
 * A radio button row of an edition form, built from the server's [radioButtonData] for the group
 * [radioGroupID]. It starts checked when the button is the group's default, and takes its share of
 * the group's grid from [spanLayoutConfig].
 */
class EditionZRadioButtonData(
    override val radioButtonData: EditionRadioButtonData?,
    radioGroupID: String?
) : ZRadioButtonData(
    id = radioButtonData?.id,
    titleData = radioButtonData?.titleData,
    isSelected = radioButtonData?.isDefaultSelected == true,
    radioGroupID = radioGroupID,
    clickAction = radioButtonData?.clickAction,
    isDefaultSelected = radioButtonData?.isDefaultSelected
), EditionFormRVData, SpanLayoutProvider {

    override var groupID: String? = null
    override var isChild: Boolean = false
    override var parentGroupID: String? = null
    override var spanLayoutConfig: SpanLayoutConfig? = null
    var layoutConfigData: LayoutConfigData? = null

    /** The same flag as [isChild], under the name the form mapper sets it by. */
    var child: Boolean
        @JvmName("getChildValue")
        get() = isChild
        @JvmName("setChildValue")
        set(value) {
            isChild = value
        }
}
