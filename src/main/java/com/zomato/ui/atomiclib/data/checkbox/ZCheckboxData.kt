package com.zomato.ui.atomiclib.data.checkbox

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import java.io.Serializable

/** A checkbox ready to be shown: whether it [isChecked], its [title] and its [clickAction]. */
data class ZCheckboxData(
    val id: String? = null,
    val isChecked: Boolean = false,
    val title: ZTextData? = null,
    val clickAction: ActionItemData? = null
) : Serializable {
    companion object {
        /** The checkbox of the server's [data], or null when there is none. */
        @JvmStatic
        fun create(data: CheckBoxData?): ZCheckboxData? = data?.let {
            ZCheckboxData(it.id, it.isChecked == true, ZTextData.create(type = 13, textData = it.titleData), it.clickActionData)
        }
    }
}
