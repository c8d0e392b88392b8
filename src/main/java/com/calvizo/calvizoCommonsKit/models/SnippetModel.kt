package com.calvizo.calvizoCommonsKit.models

import java.io.Serializable

/**
 * The snippet a screen was opened from, as handed to tracking by a [com.calvizo.calvizoCommonsKit.base.rv.interfaces.TrackingDataProvider].
 */
open class SnippetModel : Serializable
