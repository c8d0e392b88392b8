package com.calvizo.calvizoCommonsKit.ui.snippets.autoSwitchCategoryCard

/**
 * Which way the list is pulled to switch to the next or previous category.
 */
enum class PullDirection {
    UP,
    DOWN,
    NONE
}
