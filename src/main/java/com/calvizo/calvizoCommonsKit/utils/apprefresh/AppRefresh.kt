package com.calvizo.calvizoCommonsKit.utils.apprefresh

import com.calvizo.calvizoCommonsKit.utils.apprefresh.constants.AppRefreshState

/**
 * The payload of one app refresh, with how far the refresh has got.
 */
interface AppRefresh {
    fun getState(): AppRefreshState
}

/**
 * One app refresh: what triggered it and its payload, if any.
 */
data class AppRefreshModel(
    val trigger: com.calvizo.calvizoCommonsKit.utils.apprefresh.constants.AppRefreshTrigger,
    val appRefresh: AppRefresh? = null
)
