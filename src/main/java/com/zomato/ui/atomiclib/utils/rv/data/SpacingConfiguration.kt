package com.zomato.ui.atomiclib.utils.rv.data


/** Spacing around an item of a list, in pixels. */
interface SpacingConfiguration {
    val leftSpacing: Int
    val rightSpacing: Int
    val topSpacing: Int
    val bottomSpacing: Int
}
