package com.calvizo.calvizoCommonsKit.ui.snippets.typeNonServiceable

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The placeholder shown where nothing can be offered (for example no alternatives to suggest): a
 * title and subtitle with an image, and optionally a button and the action a tap runs.
 */
data class NonServiceableData(
    val titleData: ZTextData? = null,
    val subtitleData: ZTextData? = null,
    val buttonData: ButtonData? = null,
    val imageData: ZImageData? = null,
    val clickAction: ActionItemData? = null,
    val source: String? = null,
) : UniversalRvData
