package com.library.zomato.ordering.menucart.viewmodels

import com.library.zomato.ordering.menucart.CartCallback

/**
 * The cart view model's side of a cart load: CartPageRepository.CartRepositoryDefaults.loadCart
 * hands it to the repository as the load's [CartCallback].
 */
interface CartViewModelCallback : CartCallback
