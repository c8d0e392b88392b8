package com.library.zomato.ordering.menucart.views

/**
 * Host-side callback of the cart's onboarding tour (the popups that point at parts of the cart);
 * the cart screen keeps the one it is given through BaseCartFragment.setTourCallback.
 */
interface CartTourCallback
