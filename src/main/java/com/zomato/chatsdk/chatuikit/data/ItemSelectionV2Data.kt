package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.molecules.ZStepperV2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * One row of the item-selection page: an option the user picks a count of. The id is the
 * option's id and finds the row again when its count changes; stepperCount is the count shown,
 * and stepperData the stepper's colours.
 */
class ItemSelectionV2Data(
    private val id: Long?,
    val labels: List<TextData>?,
    val price: TextData?,
    val image: ImageData?,
    val tag: TagData?,
    var stepperCount: Int,
    val stepperData: ZStepperV2.ZStepperV2Data
) : UniversalRvData {
    fun getId(): Long? = id
}
