package com.calvizo.calvizoCommonsKit.models.base

import com.calvizo.calvizoCommonsKit.base.deeplink.NavigationType

/**
 * A page that also says how it is opened: with navType REPLACE the current activity finishes
 * once the page is started.
 */
abstract class QDPageCustomModel : QDBaseModel {

    abstract var navType: NavigationType?

    /**
     * The activity that shows this page.
     */
    abstract fun getClazz(): Class<*>?

    val clazz: Class<*>?
        @JvmName("clazzValue") get() = getClazz()
}
