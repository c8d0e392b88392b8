package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type12

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.stepper.StepperData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The render form of a [V3ImageTextSnippetDataType12]: the same card with its texts already
 * styled, so binding does not rebuild them.
 */
class ZV3ImageTextSnippetDataType12(
    val id: String?,
    val title1Data: ZTextData?,
    val subtitle1Data: ZTextData?,
    val subtitle2Data: ZTextData?,
    val subtitle3Data: ZTextData?,
    val subtitle4Data: ZTextData?,
    val subtitle5Data: ZTextData?,
    val subtitle6Data: ZTextData?,
    val image1Data: ImageData?,
    val image2Data: ImageData?,
    val rightImageData: ImageData?,
    val bottomText: ZTextData?,
    val bgColor: ColorData?,
    val stepperData: StepperData?,
    val metadata: Any?,
    val clickAction: ActionItemData?,
    val secondaryClickActions: List<ActionItemData>?,
    val cornerRadius: Int?,
    val showImageGradient: Boolean?,
    var quantity: Int,
    val imageTopLeftTag: TagData?,
    val ratingSnippetItemData: List<RatingSnippetItemData>?,
) : BaseSnippetData(), UniversalRvData
