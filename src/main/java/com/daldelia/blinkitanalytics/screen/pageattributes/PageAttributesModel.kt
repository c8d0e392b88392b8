package com.daldelia.blinkitanalytics.screen.pageattributes

import com.daldelia.blinkitanalytics.identification.model.PageMeta

/**
 * A visited page: its id (unique per screen instance), its tracking meta and the page it was
 * opened from.
 */
data class PageAttributesModel(
    val pageId: String,
    val pageMeta: PageMeta,
    val pageSource: String? = null
)
