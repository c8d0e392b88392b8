package com.calvizo.commonWidgetizedUiKit.base.models.page.response.success.pagelevel

/**
 * Icons a widgetized page header can show.
 */
enum class IconType {
    BACK_ARROW,
    SEARCH
}
