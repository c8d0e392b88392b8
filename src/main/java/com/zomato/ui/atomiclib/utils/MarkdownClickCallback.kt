package com.zomato.ui.atomiclib.utils

/**
 * How underlined markdown text is drawn: the line [color], and its dash length, dash gap, stroke
 * width and offset below the text, in pixels.
 */
data class MarkdownClickCallback(
    val color: Int,
    val dashLength: Float,
    val dashGap: Float,
    val strokeWidth: Float,
    val offset: Float
)
