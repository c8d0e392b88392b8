package com.zomato.ui.lib.organisms.snippets.helper

/** Whether a snippet's image (or card) has rounded corners. */
enum class CornerType {
    NONE,
    ROUNDED
}
