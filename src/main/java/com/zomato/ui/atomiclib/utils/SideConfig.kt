package com.zomato.ui.atomiclib.utils

/** Which side of a view an outline clip rounds. */
enum class SideConfig {
    LEFT, RIGHT, BOTH
}
