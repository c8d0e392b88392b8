package com.calvizo.commonWidgetizedUiKit.base.models.snippet.layoutconfig

import java.io.Serializable

/**
 * The "layout_config" object of a widgetized-page snippet. It is kept per snippet, in list
 * order, for the page's spacing and sticky layout rules.
 */
class CwLayoutDetails : Serializable
