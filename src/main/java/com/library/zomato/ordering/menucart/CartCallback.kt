package com.library.zomato.ordering.menucart

/**
 * Told the outcome of a cart load or recalculation (CartPageRepository.loadCart,
 * CartRepoImpl.proceedToCalculateCart, CartPaymentListener). No member of it is called yet by
 * the code at hand; the cart repository adds the ones it calls.
 */
interface CartCallback
