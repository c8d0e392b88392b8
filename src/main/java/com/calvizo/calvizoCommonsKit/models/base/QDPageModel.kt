package com.calvizo.calvizoCommonsKit.models.base

/**
 * A full-screen page; clazz is the activity that shows it.
 */
interface QDPageModel : QDBaseModel {
    val clazz: Class<*>
}
