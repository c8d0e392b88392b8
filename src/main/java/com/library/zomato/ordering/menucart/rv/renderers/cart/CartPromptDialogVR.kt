package com.library.zomato.ordering.menucart.rv.renderers.cart

/** A prompt shown inline in the cart list (the text of a cart dialog) as a plain row. */
class CartPromptDialogVR : CartActionRowRenderer<CartPromptDialogVR.Data>(Data::class.java, null) {
    data class Data(override val row: CartRow) : CartActionRow
}
