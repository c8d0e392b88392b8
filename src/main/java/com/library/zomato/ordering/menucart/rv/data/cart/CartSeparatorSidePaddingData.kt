package com.library.zomato.ordering.menucart.rv.data.cart

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A separator row placed above the cart's order items; it is inset by the page side padding on
 * both sides (see CartSpacingConfigurationProvider). A plain class, so every instance is its own
 * row.
 */
class CartSeparatorSidePaddingData : UniversalRvData
