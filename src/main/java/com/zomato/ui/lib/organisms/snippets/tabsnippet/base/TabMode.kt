package com.zomato.ui.lib.organisms.snippets.tabsnippet.base

/** Whether tabs share the strip's width (FIXED) or scroll sideways (SCROLLABLE). */
enum class TabMode {
    FIXED,
    SCROLLABLE
}
