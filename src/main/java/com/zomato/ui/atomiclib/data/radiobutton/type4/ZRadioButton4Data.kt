/*
 * View-side radio button model whose required isSelected flag is mutable, because RadioButton4View
 * writes the checked state back into it; click tracking is switched off for every instance.
 */
package com.zomato.ui.atomiclib.data.radiobutton.type4

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper

class ZRadioButton4Data(
    val id: String? = null,
    val titleData: ZTextData? = null,
    val subtitleData: ZTextData? = null,
    val imageData: ZImageData? = null,
    var isSelected: Boolean,
    val clickAction: ActionItemData? = null
) : BaseTrackingData(), UniversalRvData, RvItemHelper {


    /**
     * Always true, whatever the click action holds.
     */
    override fun disableClickTracking(): Boolean {
        return true
    }

    companion object

}
