package com.calvizo.calvizoCommonsKit.models

import java.io.Serializable

/**
 * Base of the data of every server-driven widget.
 */
open class BaseWidgetData : Serializable
