package com.zomato.ui.atomiclib.snippets


/**
 * Data of a snippet with a rating, shown at the size preset [ratingSize] (see RatingDefaults). The
 * data may also decide whether its card scales when pressed, and whether it replaces the list's
 * pressed-state animator with its own.
 */
interface SnippetDataInterface {
    val ratingSize: String

    /** Whether the card scales down while pressed. */
    fun shouldAddScaleAnimation(): Boolean = true

    /** Whether the card keeps its own pressed-state animator instead of the list's. */
    fun shouldOverrideStateListProtocol(): Boolean = false
}
