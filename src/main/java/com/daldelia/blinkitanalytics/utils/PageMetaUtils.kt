package com.daldelia.blinkitanalytics.utils

import com.daldelia.blinkitanalytics.identification.model.PageMeta
import com.daldelia.blinkitanalytics.screen.ScreenType

object PageMetaUtils {

    /**
     * The page meta sent with a visit: the server's meta when there is one, else a meta named
     * after the screen; the screen's extra attributes are added to its custom data (they win over
     * server keys of the same name).
     */
    @JvmStatic
    fun buildPageMeta(pageMeta: PageMeta?, screenType: ScreenType, extraAttributes: Map<String, Any?>?): PageMeta {
        val customData = HashMap<String, Any?>()
        pageMeta?.customData?.let { customData.putAll(it) }
        extraAttributes?.let { customData.putAll(it) }
        return (pageMeta ?: PageMeta(name = screenType.screenName)).copy(customData = customData)
    }
}
