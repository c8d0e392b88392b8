package com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.models

/**
 * Where a sticky overlay item sticks: the top (header) or the bottom (footer) of the list.
 */
enum class StickyType {
    HEADER,
    FOOTER
}
