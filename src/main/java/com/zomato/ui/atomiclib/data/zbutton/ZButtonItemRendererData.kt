package com.zomato.ui.atomiclib.data.zbutton

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A button row of a list, from [itemData] or a plain [buttonData], on [containerColorData];
 * [shouldShowLoader] shows a spinner in the button while its action runs. It carries the
 * tracking of the button it shows.
 */
open class ZButtonItemRendererData(
    val itemData: ZButtonItemData? = null,
    val buttonData: ButtonData? = null,
    val containerColorData: ColorData? = null
) : BaseTrackingData(), UniversalRvData {
    var shouldShowLoader: Boolean = false
}
