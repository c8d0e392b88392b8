package com.application.zomato.feedingindia.cartPage.data.model

/**
 * Ends a donation cart request because the user has to act first (for example, fill in details
 * as a new user). It is expected, so the cart's exception handler does not report it.
 */
class FINewUserInteractionException : Exception()
