package com.zomato.ui.android.snippets

import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import java.io.Serializable

/**
 * What the location snippet at the top of a page shows: the location as [title] and [subtitle],
 * a left action and image, up to two action icons on the right, a header image, and the tag
 * shown while location is off ([gpsOffTag]).
 */
data class LocationSnippetData(
    val title: String? = null,
    val subtitle: String? = null,
    val titleAccessibilityData: AccessibilityVoiceOverData? = null,
    val leftAction: IconData? = null,
    val leftImage: ImageData? = null,
    val firstAction: IconData? = null,
    val secondAction: IconData? = null,
    val underlineVisible: Boolean? = null,
    val headerImage: HeaderImage? = null,
    val gpsOffTag: TagData? = null
) : Serializable {

    /** The image at the far end of the snippet and what a tap on it does. */
    data class HeaderImage(
        val url: String? = null,
        val contentDescription: AccessibilityVoiceOverData? = null,
        val clickAction: ActionItemData? = null
    ) : Serializable
}
