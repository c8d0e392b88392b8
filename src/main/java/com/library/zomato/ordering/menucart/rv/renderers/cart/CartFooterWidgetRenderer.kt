package com.library.zomato.ordering.menucart.rv.renderers.cart

/** A widget at the foot of the cart (image, title, subtitle) as a plain row. */
class CartFooterWidgetRenderer : CartActionRowRenderer<CartFooterWidgetRenderer.Data>(Data::class.java, null) {
    data class Data(override val row: CartRow) : CartActionRow
}
