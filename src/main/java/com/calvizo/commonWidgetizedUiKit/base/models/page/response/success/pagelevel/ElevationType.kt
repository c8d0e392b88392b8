package com.calvizo.commonWidgetizedUiKit.base.models.page.response.success.pagelevel

/**
 * Elevation of a widgetized page header.
 */
enum class ElevationType {
    SMALL,
    BIG
}
