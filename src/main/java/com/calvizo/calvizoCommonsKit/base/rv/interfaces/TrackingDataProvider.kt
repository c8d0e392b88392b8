package com.calvizo.calvizoCommonsKit.base.rv.interfaces

import com.calvizo.calvizoCommonsKit.models.SnippetModel

/**
 * A screen or sheet that hands its tracking data to the events sent from it: the extra analytics
 * properties and the snippet it was opened for. Either may be null when there is none.
 */
interface TrackingDataProvider {
    fun getAnalyticsMap(): HashMap<String, Any>?
    fun getSnippetModel(): SnippetModel?
}
