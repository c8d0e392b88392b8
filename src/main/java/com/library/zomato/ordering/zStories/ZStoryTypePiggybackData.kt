package com.library.zomato.ordering.zStories

import com.library.zomato.ordering.zStories.data.ZStoriesTopContainer
import com.library.zomato.ordering.zStories.data.ZStoryCollectionData
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * One loaded story collection as a story page shows it: its pages' data, whether they move on by
 * themselves, the progress bar colours, the page to open at, the collection itself, whether the
 * animation settings show, and the strip above it.
 */
data class ZStoryTypePiggybackData(
    val parentStoryId: String,
    val stories: List<Serializable?>? = null,
    val disableAutoDismiss: Boolean = false,
    val progressBgColor: ColorData? = null,
    val progressColor: ColorData? = null,
    val activeIndex: Int? = null,
    val collection: ZStoryCollectionData? = null,
    val shouldShowAnimationSettings: Boolean? = null,
    val topContainer: ZStoriesTopContainer? = null
) : Serializable
