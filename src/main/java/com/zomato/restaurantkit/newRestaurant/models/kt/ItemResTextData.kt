package com.zomato.restaurantkit.newRestaurant.models.kt

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * A plain text row of a restaurant list (for example a merchant's warning above the accept and
 * reject buttons): the [text] in a type of [textSizeType], [maxLines]-limited when positive, with
 * the start, top and bottom padding given in pixels.
 */
class ItemResTextData(
    val text: String?,
    val textSizeType: Int,
    val maxLines: Int,
    val paddingStart: Int,
    val paddingTop: Int,
    val paddingBottom: Int
) : UniversalRvData, Serializable
