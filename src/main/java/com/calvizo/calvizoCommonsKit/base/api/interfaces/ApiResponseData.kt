package com.calvizo.calvizoCommonsKit.base.api.interfaces

/**
 * A fetched response turned into what a screen shows (for example a list of widgets); each data
 * fetcher returns its own kind.
 */
interface ApiResponseData
