package com.daldelia.blinkitanalytics.screen.pageattributes

/**
 * Remembers the page currently on screen, so events sent from anywhere can name it.
 */
object PageAttributesManager {

    @Volatile
    var currentPageAttributes: PageAttributesModel? = null
        private set

    @JvmStatic
    fun setCurrentPageAttributes(model: PageAttributesModel) {
        currentPageAttributes = model
    }
}
