package com.calvizo.calvizoCommonsKit.init.interfaces

/**
 * Implemented by the host Application, which sets up the commons kit when a kit screen first
 * needs it.
 */
interface CommonsKitInitializer {
    fun initCommonsKit()
}
