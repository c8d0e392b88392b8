package com.application.zomato.pro.homepage.view

import java.io.Serializable

/**
 * What the Pro (Gold) home and plan pages are opened with: the query parameters of the link that
 * opened them, whether the caller waits for a result, whether the compact design is used, and the page type.
 */
class ProHomePageInitModel(val params: Map<String, String>?) : Serializable {

    var startedForResult: Boolean = false

    var useSmallDesign: Boolean = false

    var pageType: String? = null
}
