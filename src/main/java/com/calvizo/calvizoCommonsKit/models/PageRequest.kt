package com.calvizo.calvizoCommonsKit.models

import java.io.Serializable

/**
 * What a list screen asks its view model to load: the page's url (a path on the kit's API, e.g.
 * "/v1/layout?..." for a widgetized page).
 */
data class PageRequest(
    val pageUrl: String
) : Serializable
