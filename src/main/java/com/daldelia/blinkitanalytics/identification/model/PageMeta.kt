package com.daldelia.blinkitanalytics.identification.model

import java.io.Serializable

/**
 * Tracking identity of a page as it is sent with analytics events: the server's page name and
 * ids, plus free-form custom attributes.
 */
data class PageMeta(
    val name: String? = null,
    val title: String? = null,
    val pageId: String? = null,
    val revisionId: String? = null,
    val variationId: String? = null,
    val layoutId: String? = null,
    val customData: HashMap<String, Any?> = HashMap()
) : Serializable
