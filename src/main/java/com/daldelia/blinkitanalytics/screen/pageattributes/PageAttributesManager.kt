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

    /** Same as [setCurrentPageAttributes], under the name the bottom sheets call it by. */
    @JvmStatic
    fun setPageAttributes(model: PageAttributesModel) = setCurrentPageAttributes(model)
}

/** [PageAttributesManager] under the name the bottom sheets' observers use. */
typealias PageAttributesTracker = PageAttributesManager
