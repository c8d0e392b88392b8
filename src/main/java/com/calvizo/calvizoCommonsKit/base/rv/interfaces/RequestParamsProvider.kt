package com.calvizo.calvizoCommonsKit.base.rv.interfaces

import com.calvizo.calvizoCommonsKit.models.ApiRequestParams

/**
 * A screen that adds its own params to its list request; null means no params.
 */
interface RequestParamsProvider {
    fun getRequestParams(): ApiRequestParams?
}
