/*
 * Toolbar callbacks; ClickRouter code 0 invokes only onBackClicked.
 */
package com.calvizo.commonWidgetizedUiKit.base.models.page.response.success.pagelevel

interface ToolbarCallback {
    fun onBackClicked()
    fun onMenuClicked()
}
