package com.application.zomato.newRestaurant.widgets.floating

/**
 * The listener FloatingListenerHolder keeps for the floating bar's first button. The bar only
 * checks that one is set before it forwards its button actions to its FloatingUiListener, so this
 * type declares no members of its own.
 */
interface EditionKycSnippetClickListener
