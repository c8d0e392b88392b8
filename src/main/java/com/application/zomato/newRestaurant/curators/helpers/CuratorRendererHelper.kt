/*
 * Wraps button and text view item data, each with an optional color, into renderer data objects
 * and appends them to lists the caller owns. The text path hands construction to
 * createTextViewRendererData, so appended and standalone text renderers have the same shape, with
 * the color set as the background. The button path builds its renderer inline, with the color set
 * as the container color. Null item data or null colors are passed into the renderer objects
 * unchanged.
 */
package com.application.zomato.newRestaurant.curators.helpers

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData

import java.util.ArrayList

class CuratorRendererHelper {

    companion object  {
        fun addButtonRenderer(
                buttonData: ZButtonItemData?,
                rendererDataList: ArrayList<ZButtonItemRendererData>, colorData: ColorData?) {
            val buttonItemRendererData = ZButtonItemRendererData(
                    itemData = buttonData,
                    containerColorData = colorData)
            // Appends rather than replaces, so repeated calls build the list in call order.
            rendererDataList.add(buttonItemRendererData)
        }

        fun addTextViewRenderer(textViewData: ZTextViewItemData?,
                                rendererDataList: ArrayList<ZTextViewItemRendererData>,colorData: ColorData?) {
            val textRendererData = createTextViewRendererData(textViewData,colorData)
            // The text renderer is appended at the end, keeping call order just as the button path
            // does.
            rendererDataList.add(textRendererData)
        }

        fun createTextViewRendererData(textViewData: ZTextViewItemData?,colorData: ColorData?): ZTextViewItemRendererData {
            return ZTextViewItemRendererData(
                    titleTextData = textViewData,
                    bgColor = colorData)
        }
    }
}
