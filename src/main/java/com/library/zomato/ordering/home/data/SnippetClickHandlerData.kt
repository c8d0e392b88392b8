package com.library.zomato.ordering.home.data

import java.io.Serializable

/**
 * What a click handler knows of the snippet that was tapped: its title, image url and id. A
 * deeplink opened from the snippet passes them on to the page it opens.
 */
data class SnippetClickHandlerData(
    val title: String? = null,
    val imageUrl: String? = null,
    val snippetId: String? = null
) : Serializable
