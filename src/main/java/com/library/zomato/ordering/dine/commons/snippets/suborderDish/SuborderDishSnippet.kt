package com.library.zomato.ordering.dine.commons.snippets.suborderDish

/**
 * The dish row of a dine suborder. Its hosts hear it through [Listener] (the row's action) and
 * [Interaction] (any other tap on it); both are all the code uses of it so far.
 */
class SuborderDishSnippet private constructor() {

    /** Hears the row's action. */
    interface Listener {
        fun onAction()
    }

    /** Hears a tap on the row. */
    interface Interaction {
        fun onInteraction()
    }
}
