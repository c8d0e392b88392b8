package com.application.zomato.newRestaurant.models.merchantPost

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A bulleted line of text in a list: the [text], its text style ([textType], a ZTextView type),
 * its indent level ([bulletLevel], 1 for a top-level bullet) and the row's start, top and bottom
 * margins in pixels.
 */
open class ItemBulletTextData(
    val text: CharSequence?,
    val textType: Int,
    val bulletLevel: Int,
    val marginStart: Int,
    val marginTop: Int,
    val marginBottom: Int
) : UniversalRvData
