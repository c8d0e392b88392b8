package com.zomato.ui.android.snippets

import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import java.io.Serializable

/**
 * A page header with the user's location: up to two buttons on the right, a background image,
 * the location's title and subtitle with an icon or image on the left, a tag that fades out
 * after [tagFadeOutTime] seconds, and the dashed line under it unless hidden.
 */
data class LocationHeaderSnippetData(
    val rightButton1: Any? = null,
    val rightButton2: Any? = null,
    val image: Any? = null,
    val leftIcon: IconData? = null,
    val title: TextData? = null,
    val subtitle: TextData? = null,
    val leftImage: ImageData? = null,
    val shouldHideBottomDashLine: Boolean? = null,
    val locationTag: TagData? = null,
    val tagFadeOutTime: Int? = null,
    val contentDescription: AccessibilityVoiceOverData? = null
) : Serializable
