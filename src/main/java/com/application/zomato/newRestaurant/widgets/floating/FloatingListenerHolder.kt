/*
 * Mutable holder for an optional EditionKycSnippetClickListener, seeded from the constructor
 * argument.
 */
package com.application.zomato.newRestaurant.widgets.floating

class FloatingListenerHolder(
    firstButtonListener: EditionKycSnippetClickListener? = null
) {
    var listener: EditionKycSnippetClickListener? = firstButtonListener
}
