package com.calvizo.calvizoCommonsKit.ui.snippets.typePrintSettings

import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * The print settings card: a title and one row per setting. A row's right section is either a
 * stepper showing the current value ("stepper") or a pair of choices ("selection"); sectionType
 * says which setting a selection row changes ("color", "side" or "orientation").
 */
data class PrintSettingData(
    val title: ZTextData? = null,
    val setting: List<SettingData>? = null
) : UniversalRvData, Serializable {

    data class SettingData(
        val settingTitle: ZTextData? = null,
        val settingSubTitle: ZTextData? = null,
        val sectionType: String? = null,
        val rightSection: RightSectionData? = null
    ) : Serializable {

        data class RightSectionData(
            val type: String? = null,
            val currentValue: ZTextData? = null,
            val choices: List<ChoiceData>? = null
        ) : Serializable {

            data class ChoiceData(
                val image: ZImageData? = null,
                val text: ZTextData? = null,
                val choiceType: String? = null
            ) : Serializable
        }
    }
}
