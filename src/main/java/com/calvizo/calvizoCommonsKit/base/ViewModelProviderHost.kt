package com.calvizo.calvizoCommonsKit.base

/**
 * A screen (an activity or a parent fragment) that hands its view model to the child fragments
 * drawn inside it, by the interface the child reads it through. A child looks for the host on its
 * parent fragment first, then on its context.
 */
interface ViewModelProviderHost {

    /** The host's view model as [clazz], or null when the host has none of that type. */
    fun <T> get(clazz: Class<T>): T?
}
