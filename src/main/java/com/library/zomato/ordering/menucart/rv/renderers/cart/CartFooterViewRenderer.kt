package com.library.zomato.ordering.menucart.rv.renderers.cart

/** The cart's footer text (e.g. terms and cancellation notes) as a plain row. */
class CartFooterViewRenderer : CartActionRowRenderer<CartFooterViewRenderer.Data>(Data::class.java, null) {
    data class Data(override val row: CartRow) : CartActionRow
}
