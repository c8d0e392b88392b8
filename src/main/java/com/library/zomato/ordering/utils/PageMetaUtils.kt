package com.library.zomato.ordering.utils

import com.calvizo.calvizoCommonsKit.models.PageMeta
import com.daldelia.blinkitanalytics.identification.model.PageMeta as PageTrackingMeta

/**
 * The analytics form of a page meta the server sent: the same name and ids, and a copy of its
 * custom attributes (none when the server sent none).
 */
fun PageMeta.toPageTrackingMeta(): PageTrackingMeta = PageTrackingMeta(
    name = name,
    title = title,
    pageId = pageId,
    revisionId = revisionId,
    variationId = variationId,
    layoutId = layoutId,
    customData = HashMap(customData ?: emptyMap())
)
